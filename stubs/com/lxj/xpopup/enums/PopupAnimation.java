package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's popup animation choice, which can't be had here. The stand-in popup
 * appears without animation, so that is the one choice.
 */
public enum PopupAnimation {
    NoAnimation
}
