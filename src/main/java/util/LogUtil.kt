/*
 * Writes debug-level messages under one fixed tag; @JvmStatic lets Java call LogUtil.log directly.
 */
package util

import android.util.Log

object LogUtil {
    private const val TAG = "FlowLine"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
