package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's popup state callback, which can't be had here: told when a popup has
 * built its content. It does nothing by default.
 */
public abstract class SimpleCallback {

    public void onCreated(BasePopupView popupView) {
    }
}
