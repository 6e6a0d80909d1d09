package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup's entry point, which can't be had here: its Builder hands the back /
 * outside-tap rules and the state callback to a popup, which the caller then shows. The popup
 * draws no animation and leaves the navigation bar as it is, so those options are taken and not
 * kept.
 */
public class XPopup {

    public static class Builder {
        private boolean dismissOnBackPressed = true;

        private boolean dismissOnTouchOutside = true;

        private SimpleCallback callback;

        public Builder(Context context) {
        }

        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder isLightNavigationBar(boolean light) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(dismissOnBackPressed, dismissOnTouchOutside, callback);
            return popupView;
        }
    }
}
