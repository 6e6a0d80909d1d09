/*
 * Taps views on the launcher and settings, then builds the activity that each tap's intent names
 * and checks what it shows and starts. On settings, the mute switch is written only when the
 * screen is torn down, and the stored flag then decides whether MusicPlayer creates a player at
 * all. On about, the checks cover the version line, two link spans and the copy-to-clipboard rows.
 * On the web screen, they cover which asset is loaded for each value of the from extra. Players
 * are counted through Robolectric's ShadowMediaPlayer hooks, and the last screen opened is kept so
 * its lifecycle can be driven.
 */
package com.dravorio.flowline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.media.MusicPlayer;

import com.dravorio.flowline.activity.AboutUsActivity;
import com.dravorio.flowline.activity.FlowLineMainActivity;
import com.dravorio.flowline.activity.WebViewActivity;
import com.rendanix.connect.dots.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import support.AppTest;
import util.SpUtil;

/** The screens beside the pack list: how to play, settings, about, and the web page screen. */
public class SideScreensTest extends AppTest {

    /**
     * Controller of the screen that open() built last; tests pause, stop and destroy it to make
     * the screen store its state.
     */
    private ActivityController<? extends Activity> opened;

    /** Taps the view and starts the screen the tap asked for, with the intent it was given. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from, int viewId) throws Exception {
        // Steps past the tap guard first, so a tap made just before in the same test does not
        // swallow this one.
        later();
        from.findViewById(viewId).performClick();
        Intent intent = nextStarted();
        // The started intent is passed on, so extras such as from reach the new screen. If the tap
        // started nothing, nextStarted() is null and this throws.
        opened = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        return (T) opened.get();
    }

    private <T extends Activity> T fromLauncher(int viewId) throws Exception {
        return open(Robolectric.buildActivity(FlowLineMainActivity.class).setup().get(), viewId);
    }

    @Test
    public void howToPlayBackIconCloses() throws Exception {
        Activity howTo = fromLauncher(R.id.tvHowToPlay);
        howTo.findViewById(R.id.ivBack).performClick();
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void settingsKeepTheSoundSwitchAndOpenTheirPages() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on adds its shadow, so the list's size counts the
        // players made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Gives every data source a default media info, which the shadow player needs before it
        // accepts that source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();

        CompoundButton sound = fromLauncher(R.id.ivSetting).findViewById(R.id.switch_toggle_sound);
        assertTrue("sound is on until muted", sound.isChecked());
        sound.performClick();
        assertFalse("only leaving the screen stores the switch", SpUtil.getBoolean("mute"));
        // Tearing the screen down is what writes the switch's state to the mute preference.
        opened.pause().stop().destroy();
        assertTrue(SpUtil.getBoolean("mute"));
        MusicPlayer.getInstance().play(app, "button_tap.mp3");
        assertTrue("muted: no sound is loaded", players.isEmpty());

        Activity settings = fromLauncher(R.id.ivSetting);
        sound = settings.findViewById(R.id.switch_toggle_sound);
        // The reopened screen reads the stored flag, so the switch now starts off.
        assertFalse(sound.isChecked());
        sound.performClick();
        opened.pause().stop().destroy();
        assertFalse(SpUtil.getBoolean("mute"));
        MusicPlayer.getInstance().play(app, "button_tap.mp3");
        MusicPlayer.getInstance().play(app, "move_tile1.mp3");
        // Unmuted, each of the two play calls made its own player.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertNotNull("the asset was found and given to the player", player.getDataSource());
        }

        settings.findViewById(R.id.tvCredits).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        for (int from = 0; from < 2; from++) {
            // from is 0 for the policy row and 1 for the terms row; the -1 default would show that
            // the extra was missing.
            settings.findViewById(from == 0 ? R.id.tvPrivatePolicy : R.id.tvUsersTerms).performClick();
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(from, web.getIntExtra("from", -1));
        }
    }

    @Test
    public void aboutShowsVersionLinksAndCopiesContacts() throws Exception {
        Activity about = open(fromLauncher(R.id.ivSetting), R.id.tvCredits);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("Version: " + version, ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        TextView source = about.findViewById(R.id.tvSource);
        Spanned line = (Spanned) source.getText();
        assertEquals("Icon made by Freepik from www.flaticon.com", line.toString());
        String[][] links = {{"Freepik", "https://www.flaticon.com/authors/freepik"}, {"www.flaticon.com", "https://www.flaticon.com/"}};
        ClickableSpan[] spans = line.getSpans(0, line.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            String text = line.subSequence(line.getSpanStart(span), line.getSpanEnd(span)).toString();
            // Calls the span's click handler directly, with the text view as the clicked view.
            span.onClick(source);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // A span whose text is not the first link text is checked against the second link, so
            // the order of the spans does not matter.
            assertEquals(links[text.equals(links[0][0]) ? 0 : 1][1], view.getDataString());
        }

        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        int[][] rows = {{R.id.flWeChat, R.string.wechat_str}, {R.id.flEmail, R.string.email_str}};
        for (int[] row : rows) {
            // Each row gets its own clock step so the guard does not drop the second tap.
            later();
            about.findViewById(row[0]).performClick();
            assertEquals(about.getString(row[1]), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }

        // The title bar's left (back) view.
        ((ViewGroup) about.findViewById(R.id.titleBar)).getChildAt(1).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Checks a web screen three ways. Its WebView last loaded the file under the asset URL base,
     * the title bar shows the title, and the asset's own title element has that same text, so the
     * bar and the page agree.
     */
    private static void assertPage(Activity screen, String asset, String title) throws Exception {
        WebView page = screen.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        try (InputStream in = screen.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
        }
    }

    @Test
    public void webPageShowsThePolicyOrTheTermsAndCloses() throws Exception {
        Activity settings = fromLauncher(R.id.ivSetting);
        // Both pages are opened from the same settings screen; open() steps the clock between the
        // two taps.
        assertPage(open(settings, R.id.tvPrivatePolicy), "private_policy.html", "隐私政策");
        Activity terms = open(settings, R.id.tvUsersTerms);
        assertPage(terms, "users_terms.html", "用户协议");
        // Built with no intent, and so with no from extra, the screen shows the policy, the same
        // as from 0.
        assertPage(Robolectric.buildActivity(WebViewActivity.class).setup().get(), "private_policy.html", "隐私政策");
        terms.findViewById(R.id.iv_close).performClick();
        assertTrue(terms.isFinishing());
    }
}
