package animation;

/**
 * Stand-in for XPopup's popup animation choice (renamed in this app), which can't be had here.
 * The stand-in popup appears without animation, so that is the one choice.
 */
public enum PopupEffect {
    NONE
}
