package screen

import android.app.Activity
import androidx.core.content.ContextCompat
import com.rendanix.connect.dots.R

class ScreenHelper {
    companion object {
        /** Paints the status bar in the theme colour. */
        fun setup(activity: Activity) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.theme_color)
        }
    }
}
