/*
 * A centered popup shown when a pack's last puzzle is reached, offering to solve again (cancel) or
 * pick another pack (confirm). Callers set an optional callback and may call showLastPack to name
 * the pack in the message. Each button notifies the callback if one is set and then dismisses the
 * popup.
 */
package com.dravorio.flowline.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rendanix.connect.dots.R;
import com.lxj.xpopup.core.CenterPopupView;

public final class SelectNextPackDialog extends CenterPopupView implements View.OnClickListener {

    public interface OnSelectPackCallback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Kept as a field so showLastPack can rewrite the message after onCreate has run.
     */
    private TextView contentView;

    private OnSelectPackCallback onSelectPackCallback;

    public SelectNextPackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.congratulations));
        contentView = findViewById(R.id.tv_content);
        if (contentView != null) {
            // Fills in "5x5" as the pack name until showLastPack supplies another one.
            contentView.setText(getResources().getString(R.string.reached_last_puzzle, "5x5"));
        }
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setText(getResources().getString(R.string.solve_again));
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setText(getResources().getString(R.string.other_pack));
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Has an effect only after onCreate has bound contentView. An earlier call does nothing, and
     * onCreate then shows its default text.
     */
    public final void showLastPack(String pack) {
        if (contentView != null) {
            contentView.setText(getResources().getString(R.string.reached_last_puzzle, pack));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_next_pack;
    }

    public final OnSelectPackCallback getOnSelectPackCallback() {
        return onSelectPackCallback;
    }

    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        // The callback is optional, and dismiss runs whether or not one is set. Clicks from other
        // views are ignored.
        if (id != null && id == R.id.tv_confirm) {
            if (onSelectPackCallback != null) {
                onSelectPackCallback.onConfirm();
            }
            dismiss();
        } else if (id != null && id == R.id.tv_cancel) {
            if (onSelectPackCallback != null) {
                onSelectPackCallback.onCancel();
            }
            dismiss();
        }
    }

    public final void setOnSelectPackCallback(OnSelectPackCallback onSelectPackCallback) {
        this.onSelectPackCallback = onSelectPackCallback;
    }
}
