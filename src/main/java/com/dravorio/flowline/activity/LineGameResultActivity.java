/*
 * Shows the result after a level. It reads level, type, step and best from the launching intent,
 * fills in the texts, and offers three actions. Next level returns RESULT_OK to the caller and
 * finishes, home routes to the main screen, and share passes this activity to ShareUtil. Back also
 * routes to the main screen after the default back handling.
 */
package com.dravorio.flowline.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import base.BaseBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendanix.connect.dots.R;
import com.bumptech.glide.Glide;
import com.jp.common.base.viewmodel.BaseViewModel;

import router.FlowLineRouter;

import ui.binding.BaseResultBinding;

import kotlin.jvm.internal.Intrinsics;

import util.ClickUtil;
import util.ShareUtil;

@Route(path = "/flowLine/LineGameResultActivity")
public final class LineGameResultActivity extends BaseBindingActivity<BaseViewModel, BaseResultBinding> implements View.OnClickListener {


    @Override
    public void createObserver() {

    }

    @Override
    public void initView(Bundle bundle) {
        // Missing int extras default to 0; a missing type is null and is passed as it is into the
        // difficulty format.
        int level = getIntent().getIntExtra("level", 0);
        String type = getIntent().getStringExtra("type");
        int step = getIntent().getIntExtra("step", 0);
        int best = getIntent().getIntExtra("best", 0);
        Glide.with(this).load(R.drawable.line_result_top_bg).into(getDataBinding().topImage);
        BaseResultBinding resultBinding = getDataBinding();
        resultBinding.levelText.setText(String.valueOf(level));
        resultBinding.titleText.setText(getResources().getString(R.string.superB));
        resultBinding.difficultyText.setText(getResources().getString(R.string.difficulty, type));
        resultBinding.nextLevelText.setOnClickListener(this);
        resultBinding.homeIcon.setOnClickListener(this);
        resultBinding.shareIcon.setOnClickListener(this);
        resultBinding.moveText.setText(getResources().getString(R.string.move_str2, step));
        resultBinding.bestText.setText(getResources().getString(R.string.best_str, String.valueOf(best)));
        // A best of 0 hides the best line: for example, a best of 12 shows it, and a best of 0
        // sets it to GONE.
        resultBinding.bestText.setVisibility(best == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_line_game_result;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.INSTANCE.isFastClick()) {
            return;
        }
        Integer id = view == null ? null : view.getId();
        if (id == null || id.intValue() != R.id.ivHome) {
            if (id == null || id.intValue() != R.id.tvNextLevel) {
                if (id == null || id.intValue() != R.id.ivShare) {
                    return;
                }
                ShareUtil.INSTANCE.share(this);
                return;
            }
            // The caller receives RESULT_OK, the only result this screen sets.
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // Home routes to the main screen without calling finish.
        FlowLineRouter.INSTANCE.toMain();
    }

    @Override
    public void showMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs the default back action first, and then the main screen is
        // opened as well.
        super.onBackPressed();
        FlowLineRouter.INSTANCE.toMain();
    }
}
