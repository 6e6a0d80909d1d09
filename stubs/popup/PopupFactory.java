package popup;

import android.content.Context;

import animation.PopupEffect;

import callback.PopupStateCallback;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's entry point (renamed in this app), which can't be had here: its Builder
 * hands the back / outside-tap rules and the state callback to a popup, which the caller then
 * shows. The popup draws no animation and leaves the navigation bar as it is, so those options are
 * taken and not kept.
 */
public class PopupFactory {

    public static class Builder {
        private boolean cancelOnBack = true;

        private boolean cancelOnOutside = true;

        private PopupStateCallback callback;

        public Builder(Context context) {
        }

        public Builder animation(PopupEffect effect) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder lightNavigationBar(boolean light) {
            return this;
        }

        public Builder callback(PopupStateCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelOnBack(boolean cancel) {
            cancelOnBack = cancel;
            return this;
        }

        public Builder cancelOnOutside(boolean cancel) {
            cancelOnOutside = cancel;
            return this;
        }

        public BasePopupView custom(BasePopupView popupView) {
            popupView.setOptions(cancelOnBack, cancelOnOutside, callback);
            return popupView;
        }
    }
}
