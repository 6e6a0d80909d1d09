/*
 * Process-wide tap throttle: every caller shares one timestamp, taken from elapsedRealtime.
 */
package util

import android.os.SystemClock

/**
 * Drops a tap that comes within [INTERVAL] ms of the last accepted one.
 */
object ClickUtil {
    private const val INTERVAL = 500L

    // Starts one interval back, so the very first tap is accepted even right after boot.
    private var lastClick = -INTERVAL

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // E.g. accepted at 1000 ms: a tap at 1300 is dropped (300 < 500), one at 1500 passes,
        // since 500 is not under INTERVAL.
        if (now - lastClick < INTERVAL) {
            return true
        }
        lastClick = now
        return false
    }
}
