package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library's style interface, which can't be had here: makes the views,
 * background and paddings TitleBar is built from.
 */
public interface ITitleBarStyle {
    TextView createLeftView(Context context);

    TextView createTitleView(Context context);

    TextView createRightView(Context context);

    View createLineView(Context context);

    Drawable createBackground(Context context);

    int getHorizontalPadding(Context context);

    int getVerticalPadding(Context context);
}
