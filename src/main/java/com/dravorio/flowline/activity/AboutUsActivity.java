/*
 * Shows the about screen. A back button finishes the activity, and a line of attribution text
 * holds two clickable parts that open web pages in a viewer app. A version label shows the app's
 * version name. Two contact containers copy a stored string to the clipboard when tapped. All
 * clicks go through this activity's onClick, which tells the containers apart by view id and drops
 * fast repeated taps.
 */
package com.dravorio.flowline.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendanix.connect.dots.R;
import com.jp.common.base.viewmodel.BaseViewModel;

import kotlin.Unit;

import span.SpanItem;
import span.SpanTextHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.hjq.bar.OnTitleBarListener;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.BaseAboutBinding;

import util.ClickUtil;
import util.ClipboardUtil;
import util.VersionUtil;

@Route(path = "/app/AboutUsActivity")
public final class AboutUsActivity extends BaseBindingActivity<BaseViewModel, BaseAboutBinding> implements View.OnClickListener {

    @Override
    @SuppressLint("SetTextI18n")
    public void initView(Bundle savedInstanceState) {
        // Only the left button does anything: it finishes the activity. Title and right clicks do
        // nothing.
        getDataBinding().titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
        TextView tvSource = getDataBinding().sourceText;
        Intrinsics.checkNotNullExpressionValue(tvSource, "dataBinding.tvSource");
        // Builds one line from four span items, in order. The second and fourth use a parsed
        // color, a true flag and a callback, while the plain items pass -1 and null.
        SpanTextHelper.setSpanText(tvSource, CollectionsKt.listOf(new SpanItem[]{
                new SpanItem(-1, "Icon made by ", 0, false, null),
                new SpanItem(Color.parseColor("#4AD295"), "Freepik", 0, true, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // The callback casts its argument to String and rejects null, but opens
                        // the page without using it. It returns Unit because Function1 requires a
                        // result.
                        String it = (String) o;
                        Intrinsics.checkNotNullParameter(it, "it");
                        Uri uri = Uri.parse("https://www.flaticon.com/authors/freepik");
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"https://www.flaticon.com/authors/freepik\")");
                        // An ACTION_VIEW intent lets the system choose an app for the web address;
                        // startActivity is called on the outer activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        AboutUsActivity.this.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                }),
                new SpanItem(-1, " from ", 0, false, null),
                new SpanItem(Color.parseColor("#4AD295"), "www.flaticon.com", 0, true, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        String it = (String) o;
                        Intrinsics.checkNotNullParameter(it, "it");
                        Uri uri = Uri.parse("https://www.flaticon.com/");
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"https://www.flaticon.com/\")");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        AboutUsActivity.this.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                })
        }));
        // Both containers share this activity's onClick, which tells them apart by view id.
        getDataBinding().weChatContainer.setOnClickListener(this);
        getDataBinding().emailContainer.setOnClickListener(this);
        // The version name from VersionUtil is added after the "Version: " prefix.
        getDataBinding().versionText.setText(Intrinsics.stringPlus("Version: ", VersionUtil.INSTANCE.getVersionName(this)));
    }

    @Override
    public void initData() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void showMessage(String str) {
        // The message is checked for null and otherwise ignored.
        Intrinsics.checkNotNullParameter(str, "message");
    }

    @Override
    public void createObserver() {

    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtil reports as fast is dropped before anything is copied.
        if (ClickUtil.INSTANCE.isFastClick()) {
            return;
        }
        // A null view gives a null id, which matches neither branch, so the method returns without
        // copying.
        Integer id = v == null ? null : Integer.valueOf(v.getId());
        if (id == null || id.intValue() != R.id.flWeChat) {
            if (id == null || id.intValue() != R.id.flEmail) {
                return;
            }
            // The flEmail view copies the email_str string to the clipboard. Any id other than
            // flEmail or flWeChat has already returned.
            ClipboardUtil emailClipboard = ClipboardUtil.INSTANCE;
            String email = getString(R.string.email_str);
            Intrinsics.checkNotNullExpressionValue(email, "getString(com.jp.common.R.string.email_str)");
            emailClipboard.copyText(this, email);
            return;
        }
        // Reached only for the flWeChat id, which copies the wechat_str string.
        ClipboardUtil weChatClipboard = ClipboardUtil.INSTANCE;
        String weChat = getString(R.string.wechat_str);
        Intrinsics.checkNotNullExpressionValue(weChat, "getString(com.jp.common.R.string.wechat_str)");
        weChatClipboard.copyText(this, weChat);
    }
}
