/*
 * Builds an ACTION_SEND text intent holding the app's label and wraps it in a chooser with no
 * title, so the user picks the target app each time.
 */
package util

import android.app.Activity
import android.content.Intent

object ShareUtil {
    /** Offers the app's name as plain text to any app that takes ACTION_SEND. */
    fun share(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.applicationInfo.loadLabel(activity.packageManager).toString())
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
