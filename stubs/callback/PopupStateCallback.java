package callback;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's popup state callback (renamed in this app), which can't be had here:
 * told when a popup has built its content and when it is closed. Both do nothing by default.
 */
public abstract class PopupStateCallback {

    public void onCreated(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
