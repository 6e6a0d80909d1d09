/*
 * Keeps WhiteTabStyle's white text and other views, but for the left and right buttons it swaps
 * the selector background for the theme's selectableItemBackground when the theme resolves one. If
 * the theme does not, the white style's selector stays in place.
 */
package ui.tabstyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

public class RippleTabStyle extends WhiteTabStyle {

    @Override
    public TextView createLeftView(Context context) {
        TextView textView = super.createLeftView(context);
        Drawable drawable = getSelectableBackground(context);
        if (drawable != null) {
            setBackgroundCompat(textView, drawable);
        }
        return textView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView textView = super.createRightView(context);
        Drawable drawable = getSelectableBackground(context);
        if (drawable != null) {
            setBackgroundCompat(textView, drawable);
        }
        return textView;
    }

    // The theme's selectableItemBackground, or null when the theme does not define it.
    public Drawable getSelectableBackground(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references, so resourceId names the final drawable
        // resource.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
            // getDrawableCompat loads it with the theme on API 21 and later.
            return getDrawableCompat(context, typedValue.resourceId);
        }

        return null;
    }
}
