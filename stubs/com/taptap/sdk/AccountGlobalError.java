package com.taptap.sdk;

/**
 * Stand-in for the TapTap login SDK's AccountGlobalError, which can't be had here: the error a
 * failed login hands to TapLoginHelper.TapLoginResultCallback.onLoginError.
 */
public class AccountGlobalError {
}
