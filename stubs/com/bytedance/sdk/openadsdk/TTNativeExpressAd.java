package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Pangle ad SDK's TTNativeExpressAd, which can't be had here (an ad service).
 * The ad is made on this machine: render() builds a plain view (a TextView reading "Ad" on a solid
 * background, the accepted size) and answers onRenderSuccess posted to the main looper, as the
 * real SDK renders later than the call. The ad opens a page when clicked (interaction type 3); it
 * is never a download ad (4). A test dismisses it with dislike(String).
 */
public class TTNativeExpressAd {
    private final Context context;

    private final float width;

    private final float height;

    private ExpressAdInteractionListener interactionListener;

    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** A carousel of ads needs a server; this one ad never changes. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ExpressAdInteractionListener listener = interactionListener;
            // Nothing is answered once destroy() has run.
            if (listener == null) {
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.GRAY);
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
            view.setOnClickListener(clicked -> listener.onAdClicked(clicked, getInteractionType()));
            // onAdShow is never called here, while the Pangle SDK calls it once the ad is
            // displayed.
            listener.onRenderSuccess(view, width, height);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is not kept, and no dislike dialog appears here; the Pangle SDK shows its
        // dislike dialog on that activity.
        dislikeCallback = callback;
    }

    /** Test hook: the user dismisses the ad giving reason (the dislike callback's onSelected). */
    public void dislike(String reason) {
        dislikeCallback.onSelected(0, reason, false);
    }

    public int getInteractionType() {
        return 3;
    }

    /** Only download ads report to this listener, and this ad is none. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
