/*
 * Stateless static helpers that read the given context's resources on each call.
 */
package util;

import android.content.Context;

/**
 * dp to px and the screen width, from the context's display metrics.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dp(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
