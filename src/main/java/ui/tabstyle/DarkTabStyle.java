/*
 * Title bar style for dark backgrounds. It takes TabStyle's left, right and title views and
 * recolours them with translucent white text. The side buttons get a translucent white overlay
 * when pressed or focused, and the style supplies a black background, a white bottom line and a
 * white back arrow. Each method builds on the matching TabStyle method, so layout, text size and
 * ellipsizing stay shared.
 */
package ui.tabstyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.SelectorDrawable;
import com.rendanix.connect.dots.R;

public class DarkTabStyle extends TabStyle {

    @Override
    public TextView createLeftView(Context context) {
        TextView textView = super.createLeftView(context);
        // An alpha of 0xcc makes this white about 80% opaque.
        textView.setTextColor(0xccffffff);

        // Transparent at rest. In the focused or pressed state the view shows white at 0x66 alpha,
        // about 40%.
        Drawable stateListDrawable = new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x66ffffff))
                .setPressed(new ColorDrawable(0x66ffffff))
                .build();

        setBackgroundCompat(textView, stateListDrawable);
        return textView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView textView = super.createRightView(context);
        textView.setTextColor(0xccffffff);
        Drawable stateListDrawable = new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x66ffffff))
                .setPressed(new ColorDrawable(0x66ffffff))
                .build();
        setBackgroundCompat(textView, stateListDrawable);
        return textView;
    }

    @Override
    public TextView createTitleView(Context activity) {
        TextView textView = super.createTitleView(activity);
        // Slightly more opaque than the side buttons: 0xee alpha, about 93%.
        textView.setTextColor(0xeeffffff);

        return textView;
    }

    @Override
    public View createLineView(Context activity) {
        View splitLine = super.createLineView(activity);
        // Gives the line a solid white background, drawn at TabStyle's one-pixel height.
        setBackgroundCompat(splitLine, new ColorDrawable(Color.WHITE));
        return splitLine;
    }

    @Override
    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.BLACK);
    }

    @Override
    public Drawable createIcon(Context activity) {
        // TabStyle.createLeftView places this as the left view's start compound drawable.
        return getDrawableCompat(activity, R.drawable.bar_arrow_left_white);
    }
}
