/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package util

import android.widget.Toast
import app.AppHolder

object ToastUtil {
    fun show(message: String) {
        Toast.makeText(AppHolder.getInstance(), message, Toast.LENGTH_SHORT).show()
    }
}
