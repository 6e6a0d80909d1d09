package navigation

import android.app.Activity
import android.content.Intent
import com.dravorio.flowline.activity.LineGameResultActivity
import com.dravorio.flowline.activity.LineLevelActivity

/** Screens opened for a result, with the extras those screens read. */
object Navigator {
    @JvmStatic
    fun reportLevelResult(activity: Activity, level: Int, pack: String, moves: Int, best: Int, requestCode: Int) {
        val intent = Intent(activity, LineGameResultActivity::class.java)
            .putExtra("level", level)
            .putExtra("type", pack)
            .putExtra("step", moves)
            .putExtra("best", best)
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun openLevelSelect(activity: Activity, pack: String, unlockedLevel: Int, requestCode: Int) {
        val intent = Intent(activity, LineLevelActivity::class.java)
            .putExtra("type", pack)
            .putExtra("data", unlockedLevel)
        activity.startActivityForResult(intent, requestCode)
    }
}
