package com.taptap.sdk;

/**
 * Stand-in for the TapTap login SDK's LoginSdkConfig, which can't be had here. The real one sets
 * the login UI and the server region; the local login of this stand-in has neither, so the values
 * are taken and not kept.
 */
public class LoginSdkConfig {

    public LoginSdkConfig(boolean roundCorner, boolean landscape, RegionType regionType) {
    }
}
