package com.taptap.sdk;

/**
 * Stand-in for the TapTap login SDK's Profile, which can't be had here: the signed-in user, made
 * locally by TapLoginHelper.startTapLogin.
 */
public class Profile {
    /**
     * Only the unionid is kept here; the real Profile also carries the user's name, avatar and
     * openid.
     */
    private final String unionid;

    Profile(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }
}
