/*
 * Looks up this app's own package info, with no extra flags, to read its version name.
 */
package util

import android.content.Context

object VersionUtil {
    /** The installed build's versionName, or "" when the manifest gives none. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
