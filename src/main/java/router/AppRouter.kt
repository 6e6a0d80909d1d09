package router

import android.content.Intent
import android.os.Bundle
import app.AppHolder
import com.dravorio.flowline.activity.AboutUsActivity
import com.dravorio.flowline.activity.CommonSettingActivity
import com.dravorio.flowline.activity.WebViewActivity

object AppRouter {
    fun toSetting() = startScreen(CommonSettingActivity::class.java)

    /** The bundle's "from" picks the page: 0 the privacy policy, 1 the user terms. */
    fun toWebView(bundle: Bundle) = startScreen(WebViewActivity::class.java, bundle)

    fun toAboutUs() = startScreen(AboutUsActivity::class.java)
}

/** Starts a screen from the application context, so it needs a new task. */
internal fun startScreen(screen: Class<*>, extras: Bundle? = null) {
    val app = AppHolder.getInstance()
    val intent = Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (extras != null) {
        intent.putExtras(extras)
    }
    app.startActivity(intent)
}
