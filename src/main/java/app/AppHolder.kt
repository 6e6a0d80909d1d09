package app

import android.app.Application
import com.jp.common.weight.UpgradeDialog
import com.lxj.xpopup.XPopup
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.upgrade.UpgradeListener
import util.AppManager

/**
 * The application holder: keeps the running instance and starts the SDKs once the user agreed.
 */
open class AppHolder : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /**
     * Consent-gated start: crash report and upgrade check. An offered upgrade is shown as a popup
     * on the current activity.
     */
    fun init() {
        Beta.upgradeListener = UpgradeListener { _, strategy, _, _ ->
            val activity = AppManager.getInstance().currentActivity()
            if (strategy != null && activity != null) {
                XPopup.Builder(activity).asCustom(UpgradeDialog(activity)).show()
            }
        }
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
    }

    companion object {
        private lateinit var instance: AppHolder

        fun getInstance(): AppHolder = instance
    }
}
