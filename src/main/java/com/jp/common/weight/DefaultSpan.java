/*
 * Clickable span that only restyles its text. updateDrawState removes the underline and sets a
 * fixed colour, and onClick does nothing beyond the non-null check on the widget.
 */
package com.jp.common.weight;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSpan extends ClickableSpan {
    DefaultSpan() {
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#6836D7"));
    }
}
