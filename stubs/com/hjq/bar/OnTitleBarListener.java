package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for the TitleBar library's click listener, which can't be had here: told which of
 * TitleBar's three views was tapped.
 */
public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
