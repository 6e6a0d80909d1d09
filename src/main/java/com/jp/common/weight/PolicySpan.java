package com.jp.common.weight;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import router.AppRouter;

import kotlin.jvm.internal.Intrinsics;

public final class PolicySpan extends ClickableSpan {
    PolicySpan() {
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Bundle bundle = new Bundle();
        // "from" is 0 here and 1 in AgreementSpan. That value is the only difference between the
        // two bundles given to AppRouter.
        bundle.putInt("from", 0);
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
