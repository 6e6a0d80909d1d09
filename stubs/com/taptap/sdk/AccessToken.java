package com.taptap.sdk;

/**
 * Stand-in for the TapTap login SDK's AccessToken, which can't be had here: the token a finished
 * login hands to TapLoginHelper.TapLoginResultCallback.onLoginSuccess. No server issues one, so it
 * carries nothing.
 */
public class AccessToken {
}
