/*
 * Shows a four-column grid of levels for the pack named by the "type" extra, marking every level
 * up to the "data" extra as unlocked. initView builds the adapter and its items, and the click
 * handler later reads items back from that same adapter. Tapping an unlocked level returns its
 * number to the caller under "data" with RESULT_OK and closes the screen. Taps on locked levels or
 * repeated fast taps do nothing.
 */
package com.dravorio.flowline.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendanix.connect.dots.R;
import com.jp.common.base.viewmodel.BaseViewModel;

import adapter.LevelAdapter;
import base.BaseBindingActivity;
import ui.binding.BaseListBinding;
import decoration.GridSpacingItemDecoration;
import game.levels.LevelRepository;
import model.LevelItem;
import util.ClickUtil;
import util.ScreenUtil;

import java.util.ArrayList;

@Route(path = "/flowLine/LineLevelActivity")
public final class LineLevelActivity extends BaseBindingActivity<BaseViewModel, BaseListBinding>
        implements View.OnClickListener {

    private LevelAdapter levelAdapter;

    /**
     * Items come from the adapter filled in initView, so a position always maps to the LevelItem
     * built for that level.
     */
    private static final void onLevelItemClick(LineLevelActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeated taps are dropped here, so the result cannot be set twice.
        if (ClickUtil.INSTANCE.isFastClick()) {
            return;
        }
        LevelItem levelItem = (LevelItem) activity.levelAdapter.getItem(position);
        // Locked levels cannot be selected
        if (!levelItem.isUnlocked()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", levelItem.getLevel());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void createObserver() {

    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle bundle) {
        String type = getIntent().getStringExtra("type");
        // Defaults to 1 when the caller passes no value, so at least the first level stays
        // playable.
        int unlockedLevel = getIntent().getIntExtra("data", 1);
        // A count below 1 leaves the grid empty, because the loop below is skipped.
        int levelCount = LevelRepository.getInstance().getLevelCount(type);

        BaseListBinding binding = getDataBinding();
        binding.backIcon.setOnClickListener(this);
        binding.titleText.setText(getResources().getString(R.string.select_level) + " - " + type);
        this.levelAdapter = new LevelAdapter();

        RecyclerView recyclerView = binding.listView;
        // The decoration's span count of 4 must match the layout manager's span count, or the
        // spacing is computed for the wrong columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dp(this, 12), false, false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.listView.setAdapter(this.levelAdapter);

        ArrayList items = new ArrayList();

        // Every level up to the last unlocked one is playable
        int level = 1;
        // Builds items for levels 1 to levelCount in order, so list position equals level minus
        // one. For example, levelCount 3 and unlockedLevel 2 give (1, unlocked), (2, unlocked) and
        // (3, locked).
        if (1 <= levelCount) {
            while (true) {
                int next = level + 1;
                items.add(new LevelItem(level, level <= unlockedLevel));
                if (level == levelCount) {
                    break;
                } else {
                    level = next;
                }
            }
        }
        this.levelAdapter.setList(items);

        this.levelAdapter.setOnItemClickListener((adapter, view, position) -> onLevelItemClick(this, adapter, view, position));
        // Only long progress triggers the jump, which keeps the target index positive. For
        // example, unlockedLevel 30 scrolls to position 18, which is level 19, so the current
        // level appears further down the visible grid.
        if (unlockedLevel > 20) {
            getDataBinding().listView.scrollToPosition(unlockedLevel - 12);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, so nothing happens.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        if (id != null && id == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_line_level;
    }
}
