/*
 * Shared base for title bar styles. It builds the left, right and title text views, the bottom
 * divider line, and the paddings the ITitleBarStyle interface asks for, leaving colours,
 * backgrounds and the back icon to subclasses. createLeftView calls the abstract createIcon, so
 * each subclass decides which arrow it shows. Two static helpers wrap platform calls whose form
 * changed across API levels, and the subclasses use them for backgrounds and drawables.
 */
package ui.tabstyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.ITitleBarStyle;

public abstract class TabStyle implements ITitleBarStyle {

    /**
     * True when the view shows text or any compound drawable. An empty string with no drawables
     * gives false.
     */
    public static boolean hasContent(TextView view) {
        if (!TextUtils.isEmpty(view.getText())) {
            return true;
        }
        // getCompoundDrawables returns four slots (left, top, right, bottom), any of which may be
        // null.
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * All three view factories go through here, so one override changes the text view used for
     * every one of them.
     */
    protected TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        return textView;
    }

    /**
     * createLeftView calls this each time it makes a left view; a null result leaves the view
     * without an icon.
     */
    public abstract Drawable createIcon(Context context);

    @Override
    public int getHorizontalPadding(Context context) {
        // For example, 12dp at density 2.0 gives 24px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getVerticalPadding(Context context) {
        // 15dp at density 3.0 gives 45px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public TextView createLeftView(Context context) {
        TextView textView = createTextView(context);
        // The icon sits before the text at its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(createIcon(context), null, null, null);
        // Wraps its content, fills the bar's height and sits at the start edge of a FrameLayout
        // parent.
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Focusable, so the view can take the focused state that subclass selectors colour.
        textView.setFocusable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // 2dp between icon and text; at density 3.0 that is 6px.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                textView.getResources().getDisplayMetrics()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView textView = createTextView(context);
        // Mirrors the left view, but at the end edge and with no icon.
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setFocusable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                textView.getResources().getDisplayMetrics()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    @Override
    public TextView createTitleView(Context context) {
        TextView textView = createTextView(context);
        // Centred horizontally in the parent, with the text centred in both directions.
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(true);
        textView.setSingleLine();
        // The marquee scrolls a title too long for one line, and a repeat limit of -1 loops it
        // without end. setSelected(true) is needed because a marquee only runs while the view is
        // selected or focused.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                textView.getResources().getDisplayMetrics()));
        // 16sp, against 14sp for the side views.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    @Override
    public View createLineView(Context context) {
        View view = new View(context);
        // One pixel high, not one dp, so it stays a hairline at every density, pinned to the
        // bottom of the bar.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        return view;
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable background) {
        // setBackground exists from API 16; older releases only have setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static Drawable getDrawableCompat(Context context, int id) {
        // The theme-aware getDrawable overload exists from API 21. Earlier releases use the
        // overload without a theme, so theme attributes in the drawable are not resolved there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }
}
