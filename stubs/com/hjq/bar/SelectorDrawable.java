package com.hjq.bar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Stand-in for the TitleBar library's selector helper, which can't be had here: its Builder makes
 * a StateListDrawable of a pressed, a focused and a default drawable.
 */
public final class SelectorDrawable {

    public static final class Builder {
        private Drawable defaultDrawable;

        private Drawable focusedDrawable;

        private Drawable pressedDrawable;

        public Builder setDefault(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public Builder setFocused(Drawable drawable) {
            focusedDrawable = drawable;
            return this;
        }

        public Builder setPressed(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public StateListDrawable build() {
            StateListDrawable drawable = new StateListDrawable();
            // The first matching state wins, so the default (matching every state) comes last.
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            drawable.addState(new int[]{}, defaultDrawable);
            return drawable;
        }
    }
}
