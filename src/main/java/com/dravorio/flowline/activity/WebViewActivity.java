/*
 * Shows one of two bundled HTML pages in a WebView. The int extra "from" picks the page: 0 or a
 * missing value loads the privacy policy asset, and any other value loads the user terms asset.
 * The title text follows the same choice, and the close icon finishes the screen.
 */
package com.dravorio.flowline.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendanix.connect.dots.R;
import com.jp.common.base.viewmodel.BaseViewModel;

import base.BaseBindingActivity;
import ui.binding.ActivityWebviewBinding;

@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends BaseBindingActivity<BaseViewModel, ActivityWebviewBinding> {

    /**
     * Holds the "from" extra; 0 means the privacy page, and every other value means the terms
     * page.
     */
    private int pageType;

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void createObserver() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle bundle) {
        pageType = getIntent().getIntExtra("from", 0);

        WebView webView = findViewById(R.id.webView);
        String url = "file:///android_asset/private_policy.html";
        // Any nonzero value, including a negative one, selects the terms page.
        if (pageType != 0) {
            url = "file:///android_asset/users_terms.html";
        }
        webView.loadUrl(url);
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        TextView tv_title = findViewById(R.id.tv_title);
        // The title is picked by the same zero test as the URL, so the title and the page always
        // agree.
        tv_title.setText(pageType == 0 ? "隐私政策" : "用户协议");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void showMessage(String msg) {

    }
}
