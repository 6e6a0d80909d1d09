/*
 * Gives the app's tests a common runner and helpers. ClickUtil's last-click time is reset before
 * each test, a loop drives the main looper until a condition holds, Room work runs on another
 * thread, and the looper's clock can be stepped.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ClickUtil;

/**
 * Base of the app's tests: each starts from a fresh app under Robolectric. The app's singletons
 * outlive a test in Robolectric's sandbox, so the tap guard's clock is put back before each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetTapGuard() throws Exception {
        Field lastClick = ClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE is used so that subtracting it from a non-negative clock reading
        // stays in long range instead of overflowing, and reads as a very long gap.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Runs the main looper until the condition holds, letting background work (Room, IO) finish. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time because background threads run on real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Sleeps between rounds so threads outside the looper can finish their work.
            Thread.sleep(10);
        }
    }

    /** Room refuses the main thread, which is the test's thread. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        // get() blocks until the work is done and rethrows any failure wrapped in
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    public static Intent nextStarted() {
        // Removes and returns the oldest started intent not yet taken, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Moves the clock past the tap guard's interval. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
