/*
 * Shows the settings screen, with a sound switch and three text links. The switch starts from the
 * stored "mute" flag, inverted, and onDestroy writes its state back inverted, so the setting
 * persists between visits. Credits opens the about screen, and the other two links open the web
 * view with a "from" code.
 */
package com.dravorio.flowline.activity;

import android.os.Bundle;
import android.view.View;

import base.BaseBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendanix.connect.dots.R;
import com.jp.common.base.viewmodel.BaseViewModel;

import router.AppRouter;

import com.hjq.bar.OnTitleBarListener;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.BaseSettingsBinding;

import util.SpUtil;

@Route(path = "/app/CommonSettingActivity")
public final class CommonSettingActivity extends BaseBindingActivity<BaseViewModel, BaseSettingsBinding> implements View.OnClickListener {

    @Override
    public void createObserver() {
    }

    @Override
    public void initView(Bundle bundle) {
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
        BaseSettingsBinding baseSettingsBinding = getDataBinding();
        baseSettingsBinding.creditsText.setOnClickListener(this);
        baseSettingsBinding.privacyPolicyText.setOnClickListener(this);
        baseSettingsBinding.usersTermsText.setOnClickListener(this);
        // Checked means sound is on, so a stored mute of true shows the switch off.
        getDataBinding().switchSound.setChecked(!SpUtil.getBoolean("mute"));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // This reverses the read in initView: an unchecked switch stores mute as true.
        SpUtil.putBoolean("mute", !getDataBinding().switchSound.isChecked());
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_common_setting;
    }

    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : view.getId();
        if (id == null || id.intValue() != R.id.tvCredits) {
            if (id == null || id.intValue() != R.id.tvPrivatePolicy) {
                if (id == null || id.intValue() != R.id.tvUsersTerms) {
                    return;
                }
                // A "from" of 1 opens the web view for the users' terms link; the privacy policy
                // link below uses 0.
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                AppRouter.INSTANCE.toWebView(bundle);
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putInt("from", 0);
            AppRouter.INSTANCE.toWebView(bundle2);
            return;
        }
        // Only the tvCredits id reaches this line; a null view or an unknown id returns earlier.
        AppRouter.INSTANCE.toAboutUs();
    }

    @Override
    public void showMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
