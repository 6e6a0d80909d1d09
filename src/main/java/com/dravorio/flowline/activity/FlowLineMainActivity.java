/*
 * Runs the difficulty picker for the line game and sets up login and play-time limits at startup.
 * initView builds the list, then initialises the SDKs at once, or waits for the privacy dialog if
 * the "agree" flag is false. The SDK chain initialises SdkUtil, TapLoginHelper and
 * AntiAddictionUIKit, logs the user in, and starts an AntiAddictionUIKit session for the user's
 * union id. The callback codes from AntiAddictionUIKit then enter the game, log in again, or kill
 * the process. Picking a difficulty writes the pack and the unlocked level to ProgressStore, using
 * the pass records from the view model, and then routes to the game.
 */
package com.dravorio.flowline.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectDifficultyAdapter;

import base.BaseBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendanix.connect.dots.R;
import com.jp.common.weight.PrivacyDialog;
import com.dravorio.flowline.viewmodel.FlowLineViewModel;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.Profile;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import entity.PassLineLevelEntity;

import progress.ProgressStore;

import router.AppRouter;
import router.FlowLineRouter;

import screen.ScreenHelper;

import ui.binding.BaseFlowLineBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import util.AppManager;
import util.ClickUtil;
import util.DialogUtil;
import util.SdkUtil;
import util.SpUtil;
import util.ToastUtil;

@Route(path = "/flowLine/FlowLineMainActivity")
public final class FlowLineMainActivity extends BaseBindingActivity<FlowLineViewModel, BaseFlowLineBinding> implements View.OnClickListener {
    /**
     * Creates FlowLineViewModel on the first getValue call, using this activity's store and
     * default factory from the two provider lambdas.
     */
    private final Lazy viewModelLazy;
    /**
     * Set by the getLevels observer. It is null until the first list arrives, and in that case a
     * pick unlocks only level 1.
     */
    private List<PassLineLevelEntity> difficultyRecords;
    /**
     * Shared by initTapLogin and initAntiAddiction, so both SDKs start with the same client id.
     */
    private String clientId;
    private SelectDifficultyAdapter difficultyAdapter;

    public FlowLineMainActivity() {
        DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FlowLineViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        clientId = "YOUR_TAPTAP_CLIENT_ID";
    }

    /**
     * A static entry point that the privacy dialog callback uses to run initializeSdks on the
     * given activity.
     */
    public static final void runInitialization(FlowLineMainActivity activity) {
        activity.initializeSdks();
    }

    public static final void startSessionForUnionId(FlowLineMainActivity activity, String unionId) {
        activity.startSession(unionId);
    }

    private static final void updateRecordList(FlowLineMainActivity activity, List records) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.difficultyRecords = records;
    }

    /**
     * Both inits come first because loginWithTap uses TapLoginHelper and, through startSession,
     * calls AntiAddictionUIKit.startup.
     */
    private final void initializeSdks() {
        SdkUtil.init(this);
        initTapLogin();
        initAntiAddiction();
        loginWithTap();
    }

    private final void enterGameSession() {
        AntiAddictionUIKit.enterGame();
    }

    /**
     * These labels are shown in the list and are also the difficulty keys. Each one is stored in
     * ProgressStore and compared to PassLineLevelEntity.getDifficulty, so the text must match exactly
     * what records hold.
     */
    private final ArrayList<String> buildDifficultyList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("5x5");
        list.add("6x6");
        list.add("7x7");
        list.add("8x8");
        list.add("9x9");
        list.add("10x10");
        list.add("11x11");
        list.add("12x12");
        list.add("13x13");
        list.add("14x14");
        return list;
    }

    private final FlowLineViewModel getViewModel() {
        return (FlowLineViewModel) viewModelLazy.getValue();
    }

    private static final void onDifficultySelected(FlowLineMainActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$noName_0");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        BaseQuickAdapter difficultyAdapterRef = activity.difficultyAdapter;
        if (difficultyAdapterRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectDifficultyAdapter");
            difficultyAdapterRef = null;
        }
        // getItem returns the label at the clicked position; that label is the pack key stored and
        // compared below.
        String difficulty = (String) difficultyAdapterRef.getItem(position);
        ProgressStore settings = ProgressStore.INSTANCE;
        settings.setCurrentPack(difficulty);
        // Starts at 1, then each record with the same difficulty overwrites it with that record's
        // level plus one. The levels are not compared with each other, so the last match in list
        // order wins. For example, a single 7x7 record at level 4 unlocks level 5, and no matching
        // record leaves it at 1.
        settings.setUnlockedLevel(1);
        List<PassLineLevelEntity> records = activity.difficultyRecords;
        if (records != null) {
            for (PassLineLevelEntity record : records) {
                if (Intrinsics.areEqual(record.getDifficulty(), difficulty)) {
                    ProgressStore.INSTANCE.setUnlockedLevel(record.getLevel() + 1);
                }
            }
        }
        FlowLineRouter.INSTANCE.toGame();
    }

    private final void leaveGameSession() {
        AntiAddictionUIKit.leaveGame();
    }

    private final void loginWithTap() {
        // A stored profile skips the login screen and starts the session at once with its union
        // id.
        Profile currentProfile = TapLoginHelper.getCurrentProfile();
        if (currentProfile != null) {
            String unionid = currentProfile.getUnionid();
            Intrinsics.checkNotNullExpressionValue(unionid, "currentProfile.getUnionid()");
            startSession(unionid);
            return;
        }
        // The callback is registered before startTapLogin so the result has somewhere to go. A
        // cancel finishes this activity, while an error exits the whole app.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginCancel() {
                ToastUtil.INSTANCE.show("授权登录出错");
                FlowLineMainActivity.this.finish();
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                ToastUtil.INSTANCE.show("授权登录出错");
                AppManager.getInstance().exitApp();
            }

            @Override
            public void onLoginSuccess(AccessToken token) {
                // After a successful login the profile is read again instead of taken from the
                // token; the null check throws if there is no profile.
                Profile currentProfile = TapLoginHelper.getCurrentProfile();
                Intrinsics.checkNotNullExpressionValue(currentProfile, "getCurrentProfile()");
                String unionid = currentProfile.getUnionid();
                Intrinsics.checkNotNullExpressionValue(unionid, "profile.getUnionid()");
                FlowLineMainActivity.startSessionForUnionId(FlowLineMainActivity.this, unionid);
            }
        });
        TapLoginHelper.startTapLogin(this, "public_profile");
    }

    private final void initAntiAddiction() {
        String clientIdValue = clientId;
        // Turns on the online time limit and the switch-account button, then passes every result
        // code to handleAntiAddictionCallback.
        AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig.Builder()
                .enableOnLineTimeLimit(true)
                .showSwitchAccount(true)
                .build();
        Intrinsics.checkNotNullExpressionValue(config, "Builder()\n            .e…账号按钮\n            .build()");
        FlowLineMainActivity activity = this;
        AntiAddictionUIKit.init(this, clientIdValue, config, (code, map) -> handleAntiAddictionCallback(activity, code, map));
    }

    // 500 enters the game, 1001 logs out and logs in again, 9002 logs out and kills the process
    private static final void handleAntiAddictionCallback(FlowLineMainActivity activity, int code, Map map) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Codes other than the three handled here are ignored.
        if (code != 500) {
            if (code != 1001) {
                if (code == 9002) {
                    AntiAddictionUIKit.logout();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } else {
                TapLoginHelper.logout();
                // After logout, loginWithTap runs again; if no profile remains, it registers its
                // callback again before starting login.
                activity.loginWithTap();
            }
        } else {
            activity.enterGameSession();
        }
    }

    private final void startSession(String unionId) {
        AntiAddictionUIKit.startup(this, true, unionId);
    }

    private final void initTapLogin() {
        LoginSdkConfig config = new LoginSdkConfig(true, true, RegionType.CN);
        TapLoginHelper.init(getApplicationContext(), clientId, config);
    }

    @Override
    public void createObserver() {
        FlowLineMainActivity activity = this;
        // Each list the view model publishes replaces difficultyRecords, so a pick always uses the
        // latest records received.
        getViewModel().getLevels().observe(this, list -> updateRecordList(activity, list));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle bundle) {
        ScreenHelper.Companion.setup(this);
        // loadPack is called before the list is built; the records themselves arrive through
        // getLevels.
        getViewModel().loadPack();
        difficultyAdapter = new SelectDifficultyAdapter();
        RecyclerView recyclerView = getDataBinding().flowLineList;
        recyclerView.setAdapter(difficultyAdapter);
        // Each call builds a new list of labels, so the adapter's difficulty list and item list
        // are separate objects.
        difficultyAdapter.setDifficultyList(buildDifficultyList());
        difficultyAdapter.setList(buildDifficultyList());
        FlowLineMainActivity activity = this;
        difficultyAdapter.setOnItemClickListener((clickedAdapter, view, position) -> onDifficultySelected(activity, clickedAdapter, view, position));
        getDataBinding().backIcon.setOnClickListener(this);
        getDataBinding().settingIcon.setOnClickListener(this);
        getDataBinding().howToPlayText.setOnClickListener(this);
        // Without the stored "agree" flag, no SDK starts until the dialog's onAgree runs; this
        // class never writes that flag.
        if (!SpUtil.getBoolean("agree")) {
            DialogUtil.INSTANCE.showPrivacyDialog(this, new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onAgree() {
                    FlowLineMainActivity.runInitialization(FlowLineMainActivity.this);
                }
            });
        } else {
            initializeSdks();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the AntiAddictionUIKit game session before the activity is torn down.
        leaveGameSession();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initView.
        getViewModel().queryAllPassLineLevel();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_flow_line_main;
    }

    @Override
    public void onClick(View view) {
        // Fast clicks reported by ClickUtil are dropped. After that, ivBack finishes, tvHowToPlay
        // opens the guide, ivSetting opens settings, and any other id is ignored.
        if (ClickUtil.INSTANCE.isFastClick()) {
            return;
        }
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        if (id == null || id.intValue() != R.id.ivBack) {
            if (id == null || id.intValue() != R.id.tvHowToPlay) {
                if (id != null && id.intValue() == R.id.ivSetting) {
                    AppRouter.INSTANCE.toSetting();
                }
            } else {
                FlowLineRouter.INSTANCE.toHowToPlay();
            }
        } else {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
