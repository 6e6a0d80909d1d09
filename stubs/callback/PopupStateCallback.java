package callback;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's popup state callback (renamed in this app), which can't be had here:
 * told when a popup has built its content. It does nothing by default.
 */
public abstract class PopupStateCallback {

    public void onCreated(BasePopupView popupView) {
    }
}
