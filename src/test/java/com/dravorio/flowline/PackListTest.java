/*
 * Drives the launcher's pack list under Robolectric. It checks the ten pack names the adapter
 * holds, and that tapping a row stores the current pack and its unlocked level in ProgressStore
 * before it starts LineGameActivity. The unlocked level comes from the pack's pass record, which
 * the list reads again when it resumes, so the test writes a record off the main thread and then
 * cycles the activity. It also checks that the how-to-play, settings and back icons each act once
 * per tap guard interval.
 */
package com.dravorio.flowline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravorio.flowline.activity.FlowLineHowToPlayActivity;
import com.dravorio.flowline.activity.FlowLineMainActivity;
import com.dravorio.flowline.activity.LineGameActivity;
import com.rendanix.connect.dots.R;

import database.AppDatabase;
import entity.PassLineLevelEntity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import progress.ProgressStore;
import support.AppTest;

/** The pack list: the launcher screen. */
public class PackListTest extends AppTest {

    /**
     * Clicks the row bound at that position. The holder is null until the list has laid that row
     * out, so callers wait for it first.
     */
    private static void tapPack(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void launcherListsTheTenPacks() {
        FlowLineMainActivity activity = Robolectric.buildActivity(FlowLineMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFlowLine);
        assertEquals(Arrays.asList("5x5", "6x6", "7x7", "8x8", "9x9", "10x10", "11x11", "12x12", "13x13", "14x14"),
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    @Test
    public void tappingAPackStartsTheGameAfterItsPassRecord() throws Exception {
        ActivityController<FlowLineMainActivity> controller = Robolectric.buildActivity(FlowLineMainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvFlowLine);
        // setup() alone may not have bound row 1 yet, so the looper runs until it has.
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);

        tapPack(list, 1);
        assertEquals("6x6", ProgressStore.INSTANCE.getCurrentPack());
        // No pass record exists for 6x6 yet, so level 1 is the one unlocked.
        assertEquals(1, ProgressStore.INSTANCE.getUnlockedLevel());
        Intent game = nextStarted();
        assertEquals(LineGameActivity.class.getName(), game.getComponent().getClassName());

        // A level passed in the game counts once the list is resumed.
        offMain(() -> {
            AppDatabase.getInstance().database().getPassLevelDao().insert(new PassLineLevelEntity("6x6", 3));
            return null;
        });
        controller.pause().resume();
        // The row is tapped again on each round because the reload after resume is asynchronous;
        // passed stage 3 unlocks level 4.
        idleUntil(() -> {
            tapPack(list, 1);
            return ProgressStore.INSTANCE.getUnlockedLevel() == 4;
        });
        // 5x5 has no record, so its unlocked level is back at 1: records are kept per pack.
        tapPack(list, 0);
        assertEquals("5x5", ProgressStore.INSTANCE.getCurrentPack());
        assertEquals(1, ProgressStore.INSTANCE.getUnlockedLevel());
    }

    @Test
    public void iconsOpenTheirScreensOnceAndBackCloses() {
        FlowLineMainActivity activity = Robolectric.buildActivity(FlowLineMainActivity.class).setup().get();
        View howToPlay = activity.findViewById(R.id.tvHowToPlay);
        howToPlay.performClick();
        // The clock does not move between the two taps, so the guard lets only the first one
        // through.
        howToPlay.performClick();
        assertEquals(FlowLineHowToPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull("a fast second tap opens nothing", nextStarted());

        // Steps the clock past the guard so the settings tap counts.
        later();
        activity.findViewById(R.id.ivSetting).performClick();
        assertEquals("com.dravorio.flowline.activity.CommonSettingActivity", nextStarted().getComponent().getClassName());

        later();
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
