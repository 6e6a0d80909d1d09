package titlebar;

import com.rendanix.connect.dots.R;

/**
 * Stand-in for the TitleBar library's back icons (renamed in this app), which can't be had here:
 * the white arrow for dark bars and the black arrow for light ones.
 */
public final class BarIcons {
    public static final int backIconLight = R.drawable.bar_arrow_left_white;

    public static final int backIconDark = R.drawable.bar_arrow_left_black;
}
