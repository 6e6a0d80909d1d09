/*
 * Drives LineGameActivity and the screens it opens in Robolectric, checking both what is shown and
 * what is stored. start fills a pack's level list with copies of BoardViewTest's LEVEL and sets
 * the current pack and unlocked level in ProgressStore before building the activity, so each test
 * controls how many levels exist and which are open. Moves are made with drag on cell paths, and
 * drawn compared with expect checks the board. Database reads go through db, off the main thread,
 * and idleUntil waits for the asynchronous writes.
 */
package com.dravorio.flowline;

import static dots.board.BoardViewTest.LEVEL;
import static dots.board.BoardViewTest.PATHS;
import static dots.board.BoardViewTest.drag;
import static dots.board.BoardViewTest.drawn;
import static dots.board.BoardViewTest.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravorio.flowline.activity.FlowLineMainActivity;
import com.dravorio.flowline.activity.LineGameActivity;
import com.dravorio.flowline.activity.LineGameResultActivity;
import com.dravorio.flowline.activity.LineLevelActivity;
import com.dravorio.flowline.dialog.SelectNextPackDialog;
import com.rendanix.connect.dots.R;

import database.AppDatabase;
import entity.BestLineTimeEntity;
import entity.PassLineLevelEntity;
import game.levels.LevelRepository;
import model.LevelItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

import progress.ProgressStore;
import support.AppTest;

/** The game screen and the screens it opens. */
public class GameTest extends AppTest {

    /**
     * Defaults to the 5x5 pack.
     */
    private static ActivityController<LineGameActivity> start(int unlocked, int levels) {
        return start("5x5", unlocked, levels);
    }

    private static ActivityController<LineGameActivity> start(String pack, int unlocked, int levels) {
        ArrayList<String> list = LevelRepository.getInstance().getLevels(pack);
        // The list is changed in place; the test relies on the game reading this same list.
        list.clear();
        // Every level is the same board, so PATHS solves any of them.
        list.addAll(Collections.nCopies(levels, LEVEL));
        ProgressStore.INSTANCE.setCurrentPack(pack);
        ProgressStore.INSTANCE.setUnlockedLevel(unlocked);
        return Robolectric.buildActivity(LineGameActivity.class).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void solve(LineGameActivity game) {
        // Draws every path of PATHS, four moves in all.
        for (String path : PATHS) drag(game.getGameView(), path);
    }

    private static <T> T db(java.util.concurrent.Callable<T> query) {
        try {
            // Runs the query off the main thread and turns any checked exception into an
            // AssertionError, so lambdas passed to idleUntil need no throws clause.
            return offMain(query);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<BestLineTimeEntity> best(String id) {
        // Best records are keyed by pack plus level number, e.g. "5x5" and 1 give "5x51".
        return db(() -> AppDatabase.getInstance().database().getBestRecordDao().queryByGameId(id));
    }

    private static List<PassLineLevelEntity> passed() {
        return db(() -> AppDatabase.getInstance().database().getPassLevelDao().getAll());
    }

    @Test
    public void aLevelIsPlayedMoveByMoveAndItsCompletionIsRecordedAndReported() throws Exception {
        LineGameActivity game = start(1, 2).get();
        View board = game.getGameView();
        // The board is laid out with a width and placed in layoutContainer.
        assertTrue(board.getWidth() > 0 && ((ViewGroup) game.findViewById(R.id.layoutContainer)).indexOfChild(board) >= 0);
        assertEquals("趣味连线（5x5）", ((TextView) game.getDataBinding().titleBar.getChildAt(0)).getText().toString());
        assertEquals("第1关", text(game, R.id.tvLevel));
        assertEquals(expect(LEVEL), drawn(board));

        drag(board, "0-4;0-3;0-2;0-1;0-0");
        // A single cell draws nothing and isn't counted, so the step count stays at 1.
        drag(board, "1-0");
        assertEquals("步数：1", text(game, R.id.tvStep));
        assertEquals(expect(LEVEL, "0-4;0-3;0-2;0-1;0-0"), drawn(board));
        // The three remaining paths complete the level in four moves.
        for (int i = 1; i < 4; i++) drag(board, PATHS[i]);

        IntentForResult result = shadowOf(game).getNextStartedActivityForResult();
        // Completion opens the result screen with request code 8.
        assertEquals(8, result.requestCode);
        assertEquals(LineGameResultActivity.class.getName(), result.intent.getComponent().getClassName());
        // Level 1, pack 5x5, 4 steps, and best 0 since no record existed.
        assertEquals("1 5x5 4 0", result.intent.getIntExtra("level", 0) + " " + result.intent.getStringExtra("type") + " "
                + result.intent.getIntExtra("step", -1) + " " + result.intent.getIntExtra("best", -1));
        // Passing level 1 with one level unlocked raises the unlocked level to 2.
        assertEquals(2, ProgressStore.INSTANCE.getUnlockedLevel());
        // Both records are written asynchronously, so the test waits for them.
        idleUntil(() -> !passed().isEmpty() && !best("5x51").isEmpty());
        assertEquals(new PassLineLevelEntity("5x5", 1), passed().get(0));
        assertEquals(4, best("5x51").get(0).getSteps());
    }

    @Test
    public void theHintDrawsTheNextSolutionAndRestartClearsTheBoardWithATap() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source gets empty media info so the shadow players can be prepared; the
        // listener collects each new player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        LineGameActivity game = start(1, 1).get();
        View board = game.getGameView();
        drag(board, "0-4;0-3;0-2;0-1;0-0");
        // The hint draws the next unsolved path, PATHS[1], beside the one already drawn.
        game.findViewById(R.id.ivTips).performClick();
        assertEquals(expect(LEVEL, "0-4;0-3;0-2;0-1;0-0", PATHS[1]), drawn(board));

        // Only players created from here on are kept, so the first one belongs to the restart.
        players.clear();
        // later() separates the taps so the restart isn't dropped as a fast click.
        later();
        game.findViewById(R.id.ivRestart).performClick();
        assertEquals("步数：0", text(game, R.id.tvStep));
        assertEquals(View.VISIBLE, board.getVisibility());
        // Restart resets the step count and the board, and its player is started.
        assertEquals(expect(LEVEL), drawn(board));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void theBestRecordIsShownAndSavedOnlyWhenBeaten() throws Exception {
        // Seeds best records: 3 steps for level 1 and 9 for level 2.
        db(() -> {
            AppDatabase.getInstance().database().getBestRecordDao().insert(new BestLineTimeEntity("5x51", 3));
            AppDatabase.getInstance().database().getBestRecordDao().insert(new BestLineTimeEntity("5x52", 9));
            return null;
        });
        LineGameActivity game = start(1, 3).get();
        TextView bestLine = game.findViewById(R.id.tvBestStep);
        idleUntil(() -> bestLine.getVisibility() == View.VISIBLE);
        assertEquals("最佳：3", bestLine.getText().toString());
        solve(game);
        Intent shown = shadowOf(game).getNextStartedActivityForResult().intent;
        // Fewer steps win: PATHS takes four, which loses to the stored 3.
        assertEquals("not beaten: kept and reported", 3, shown.getIntExtra("best", 0));

        // RESULT_OK from the result screen moves the game on to level 2, whose record is 9.
        shadowOf(game).receiveResult(shown, Activity.RESULT_OK, null);
        idleUntil(() -> "最佳：9".contentEquals(bestLine.getText()));
        solve(game);
        shown = shadowOf(game).getNextStartedActivityForResult().intent;
        // Four beats nine, so the new best is reported and saved, while level 1's record is
        // untouched.
        assertEquals("beaten", 4, shown.getIntExtra("best", 0));
        idleUntil(() -> best("5x52").get(0).getSteps() == 4);
        assertEquals(3, best("5x51").get(0).getSteps());

        shadowOf(game).receiveResult(shown, Activity.RESULT_OK, null);
        // Level 3 has no record, so the best line is hidden.
        idleUntil(() -> bestLine.getVisibility() == View.GONE);
    }

    @Test
    public void levelSelectListsThePackAndStartsTheChosenLevel() throws Exception {
        // With all six levels unlocked the level-select icon is hidden.
        assertEquals(View.GONE, start(6, 6).get().findViewById(R.id.ivSelectLevel).getVisibility());
        LineGameActivity game = start(3, 6).get();
        // A partial move first, so the board later swapped out is not a fresh one.
        drag(game.getGameView(), "0-0;0-1");
        game.findViewById(R.id.ivSelectLevel).performClick();
        IntentForResult open = shadowOf(game).getNextStartedActivityForResult();
        // Level select is started for result with request code 9.
        assertEquals(9, open.requestCode);
        LineLevelActivity select = Robolectric.buildActivity(LineLevelActivity.class, open.intent).setup().get();
        RecyclerView grid = select.findViewById(R.id.rvLevel);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<LevelItem> items = new ArrayList<>();
        // Levels up to the unlocked 3 are listed as open, the rest as locked.
        for (int i = 1; i <= 6; i++) items.add(new LevelItem(i, i <= 3));
        assertEquals(items, ((adapter.LevelAdapter) grid.getAdapter()).getData());

        idleUntil(() -> grid.findViewHolderForAdapterPosition(3) != null);
        later();
        // Position 3 is level 4, which is locked, so the tap is ignored.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertFalse("locked", select.isFinishing());
        later();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The chosen level goes back to the game by hand, since Robolectric doesn't deliver
        // results between activities.
        shadowOf(game).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        later();
        // Choosing level 1 restarts it at zero steps.
        assertEquals("第1关 步数：0", text(game, R.id.tvLevel) + " " + text(game, R.id.tvStep));
        ViewGroup boards = game.findViewById(R.id.layoutContainer);
        assertEquals("the old board is gone", 1, boards.getChildCount());
        assertEquals(game.getGameView(), boards.getChildAt(0));

        // replaying an earlier level keeps the progress
        solve(game);
        // The replay saves a best record but adds no pass record.
        assertEquals(3, ProgressStore.INSTANCE.getUnlockedLevel());
        idleUntil(() -> !best("5x51").isEmpty());
        assertTrue(passed().isEmpty());
    }

    @Test
    public void pastTheLastLevelTheNextPackDialogOffersSolveAgainOrAnotherPack() {
        LineGameActivity game = start(1, 1).get();
        solve(game);
        // Feeding back RESULT_OK after the pack's last level brings up the next-pack dialog.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ViewGroup content = game.findViewById(android.R.id.content);
        SelectNextPackDialog dialog = (SelectNextPackDialog) content.getChildAt(content.getChildCount() - 1);
        // Neither the back key nor a tap on the dialog closes it or the game.
        game.onBackPressed();
        dialog.performClick();
        assertTrue(dialog.isShow() && !game.isFinishing());

        // Cancel closes the dialog and replays level 1 on a clean board.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShow());
        later();
        assertEquals("第1关", text(game, R.id.tvLevel));
        assertEquals(expect(LEVEL), drawn(game.getGameView()));

        // Two levels unlocked with a single level in the pack means it is already done, so the
        // dialog appears on opening.
        LineGameActivity other = start("6x6", 2, 1).get();
        assertEquals("你已完成6x6题包的最后一关", text(other, R.id.tv_content));
        // Confirm finishes the game screen.
        other.findViewById(R.id.tv_confirm).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theResultScreenLeadsToTheNextLevelHomeOrShare() {
        LineGameActivity game = start(1, 2).get();
        solve(game);
        IntentForResult shown = shadowOf(game).getNextStartedActivityForResult();
        LineGameResultActivity result = Robolectric.buildActivity(LineGameResultActivity.class, shown.intent).setup().get();
        // The result screen shows level, pack and steps from the intent's extras.
        assertEquals("1 难度：5x5 步数：4", text(result, R.id.tvLevel) + " " + text(result, R.id.tvGameLevel) + " " + text(result, R.id.tvStep));
        // The best extra was 0, so the best line is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.tvBestStep).getVisibility());

        result.findViewById(R.id.ivShare).performClick();
        // Share goes through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).getNextStartedActivity().getAction());
        later();
        result.findViewById(R.id.ivHome).performClick();
        assertEquals(FlowLineMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        later();
        // Next level finishes the result screen; its result, fed back, moves the game to level 2
        // on a clean board.
        result.findViewById(R.id.tvNextLevel).performClick();
        assertTrue(result.isFinishing());
        shadowOf(game).receiveResult(shown.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        later();
        assertEquals("第2关 步数：0", text(game, R.id.tvLevel) + " " + text(game, R.id.tvStep));
        assertEquals(expect(LEVEL), drawn(game.getGameView()));

        LineGameResultActivity back = Robolectric.buildActivity(LineGameResultActivity.class, shown.intent).setup().get();
        // Back from a result screen finishes it and opens the launcher.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(FlowLineMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The game times the reload with System.currentTimeMillis, which follows Robolectric's clock in instrumented classes. */
    @Test
    @Config(instrumentedPackages = "com.dravorio.flowline.activity")
    public void theBannerShowsGoesOnDismissalAndComesBackAfterTwoMinutes() throws Exception {
        ActivityController<LineGameActivity> controller = start(1, 1);
        ViewGroup ads = controller.get().findViewById(R.id.express_container);
        // Waits for the banner to load into express_container.
        idleUntil(() -> ads.getChildCount() == 1);
        // The banner ad is read by reflection so the test can make it report a dismissal.
        Field field = LineGameActivity.class.getDeclaredField("bannerAd");
        field.setAccessible(true);
        ((TTNativeExpressAd) field.get(controller.get())).dislike("not interested");
        assertEquals(0, ads.getChildCount());

        // A resume 100 s after the dismissal doesn't bring the banner back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ads.getChildCount());
        // At 121 s, past two minutes, the next resume does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ads.getChildCount());
    }
}
