/*
 * Title bar style for light backgrounds: grey side buttons, a near-black title, a pale grey bottom
 * line, a black back arrow and a white background. Each override first calls the TabStyle method,
 * so layout, text size and ellipsizing come from there; only colours and backgrounds change here.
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

public class LightTabStyle extends TabStyle {

    @Override
    public TextView createLeftView(Context context) {
        TextView textView = super.createLeftView(context);
        // Opaque mid grey; the right button uses a lighter grey.
        textView.setTextColor(0xff666666);

        // Pressed and focused states show black at 0x0c alpha, about 5%, a faint darkening over
        // the white bar.
        Drawable stateListDrawable = new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x0c000000))
                .setPressed(new ColorDrawable(0x0c000000))
                .build();

        setBackgroundCompat(textView, stateListDrawable);

        return textView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView textView = super.createRightView(context);
        textView.setTextColor(0xffa4a4a4);

        Drawable stateListDrawable = new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x0c000000))
                .setPressed(new ColorDrawable(0x0c000000))
                .build();

        setBackgroundCompat(textView, stateListDrawable);

        return textView;
    }

    @Override
    public TextView createTitleView(Context activity) {
        TextView textView = super.createTitleView(activity);
        // The darkest text of the three views: opaque 0xff222222.
        textView.setTextColor(0xff222222);
        return textView;
    }

    @Override
    public View createLineView(Context activity) {
        View splitLine = super.createLineView(activity);
        // Pale grey, fully opaque, at the one-pixel height set in TabStyle.
        setBackgroundCompat(splitLine, new ColorDrawable(0xffECECEC));
        return splitLine;
    }

    @Override
    public Drawable createIcon(Context activity) {
        // Becomes the left view's start compound drawable.
        return getDrawableCompat(activity, R.drawable.bar_arrow_left_black);
    }

    @Override
    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }
}
