/*
 * Centered upgrade popup driven by the Beta API. onCreate fills the title and feature text from
 * the current upgrade info, wires the close icon and the update button, and registers a download
 * listener. The close icon cancels the download and dismisses. The update button starts a download
 * or, when startDownload returns null, installs from the app's external "apk" directory.
 * updateStatus is called from the button and from every listener callback and relabels that same
 * button from the task status, so onCreate must assign the button first.
 */
package com.jp.common.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.rendanix.connect.dots.R;

import app.AppHolder;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeDialog extends CenterPopupView {
    /**
     * This is assigned in onCreate. Until then, updateStatus throws for the complete, paused and
     * restart statuses, and only logs for downloading.
     */
    private TextView updateButton;

    public UpgradeDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Cancels the download through Beta before dismissing.
     */
    private static final void onCloseClicked(UpgradeDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Beta.cancelDownload();
        this$0.dismiss();
    }

    private static final void onUpdateClicked(UpgradeDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DownloadTask task = Beta.startDownload();
        // A null task goes straight to installing from the external files subdirectory "apk";
        // otherwise the button shows the task's status at once.
        if (task == null) {
            Beta.installApk(AppHolder.Companion.getInstance().getExternalFilesDir("apk"));
        } else {
            this$0.updateStatus(task);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View ivClose = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "findViewById(R.id.iv_close)");

        ImageView closeImage = (ImageView) ivClose;
        // When upgradeType is 2 the close icon is hidden, leaving no close icon to tap.
        closeImage.setVisibility(Beta.getUpgradeInfo().upgradeType == 2 ? View.GONE : View.VISIBLE);
        closeImage.setOnClickListener(clicked -> onCloseClicked(this,clicked));

        View titleView = findViewById(R.id.tv_new_version_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.tv_new_version_title)");

        TextView titleText = (TextView) titleView;

        View featureView = findViewById(R.id.tv_new_version_feature);
        Intrinsics.checkNotNullExpressionValue(featureView, "findViewById(R.id.tv_new_version_feature)");

        TextView featureText = (TextView) featureView;

        // The version name fills the format argument of the new_version_title string.
        titleText.setText(getContext().getString(R.string.new_version_title, Beta.getUpgradeInfo().versionName));
        featureText.setText(Beta.getUpgradeInfo().newFeature);

        View updateNowView = findViewById(R.id.tv_update_now);
        Intrinsics.checkNotNullExpressionValue(updateNowView, "findViewById(R.id.tv_update_now)");

        updateButton = (TextView) updateNowView;

        // Each lambda captures this dialog and passes it to the static handler as this$0.
        updateButton.setOnClickListener(clicked -> onUpdateClicked(this,clicked));

        // A new listener is registered every time onCreate() runs. All three callbacks only re-render the
        // button from the task status, failure included.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onCompleted(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                updateStatus(task);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                Intrinsics.checkNotNullParameter(task, "task");
                Intrinsics.checkNotNullParameter(extMsg, "extMsg");
                updateStatus(task);
            }

            @Override
            public void onReceive(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                updateStatus(task);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void updateStatus(DownloadTask task) {
        TextView textView = null;
        // A null task leaves the label unchanged.
        if (task == null) {
            return;
        }

        TextView v;

        int status = task.getStatus();

        // Downloaded, downloading and paused have their own labels; new, deleted and failed offer a
        // fresh download.
        if (status == DownloadTask.COMPLETE) {
            v = updateButton;
            if (v == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvUpdateNow");
                v = null;
            }

            v.setText("安装");
        } else {
            TextView textView1;
            if (status == DownloadTask.DOWNLOADING) {
                try {
                    // The ratio of saved to total length is taken as a double, rounded half-up to
                    // two decimals, multiplied by 100 and truncated to int. Example: 1234 of 5000
                    // gives 0.2468, then 0.25, then 25, so the label ends in 25%. A zero total
                    // yields NaN or infinity, BigDecimal.valueOf then throws, and the catch below
                    // only logs it.
                    BigDecimal progress = BigDecimal.valueOf(task.getSavedLength() / (task.getTotalLength() * 1.0));
                    Intrinsics.checkNotNullExpressionValue(progress, "valueOf(savedLength / (totalLength * 1.0))");
                    int progressValue = (int) (progress.setScale(2, RoundingMode.HALF_UP).floatValue() * 100);
                    String text = "下载中 " + progressValue + '%';
                    textView1 = updateButton;
                    if (textView1 == null) {
                        // An unset button also throws here, but because this is inside the try,
                        // the exception is caught and only logged.
                        Intrinsics.throwUninitializedPropertyAccessException("tvUpdateNow");
                    } else {
                        textView = textView1;
                    }

                    textView.setText(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status == DownloadTask.PAUSED) {
                textView1 = updateButton;
                if (textView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvUpdateNow");
                } else {
                    textView = textView1;
                }
                textView.setText("继续下载");
            } else if (status == DownloadTask.INIT || status == DownloadTask.DELETED || status == DownloadTask.FAILED) {
                textView1 = updateButton;
                if (textView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvUpdateNow");
                } else {
                    textView = textView1;
                }

                textView.setText("开始下载");
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_upgrade;
    }
}
