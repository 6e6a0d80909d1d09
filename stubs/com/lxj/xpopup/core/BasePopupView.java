package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup's BasePopupView, which can't be had here: a small popup on the activity's
 * window. show() lays it over android.R.id.content on a dim backdrop; back presses and backdrop
 * taps close it only when cancelOnBack / cancelOnOutside allow (both default true).
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean cancelOnBack = true;

    private boolean cancelOnOutside = true;

    private SimpleCallback stateCallback;

    private boolean created;

    private boolean showing;

    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(view -> {
            if (cancelOnOutside) {
                dismiss();
            }
        });
    }

    /** Set by XPopup.Builder before show(). */
    public void setOptions(boolean cancelOnBack, boolean cancelOnOutside, SimpleCallback callback) {
        this.cancelOnBack = cancelOnBack;
        this.cancelOnOutside = cancelOnOutside;
        stateCallback = callback;
    }

    /** Builds the content; runs once, on the first show(). */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            onCreate();
            if (stateCallback != null) {
                stateCallback.onCreated(this);
            }
        }
        ComponentActivity activity = (ComponentActivity) getContext();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (cancelOnBack) {
                    dismiss();
                }
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
        showing = true;
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // The popup is removed at once with no animation, and the state callback hears nothing;
        // XPopup animates the dismiss and tells the callback's onDismiss.
        backCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return showing;
    }
}
