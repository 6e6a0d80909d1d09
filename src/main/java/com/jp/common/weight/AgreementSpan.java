package com.jp.common.weight;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import router.AppRouter;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementSpan extends ClickableSpan {
    AgreementSpan() {
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Bundle bundle = new Bundle();
        // "from" is 1 here and 0 in PolicySpan. That value is the only difference between the two
        // bundles given to AppRouter.
        bundle.putInt("from", 1);
        AppRouter.INSTANCE.toWebView(bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // No underline, and the same color as the other four spans in PrivacyDialog.
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#6836D7"));
    }
}
