/*
 * Reads and writes boolean flags in the default preferences of the application instance, looked up
 * afresh on every call; an unset key reads as false.
 */
package util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.AppHolder;

/**
 * Flags kept in the app's default SharedPreferences.
 */
public final class SpUtil {
    private SpUtil() {
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppHolder.Companion.getInstance());
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk later, so a getBoolean right after sees
        // the new value.
        preferences().edit().putBoolean(key, value).apply();
    }
}
