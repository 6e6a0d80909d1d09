package router

import com.dravorio.flowline.activity.FlowLineHowToPlayActivity
import com.dravorio.flowline.activity.FlowLineMainActivity
import com.dravorio.flowline.activity.LineGameActivity

object FlowLineRouter {
    fun toGame() = startScreen(LineGameActivity::class.java)

    fun toHowToPlay() = startScreen(FlowLineHowToPlayActivity::class.java)

    fun toMain() = startScreen(FlowLineMainActivity::class.java)
}
