package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the TapTap anti-addiction UI kit, which can't be had here (part of a sign-in
 * service). startup answers the callback given to init synchronously, inside startup, with code
 * 500 ("may play"); there is no real-name or play-time server, so the session is only its user
 * (set by startup) and an in-game flag: enterGame sets it, leaveGame clears it, logout ends both.
 * A test steers the next code with setNextCode (e.g. 1001, 9002).
 */
public class AntiAddictionUIKit {

    private static AntiAddictionUICallback callback;

    private static int nextCode = 500;

    private static String userId;

    private static boolean inGame;

    /**
     * The activity, clientId and config are ignored here, unlike the real kit, which uses the
     * clientId to identify the game to its server.
     */
    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    /** Test hook: the code of the next startup only; later ones answer 500 again. */
    public static void setNextCode(int code) {
        nextCode = code;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userId) {
        int code = nextCode;
        nextCode = 500;
        AntiAddictionUIKit.userId = userId;
        callback.onCallback(code, Collections.emptyMap());
    }

    public static void enterGame() {
        inGame = true;
    }

    public static void leaveGame() {
        inGame = false;
    }

    public static void logout() {
        userId = null;
        inGame = false;
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean isInGame() {
        return inGame;
    }

    public interface AntiAddictionUICallback {
        void onCallback(int code, Map<String, Object> extras);
    }
}
