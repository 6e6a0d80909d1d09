/*
 * Runs the launcher in Robolectric to check the privacy consent flow and what it starts. Two
 * shadows replace the init of the ad SDK and of Bugly so that each start is written into STARTED,
 * the ad entry also capturing the stored flag and sign-in profile at that moment. reset puts the
 * sign-in and session helpers in a known state before each test, and forget empties STARTED after
 * it, so each test sees only its own start order.
 */
package com.dravorio.flowline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dravorio.flowline.activity.FlowLineMainActivity;
import com.dravorio.flowline.activity.WebViewActivity;
import com.jp.common.weight.PrivacyDialog;
import com.rendanix.connect.dots.R;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;
import util.SpUtil;

/** The privacy consent on the launcher, the SDK start after it, the sign-in and the play session. */
@Config(shadows = {ConsentTest.AdSdk.class, ConsentTest.CrashSdk.class})
public class ConsentTest extends AppTest {
    // Static so the shadow classes can write to it; it outlives a test instance, hence the
    // clearing in forget.
    static final List<String> STARTED = new ArrayList<>();

    /** Notes the ad SDK's start with the state around it. */
    @Implements(TTAdSdk.class)
    public static class AdSdk {
        @Implementation
        protected static void init(Context context, TTAdConfig config) {
            // Capturing the flag and profile here shows whether consent was saved and sign-in done
            // before the SDK started.
            STARTED.add("ad agree=" + SpUtil.getBoolean("agree") + " profile=" + TapLoginHelper.getCurrentProfile());
        }
    }

    /** Notes Bugly's start; the real one would call its server. */
    @Implements(Bugly.class)
    public static class CrashSdk {
        @Implementation
        protected static void init(Context context, String appId, boolean debug) {
            STARTED.add("bugly");
        }
    }

    @After
    public void forget() {
        STARTED.clear();
    }

    @Before
    public void reset() {
        // Each test starts signed out, with a successful next sign-in, the anti-addiction kit
        // re-initialised with nulls and logged out, and session code 500, under which the tests
        // expect play to begin.
        TapLoginHelper.logout();
        TapLoginHelper.setNextResult(TapLoginHelper.Result.SUCCESS);
        AntiAddictionUIKit.init(null, null, null, null);
        AntiAddictionUIKit.logout();
        AntiAddictionUIKit.setNextCode(500);
        // Forgets processes killed by an earlier test, since the session test checks for one.
        ShadowProcess.clearKilledProcesses();
    }

    private static FlowLineMainActivity start() {
        // setup drives create, start and resume, so the launcher's consent check and any sign-in
        // have run by the time it returns.
        return Robolectric.buildActivity(FlowLineMainActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsThePrivacyDialogOverThePacksAndItsTwoTitlesOpenTheirPages() {
        FlowLineMainActivity main = start();
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.rvFlowLine)).getAdapter().getItemCount());
        ViewGroup content = main.findViewById(android.R.id.content);
        // The dialog is the last child added to the content view, so it sits on top of the list.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof PrivacyDialog);
        assertTrue("nothing starts before consent", STARTED.isEmpty() && TapLoginHelper.getCurrentProfile() == null);

        TextView notice = main.findViewById(R.id.tv_content);
        Spanned text = (Spanned) notice.getText();
        Map<String, ClickableSpan> links = new HashMap<>();
        // Keys each clickable span by the text it covers, so the links can be found by title.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            links.put(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString(), span);
        }
        assertEquals(new HashSet<>(Arrays.asList("《用户协议》", "《隐私政策》", "设备信息", "读写外部存储器", "获取粗略位置")),
                links.keySet());
        // The first title expects from = 1 and the second 0, since from-- yields the value before
        // decrementing.
        int from = 1;
        for (String title : new String[] {"《用户协议》", "《隐私政策》"}) {
            links.remove(title).onClick(notice);
            Intent page = nextStarted();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(title, from--, page.getIntExtra("from", -1));
        }
        for (ClickableSpan other : links.values()) {
            other.onClick(notice);
            assertNull(nextStarted());
        }
    }

    @Test
    public void cancelClosesTheDialogAndLeavesTheApp() {
        // A second live screen, to show that cancel finishes every activity and not only the
        // launcher.
        Activity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        FlowLineMainActivity main = start();
        main.findViewById(R.id.tv_cancel).performClick();
        // tv_content belongs to the dialog, so its absence means the dialog was dismissed.
        assertNull(main.findViewById(R.id.tv_content));
        assertTrue(main.isFinishing() && page.isFinishing());
        assertFalse(SpUtil.getBoolean("agree"));
        assertTrue(STARTED.isEmpty());
    }

    @Test
    public void agreeStartsBuglyThenTheSdksInOrderAndALaterStartSkipsTheDialog() {
        FlowLineMainActivity main = start();
        main.findViewById(R.id.tv_agree).performClick();
        // Bugly starts first, then the ad SDK while the flag is still false and no profile exists,
        // so consent is stored and sign-in done only after both.
        assertEquals(Arrays.asList("bugly", "ad agree=false profile=null"), STARTED);
        Profile profile = TapLoginHelper.getCurrentProfile();
        // The session runs under the signed-in profile's union id.
        assertEquals(profile.getUnionid(), AntiAddictionUIKit.getUserId());
        assertTrue(AntiAddictionUIKit.isInGame());
        assertTrue(SpUtil.getBoolean("agree"));
        assertNull(main.findViewById(R.id.tv_content));

        // The next run of the app: its start-up and the launcher find "agree".
        STARTED.clear();
        // Ends the session but keeps the sign-in profile.
        AntiAddictionUIKit.logout();
        // Rerunning onCreate repeats the start-up with the flag now stored.
        RuntimeEnvironment.getApplication().onCreate();
        FlowLineMainActivity later = start();
        assertNull(later.findViewById(R.id.tv_content));
        // This time the ad SDK sees the stored flag and the kept profile, and no dialog appears.
        assertEquals(Arrays.asList("bugly", "ad agree=true profile=" + profile), STARTED);
        assertTrue(AntiAddictionUIKit.isInGame());
    }

    @Test
    public void loginCancelClosesTheScreenErrorLeavesTheAppAndAProfileSkipsTheLogin() {
        // Consent is given up front, so every start goes straight to sign-in.
        SpUtil.putBoolean("agree", true);
        Activity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        TapLoginHelper.setNextResult(TapLoginHelper.Result.CANCEL);
        // A cancelled sign-in finishes only the launcher: the other screen stays, and a toast
        // reports it.
        assertTrue(start().isFinishing());
        assertFalse(page.isFinishing());
        assertEquals("授权登录出错", ShadowToast.getTextOfLatestToast());

        TapLoginHelper.setNextResult(TapLoginHelper.Result.ERROR);
        // A sign-in error leaves the app, finishing the other screen too, and no session starts.
        assertTrue(start().isFinishing());
        assertTrue(page.isFinishing());
        assertNull(AntiAddictionUIKit.getUserId());

        // A plain start signs in, leaving a profile for the checks below.
        start();
        Profile profile = TapLoginHelper.getCurrentProfile();
        AntiAddictionUIKit.logout();
        TapLoginHelper.setNextResult(TapLoginHelper.Result.CANCEL);
        // With a profile present the queued CANCEL has no effect, because no sign-in runs.
        assertFalse("no login with a profile", start().isFinishing());
        assertEquals(profile.getUnionid(), AntiAddictionUIKit.getUserId());
        assertTrue(AntiAddictionUIKit.isInGame());
    }

    @Test
    public void sessionCodesEnterRelogOrEndAndLeavingTheScreenLeavesTheGame() {
        SpUtil.putBoolean("agree", true);
        ActivityController<FlowLineMainActivity> first = Robolectric.buildActivity(FlowLineMainActivity.class).setup();
        assertTrue(AntiAddictionUIKit.isInGame());
        first.pause().stop().destroy();
        assertFalse(AntiAddictionUIKit.isInGame());

        Profile before = TapLoginHelper.getCurrentProfile();
        // Code 1001 makes the launcher sign in again, giving a new profile whose id the session
        // then uses.
        AntiAddictionUIKit.setNextCode(1001);
        start();
        Profile after = TapLoginHelper.getCurrentProfile();
        assertNotEquals(before.getUnionid(), after.getUnionid());
        assertEquals(after.getUnionid(), AntiAddictionUIKit.getUserId());
        assertTrue(AntiAddictionUIKit.isInGame());

        // Code 9002 ends the session, clears the user and kills the app's own process.
        AntiAddictionUIKit.setNextCode(9002);
        start();
        assertNull(AntiAddictionUIKit.getUserId());
        assertFalse(AntiAddictionUIKit.isInGame());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
