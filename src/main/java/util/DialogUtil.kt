/*
 * Shows the privacy consent dialog through XPopup as a custom popup, with the caller's callback
 * attached before it is shown.
 */
package util

import android.app.Activity
import com.jp.common.weight.PrivacyDialog
import com.lxj.xpopup.XPopup

object DialogUtil {
    /** The consent popup; back and outside taps can't close it, only its two buttons. */
    fun showPrivacyDialog(activity: Activity, callback: PrivacyDialog.PrivacyCallback) {
        val dialog = PrivacyDialog(activity)
        dialog.setOnPrivacyCallback(callback)
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }
}
