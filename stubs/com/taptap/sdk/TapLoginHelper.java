package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the TapTap login SDK's TapLoginHelper, which can't be had here (a sign-in service).
 * A login completes on this machine: it makes a Profile whose unionid is a random UUID and keeps
 * it as the current profile until logout. Answers go to the registered callback synchronously,
 * inside startTapLogin. A test steers the next answer with setNextResult.
 */
public class TapLoginHelper {

    /** What the next startTapLogin answers. */
    public enum Result {
        SUCCESS, CANCEL, ERROR
    }

    private static Profile currentProfile;

    private static TapLoginResultCallback loginCallback;

    private static Result nextResult = Result.SUCCESS;

    /** Nothing to set up: there is no login server or login UI here. */
    public static void init(Context context, String clientId, LoginSdkConfig config) {
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    /** Test hook: the answer of the next startTapLogin only; later ones succeed again. */
    public static void setNextResult(Result result) {
        nextResult = result;
    }

    /**
     * The permissions are ignored here, unlike the real SDK, which asks the user for those scopes
     * during login.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        Result result = nextResult;
        nextResult = Result.SUCCESS;
        if (result == Result.CANCEL) {
            loginCallback.onLoginCancel();
        } else if (result == Result.ERROR) {
            loginCallback.onLoginError(new AccountGlobalError());
        } else {
            // The profile is in place before the callback runs, which reads it.
            currentProfile = new Profile(UUID.randomUUID().toString());
            loginCallback.onLoginSuccess(new AccessToken());
        }
    }

    public static void logout() {
        currentProfile = null;
    }

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }
}
