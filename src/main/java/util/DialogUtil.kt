package util

import android.app.Activity
import com.jp.common.weight.PrivacyDialog
import popup.PopupFactory

object DialogUtil {
    /** The consent popup; back and outside taps can't close it, only its two buttons. */
    fun showPrivacyDialog(activity: Activity, callback: PrivacyDialog.PrivacyCallback) {
        val dialog = PrivacyDialog(activity)
        dialog.setOnPrivacyCallback(callback)
        PopupFactory.Builder(activity)
            .cancelOnBack(false)
            .cancelOnOutside(false)
            .custom(dialog)
            .show()
    }
}
