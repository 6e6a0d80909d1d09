/*
 * Title bar style with white text on a transparent background, so whatever lies behind the bar
 * shows through. The side buttons darken slightly when pressed or focused, the bottom line is kept
 * but hidden, and the back arrow is white. RippleTabStyle extends this class and replaces only the
 * button backgrounds.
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

public class WhiteTabStyle extends TabStyle {

    @Override
    public TextView createLeftView(Context context) {
        TextView textView = super.createLeftView(context);

        // Opaque white, the same as the right and title views.
        textView.setTextColor(0xffFFFFFF);

        // Transparent at rest; black at 0x22 alpha, about 13%, when pressed or focused.
        Drawable stateListDrawable = new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x22000000))
                .setPressed(new ColorDrawable(0x22000000))
                .build();

        setBackgroundCompat(textView, stateListDrawable);

        return textView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView textView = super.createRightView(context);

        textView.setTextColor(0xffFFFFFF);

        Drawable stateListDrawable = new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x22000000))
                .setPressed(new ColorDrawable(0x22000000))
                .build();

        setBackgroundCompat(textView, stateListDrawable);

        return textView;
    }

    @Override
    public TextView createTitleView(Context activity) {
        TextView textView = super.createTitleView(activity);

        textView.setTextColor(0xffFFFFFF);

        return textView;
    }

    @Override
    public View createLineView(Context activity) {
        View splitLine = super.createLineView(activity);

        // The colour is set even though the next line hides the view; making it visible again
        // shows a pale grey line.
        setBackgroundCompat(splitLine, new ColorDrawable(0xffECECEC));

        // INVISIBLE rather than GONE, so the one-pixel line still takes up its space in the
        // layout.
        splitLine.setVisibility(View.INVISIBLE);

        return splitLine;
    }

    @Override
    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public Drawable createIcon(Context activity) {
        return getDrawableCompat(activity, R.drawable.bar_arrow_left_white);
    }
}
