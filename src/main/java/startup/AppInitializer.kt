/*
 * Start-up goes through the one shared instance: AppManager is registered first so every later
 * activity is tracked, then the database opens, and app.init runs only when the stored "agree"
 * flag is true.
 */
package startup

import app.AppHolder
import database.AppDatabase
import util.AppManager
import util.SpUtil

/**
 * The app's start-up: activity tracking, the database under the given name, and the SDKs when the
 * user has already agreed to the privacy terms.
 */
class AppInitializer {

    fun init(app: AppHolder, name: String) {
        app.registerActivityLifecycleCallbacks(AppManager.getInstance())
        AppDatabase.init(app, name)
        // An unset flag reads false in SpUtil, so on a first run the SDKs wait for consent.
        if (SpUtil.getBoolean("agree")) {
            app.init()
        }
    }

    companion object {
        private val instance = AppInitializer()

        fun getInstance() = instance
    }
}
