/*
 * Shows the how-to-play screen. Its only behaviour is a back icon that closes the screen. Clicks
 * arrive through this activity's onClick, which finishes only for the ivBack id.
 */
package com.dravorio.flowline.activity;

import android.os.Bundle;
import android.view.View;

import base.BaseBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendanix.connect.dots.R;
import com.jp.common.base.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.BaseBackTitleBinding;

@Route(path = "/flowLine/FlowLineHowToPlayActivity")
public final class FlowLineHowToPlayActivity extends BaseBindingActivity<BaseViewModel, BaseBackTitleBinding> implements View.OnClickListener {

    @Override
    public void createObserver() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle bundle) {
        getDataBinding().backIcon.setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_flow_line_how_to_play;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and does nothing, and any id other than ivBack is ignored,
        // so backIcon must have that id for the button to work.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        if (id != null && id.intValue() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void showMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
