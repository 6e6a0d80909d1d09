package com.taptap.sdk;

/**
 * Stand-in for the TapTap login SDK's RegionType, which can't be had here: the region whose
 * servers a login would use.
 */
public enum RegionType {
    CN
}
