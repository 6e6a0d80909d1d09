/*
 * Robolectric tests for the app's pieces that sit on outside libraries. They check that every
 * layout inflates to its generated binding, with public view fields that carry the expected ids,
 * and that TitleBar builds its views from the four tab styles. They check that AlphaFadeAnimation
 * fades linearly to opaque, and that the upgrade event shows UpgradeDialog with a button that
 * follows a DownloadTask's status. Beta and Bugly are replaced by Robolectric shadows declared
 * here, whose static fields the test sets and reads back. The Probe activity, a minimal
 * BaseBindingActivity, hosts the KtxHandler, app-foreground and view-model event checks.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.startup.InitializationProvider;

import app.AppHolder;

import base.BaseBindingActivity;

import com.dravorio.flowline.DataBinderMapperImpl;
import com.dravorio.flowline.activity.CommonSettingActivity;
import com.hjq.bar.TitleBar;
import com.jp.common.base.viewmodel.BaseViewModel;
import com.jp.common.ext.lifecycle.KtxHandler;
import com.jp.common.weight.UpgradeDialog;
import com.rendanix.connect.dots.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import support.AppTest;
import ui.animation.AlphaFadeAnimation;
import ui.binding.BaseBackTitleBinding;

/** Data binding, title bar styles, the fade, the upgrade dialog, the view-model events and the lifecycle helpers. */
public class LibraryPiecesTest extends AppTest {

    /**
     * Wraps the application in R.style.AppTheme, so inflated layouts and the TitleBar constructor
     * resolve their styled attributes against the app's theme rather than the bare application
     * context.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * Looks a resource id up by type and name in the app package, e.g. id("id", "ivBack") gives
     * R.id.ivBack; getIdentifier returns 0 for a name that does not exist.
     */
    private static int id(String type, String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    @Test
    public void everyLayoutGetsItsBindingWithTheViewsTheActivitiesUse() throws Exception {
        // Each row is a layout name, the simple name of its binding class in ui.binding, then
        // field=viewId pairs: for "activity_line_level LevelBinding backIcon=ivBack ..." the
        // binding must be ui.binding.LevelBinding and its public field backIcon must hold the view
        // whose id is R.id.ivBack. activity_webview has no pairs, so only its class is checked.
        String[] layouts = {
                "activity_about_us AboutBinding titleBar=titleBar sourceText=tvSource versionText=tvVersion weChatContainer=flWeChat emailContainer=flEmail",
                "activity_common_setting SettingsBinding switchSound=switch_toggle_sound titleBar=titleBar creditsText=tvCredits privacyPolicyText=tvPrivatePolicy usersTermsText=tvUsersTerms",
                "activity_flow_line_how_to_play BackTitleBinding backIcon=ivBack",
                "activity_flow_line_main FlowLineBinding flowLineList=rvFlowLine backIcon=ivBack settingIcon=ivSetting howToPlayText=tvHowToPlay",
                "activity_line_game GameBinding boardContainer=boardContainer bottomMenu=bottomMenu expressContainer=express_container backIcon=ivBack"
                        + " restartIcon=ivRestart selectLevelIcon=ivSelectLevel tipsIcon=ivTips layoutContainer=layoutContainer titleBar=titleBar"
                        + " bestStepText=tvBestStep levelText=tvLevel stepText=tvStep",
                "activity_line_game_result ResultBinding topImage=ivResultBg levelText=tvLevel titleText=tvResult difficultyText=tvGameLevel"
                        + " nextLevelText=tvNextLevel homeIcon=ivHome shareIcon=ivShare moveText=tvStep bestText=tvBestStep",
                "activity_line_level LevelBinding backIcon=ivBack titleText=tvTitle listView=rvLevel",
                "activity_webview WebViewBinding"};
        LayoutInflater inflater = LayoutInflater.from(themed());
        for (String layout : layouts) {
            String[] parts = layout.split(" ");
            // Inflated with no parent and no attach, since only the binding's class and its views
            // matter here.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id("layout", parts[0]), null, false);
            assertEquals(parts[0], "ui.binding." + parts[1], binding.getClass().getName());
            for (int i = 2; i < parts.length; i++) {
                String[] field = parts[i].split("=");
                // getField sees public fields only; a renamed or missing field throws
                // NoSuchFieldException, which fails the test through its throws clause.
                View view = (View) binding.getClass().getField(field[0]).get(binding);
                assertEquals(parts[0] + " " + field[0], id("id", field[1]), view.getId());
            }
        }
        // Other modules' layouts fall through the dependency mappers: no binding.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.dialog_upgrade, null, false));
        assertNull(DataBindingUtil.inflate(inflater, R.layout.item_level, null, false));

        // Calls the app module's generated mapper directly to check its two failure messages:
        // first a view with no tag, then a view tagged for a layout other than the one asked for.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View plain = new FrameLayout(themed());
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, plain, R.layout.activity_about_us)).getMessage());
        // The same FrameLayout is reused: its tag now names activity_webview while
        // activity_about_us is requested, so the mapper rejects the mismatch.
        plain.setTag("layout/activity_webview_0");
        assertEquals("The tag for activity_about_us is invalid. Received: layout/activity_webview_0",
                assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, plain, R.layout.activity_about_us)).getMessage());
    }

    /** The left view's click reaching onLeftClick: SideScreensTest, the about screen's back. */
    @Test
    public void titleBarsAreBuiltFromTheAppsFourStyles() {
        // The three arrays run in parallel by index: style i must give background backgrounds[i]
        // and title colour titleColours[i], e.g. dark (i = 1) gives a black bar with 0xeeffffff
        // title text.
        String[] styles = {"light", "dark", "white", "ripple"};
        int[] backgrounds = {Color.WHITE, Color.BLACK, Color.TRANSPARENT, Color.TRANSPARENT};
        int[] titleColours = {0xff222222, 0xeeffffff, Color.WHITE, Color.WHITE};
        Context context = themed();
        for (int i = 0; i < styles.length; i++) {
            // The built attribute set takes the place of an XML tag; barStyle names the style,
            // which the TitleBar constructor maps to one of the ui.tabstyle classes.
            TitleBar bar = new TitleBar(context, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.barStyle, styles[i]).addAttribute(R.attr.title, "Title").build());
            // Child order follows the TitleBar constructor's addView calls: title at 0, left at 1,
            // right at 2, the bottom line at 3.
            TextView title = (TextView) bar.getChildAt(0);
            TextView left = (TextView) bar.getChildAt(1);
            // The cast requires every style's background to be a ColorDrawable; any other drawable
            // fails with ClassCastException.
            assertEquals(styles[i], backgrounds[i], ((ColorDrawable) bar.getBackground()).getColor());
            assertEquals(styles[i], titleColours[i], title.getCurrentTextColor());
            assertEquals("Title", title.getText().toString());
            assertTrue(styles[i], left.getCompoundDrawables()[0] != null);
            // Only ripple (index 3) gives the left view a RippleDrawable background, and only
            // white and ripple (index 2 and up) hide the bottom line.
            assertEquals(styles[i], i == 3, left.getBackground() instanceof RippleDrawable);
            assertEquals(styles[i], i >= 2 ? View.INVISIBLE : View.VISIBLE, bar.getChildAt(3).getVisibility());
            // setTitleText must reach the same TextView the style created; this is checked again
            // for each style.
            bar.setTitleText("Level 3");
            assertEquals("Level 3", title.getText().toString());
        }
    }

    @Test
    public void fadeRunsFromTheStartAlphaToOpaqueInAConstant300Ms() {
        View view = new View(RuntimeEnvironment.getApplication());
        // 0.2f is the start alpha, and the test expects exactly one animator.
        Animator[] animators = new AlphaFadeAnimation(0.2f).animators(view);
        assertEquals(1, animators.length);
        ObjectAnimator fade = (ObjectAnimator) animators[0];
        assertEquals(300, fade.getDuration());
        // Each row is a play time in ms and the expected alpha. At 75 ms, a quarter of 300, a
        // linear fade gives 0.2 + 0.8 × 0.25 = 0.4, while the default accelerate-decelerate curve
        // would give about 0.32, so this row requires a linear interpolator.
        float[][] steps = {{0, 0.2f}, {75, 0.4f}, {300, 1f}};
        for (float[] step : steps) {
            fade.setCurrentPlayTime((long) step[0]);
            assertEquals(step[1], view.getAlpha(), 0.001f);
        }
        ((ObjectAnimator) new AlphaFadeAnimation().animators(view)[0]).setCurrentPlayTime(0);
        assertEquals(0f, view.getAlpha(), 0f);
    }

    /**
     * A DownloadTask whose status and lengths are fixed at construction, so
     * UpgradeDialog.updateStatus can be fed each state without a download; the other overrides do
     * nothing.
     */
    private static class Task extends DownloadTask {
        private final int status;

        Task(int status, long saved, long total) {
            super("https://example.invalid/app.apk", "", "app.apk", "");
            this.status = status;
            setSavedLength(saved);
            setTotalLength(total);
        }

        public int getStatus() { return status; }
        public File getSaveFile() { return null; }
        public void download() { }
        public void delete(boolean b) { }
        public void stop() { }
        public long getCostTime() { return 0; }
    }

    /** Bugly's side, whose server can't be had: no start, the upgrade info it would hold, the cancel. */
    @Implements(Beta.class)
    public static class UpgradeServer {
        /**
         * Static, so the test can set the info before the upgrade event and read the cancel count
         * after the close click.
         */
        static UpgradeInfo info;
        static int cancels;

        @Implementation
        protected static UpgradeInfo getUpgradeInfo() { return info; }

        @Implementation
        protected static void cancelDownload() { cancels++; }
    }

    /**
     * Makes Bugly.init a no-op, so any call to it during the test starts nothing.
     */
    @Implements(Bugly.class)
    public static class NoBugly {
        @Implementation
        protected static void init(Context context, String appId, boolean debug) { }
    }

    @Test
    @Config(shadows = {UpgradeServer.class, NoBugly.class})
    public void anUpgradeShowsTheDialogWhoseButtonFollowsTheDownload() {
        UpgradeServer.info = new UpgradeInfo(null);
        UpgradeServer.info.versionName = "1.1";
        UpgradeServer.info.newFeature = "Faster boards";
        // Reset because the count is static; the final assertion expects exactly the one cancel
        // from the close button.
        UpgradeServer.cancels = 0;
        // The settings activity is set up first, so a resumed activity exists for the dialog to
        // attach to.
        Activity current = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        AppHolder.Companion.getInstance().init();
        // Relies on init() having set Beta.upgradeListener; calling the listener directly plays
        // the upgrade event with the shadow's info.
        Beta.upgradeListener.onUpgrade(0, UpgradeServer.info, false, false);

        ViewGroup content = current.findViewById(android.R.id.content);
        // BasePopupView.show adds the popup as the last child of android.R.id.content, so the
        // dialog is read from there.
        UpgradeDialog dialog = (UpgradeDialog) content.getChildAt(content.getChildCount() - 1);
        assertEquals("发现新版本 1.1", ((TextView) dialog.findViewById(R.id.tv_new_version_title)).getText().toString());
        assertEquals("Faster boards", ((TextView) dialog.findViewById(R.id.tv_new_version_feature)).getText().toString());
        TextView button = dialog.findViewById(R.id.tv_update_now);
        // Each row is status, saved length, total length and the button text expected after
        // updateStatus. The second row has 750 of 1000 saved, giving 75%. The third has a total of
        // 0, and the test expects the text to stay at 75%.
        Object[][] steps = {{0, 0, 0, "开始下载"}, {2, 750, 1000, "下载中 75%"}, {2, 5, 0, "下载中 75%"}, {3, 0, 0, "继续下载"},
                {1, 0, 0, "安装"}};
        for (Object[] step : steps) {
            dialog.updateStatus(new Task((int) step[0], (int) step[1], (int) step[2]));
            assertEquals(step[3], button.getText().toString());
        }
        // Clicking the close icon must cancel the download once through Beta and dismiss the
        // popup.
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals(1, UpgradeServer.cancels);
        assertFalse(dialog.isShow());
    }

    /**
     * A minimal BaseBindingActivity with the how-to-play layout and empty hooks; showMessage
     * records each message so the events test can read them.
     */
    public static class Probe extends BaseBindingActivity<BaseViewModel, BaseBackTitleBinding> {
        final List<String> messages = new ArrayList<>();

        public int layoutId() { return R.layout.activity_flow_line_how_to_play; }
        public void initView(Bundle savedInstanceState) { }
        public void createObserver() { }
        public void initData() { }
        public void showMessage(String message) { messages.add(message); }
    }

    @Test
    public void theHandlerDropsItsWorkWithItsOwnerAndTheAppsForegroundIsFollowed() throws Exception {
        ActivityController<Probe> owner = Robolectric.buildActivity(Probe.class).setup();
        boolean[] ran = {false};
        new KtxHandler(owner.get()).postDelayed(() -> ran[0] = true, 1000);
        // The owner is destroyed before the 1000 ms delay passes; idling the main looper for 2 s
        // would then run the task if the handler had kept it.
        owner.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ran[0]);

        // Android creates the manifest's providers as the app starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // With the startup provider installed, starting an activity must let the lifecycle
        // observer mark the app as in the foreground.
        Robolectric.buildActivity(Probe.class).setup();
        // foregroundState is a private static LiveData, read by reflection with a null receiver;
        // renaming it makes this line throw NoSuchFieldException.
        Field state = Class.forName("com.jp.common.ext.lifecycle.KtxAppLifeObserver").getDeclaredField("foregroundState");
        state.setAccessible(true);
        assertEquals(Boolean.TRUE, ((LiveData<?>) state.get(null)).getValue());
    }

    @Test
    public void stringEventsOfTheViewModelReachShowMessage() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        BaseViewModel model = new ViewModelProvider(probe).get(BaseViewModel.class);
        // The activity is resumed, so setValue delivers to its observers synchronously; the string
        // must reach showMessage, while the boolean event must add no message.
        model.getEvents().getStringEvent().setValue("saved");
        model.getEvents().getBooleanEvent().setValue(true);
        assertEquals(List.of("saved"), probe.messages);
    }
}
