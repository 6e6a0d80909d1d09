/*
 * Runs one puzzle level at a time: it reads a level string from LevelRepository, has a new
 * BoardView parse it, counts the player's moves and shows the best stored move count for that
 * level. When the board reports completion, it raises the unlocked level, saves a better move
 * count through the view model, and opens the result screen with request code 8. Level selection
 * uses request code 9, and onActivityResult rebuilds the board with the level it gets back. A
 * banner ad loads in initView, is added to its container only after it renders, and loads again on
 * resume once two minutes have passed since the player dismissed it.
 */
package com.dravorio.flowline.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.rendanix.connect.dots.R
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.dravorio.flowline.dialog.SelectNextPackDialog
import com.dravorio.flowline.viewmodel.FlowLineViewModel
import app.AppHolder
import base.BaseBindingActivity
import ui.binding.BaseGameBinding
import dots.board.BoardView
import entity.BestLineTimeEntity
import entity.PassLineLevelEntity
import game.levels.LevelRepository
import app.media.MusicPlayer
import navigation.Navigator
import progress.ProgressStore
import util.ClickUtil
import util.LogUtil
import util.ScreenUtil

@Route(path = "/flowLine/LineGameActivity")
class LineGameActivity : BaseBindingActivity<FlowLineViewModel, BaseGameBinding>(), View.OnClickListener {

    /**
     * Replaced by a new board on every startLevel, which first removes the old one from
     * layoutContainer, so only one board is attached at a time.
     */
    var gameView: BoardView? = null
        private set
    /**
     * Side length of the square board in pixels. initView sets it before the first startLevel,
     * which uses it for the board's layout params.
     */
    private var boardSize = 0
    private var bestRecord: BestLineTimeEntity? = null
    private var nextPackDialog: SelectNextPackDialog? = null
    /**
     * Set to zero by startLevel, by restart and after each completed level; onMoveMade is the only
     * place that increases it.
     */
    var moveCount = 0
    private var adNative: TTAdNative? = null
    private var bannerAd: TTNativeExpressAd? = null
    /**
     * Time of the last successful ad load. onRenderFail logs the time since then.
     */
    private var loadTime: Long = 0
    /**
     * Set when the player dismisses the banner; 0 means no reload is pending in onResume.
     */
    private var lastLoadTime: Long = 0
    /**
     * Makes onDownloadActive log only on its first call, not on every progress update.
     */
    private var downloading: Boolean = false
    private var packName = "5x5"
    /**
     * Holds whatever the repository returned for the current level, null included.
     */
    var pathString: String? = null
        private set
    private val bannerCodeId = "YOUR_BANNER_CODE_ID"
    /**
     * startLevel and its board callback also take a parameter named levelNumber, so inside them
     * this field is reached only through this@LineGameActivity.
     */
    private var levelNumber = 1
    private val viewModel: FlowLineViewModel by viewModels()

    override fun layoutId(): Int = R.layout.activity_line_game

    override fun showMessage(message: String) {
    }

    override fun initData() {
    }

    /**
     * The ad client must exist before loadBannerAd, and boardSize must be set before startLevel
     * builds the board.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initAdNative()
        packName = ProgressStore.currentPack
        levelNumber = ProgressStore.unlockedLevel
        // The record key is the pack name joined to the level number, e.g. "5x5" and 3 give
        // "5x53".
        viewModel.queryBestStepLine(packName + levelNumber)
        dataBinding.apply {
            backIcon.setOnClickListener(this@LineGameActivity)
            tipsIcon.setOnClickListener(this@LineGameActivity)
            selectLevelIcon.setOnClickListener(this@LineGameActivity)
            restartIcon.setOnClickListener(this@LineGameActivity)
            titleBar.setTitleText("${resources.getString(R.string.taste_line)}（${ProgressStore.currentPack}）")
            levelText.text = resources.getString(R.string.level, levelNumber)
            stepText.text = resources.getString(R.string.move_str2, moveCount)
            bestStepText.visibility = View.GONE
        }
        val paramsBoard = dataBinding.boardContainer.layoutParams as FrameLayout.LayoutParams
        paramsBoard.marginStart = ScreenUtil.dp(this, 6)
        paramsBoard.marginEnd = ScreenUtil.dp(this, 6)
        val padding = ScreenUtil.dp(this, 5)
        dataBinding.boardContainer.setPadding(padding, padding, padding, padding)
        dataBinding.boardContainer.layoutParams = paramsBoard
        // 44 / 2 is integer division and gives 22, so the board is the screen width less 22 dp,
        // scaled through ScreenUtil.dp.
        boardSize = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp(this, 44 / 2)
        val params = dataBinding.bottomMenu.layoutParams as FrameLayout.LayoutParams
        // A top margin equal to the screen width puts the menu below the square board area.
        params.topMargin = ScreenUtil.getScreenWidth(this)
        dataBinding.bottomMenu.layoutParams = params
        startLevel(packName, levelNumber)
        loadBannerAd(bannerCodeId)
    }

    private fun initAdNative() {
        adNative = TTAdSdk.getAdManager().createAdNative(this)
    }

    /**
     * Clears any banner that is showing, then asks for one ad of 300×45. The result is handled in
     * the listener, so nothing is shown until it renders.
     */
    private fun loadBannerAd(codeId: String) {
        dataBinding.expressContainer.removeAllViews()
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(300f, 45f)
            .build()
        adNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                LogUtil.log("load error : $code, $message")
                dataBinding.expressContainer.removeAllViews()
            }

            // An empty result keeps the current state. Otherwise the previous ad is destroyed
            // before its field is replaced, so only the newest ad stays alive.
            override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                if (list == null || list.isEmpty()) return
                bannerAd?.destroy()
                bannerAd = list[0]
                // 30 * 1000 is 30000 ms between carousel slides.
                bannerAd?.setSlideIntervalTime(30 * 1000)
                bannerAd?.render()
                bindBannerAd(bannerAd)
                loadTime = System.currentTimeMillis()
                LogUtil.log("load success!")
            }
        })
    }

    /**
     * Interaction and dislike callbacks are set on every ad. A download listener is added only
     * when the interaction type is 4.
     */
    private fun bindBannerAd(ad: TTNativeExpressAd?) {
        ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                LogUtil.log("广告被点击")
            }

            override fun onAdShow(view: View, type: Int) {
                LogUtil.log("广告展示")
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                LogUtil.log("render fail: ${System.currentTimeMillis() - loadTime}")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                LogUtil.log("渲染成功")
                // Removing first keeps the container to at most one rendered banner view.
                dataBinding.expressContainer.removeAllViews()
                dataBinding.expressContainer.addView(view)
            }
        })
        bindDislikeCallback(ad)

        // 4: download-type ad
        if (ad?.interactionType != 4) {
            return
        }
        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {}
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                if (!downloading) {
                    downloading = true
                    LogUtil.log("下载中，点击暂停")
                }
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                LogUtil.log("下载暂停，点击继续")
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                LogUtil.log("下载失败，点击重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                LogUtil.log("安装完成，点击图片打开")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                LogUtil.log("点击安装")
            }
        })
    }

    /**
     * A dislike choice removes the banner at once and starts the two-minute wait that onResume
     * checks before reloading.
     */
    private fun bindDislikeCallback(ad: TTNativeExpressAd?) {
        ad?.setDislikeCallback(this@LineGameActivity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                LogUtil.log("点击 $value")
                dataBinding.expressContainer.removeAllViews()
                lastLoadTime = System.currentTimeMillis()
                if (enforce) {
                    LogUtil.log("模版Banner 穿山甲sdk强制将view关闭了")
                }
            }

            override fun onCancel() {
                LogUtil.log("点击取消 ")
            }
        })
    }

    /**
     * Only the first entry of the list becomes bestRecord. An empty or null list hides the
     * best-move text but leaves bestRecord as it is.
     */
    override fun createObserver() {
        viewModel.getBestLines().observe(this) { bestList ->
            if (bestList.isNullOrEmpty()) {
                dataBinding.bestStepText.visibility = View.GONE
            } else {
                dataBinding.bestStepText.visibility = View.VISIBLE
                bestRecord = bestList[0]
                dataBinding.bestStepText.apply {
                    text = resources.getString(R.string.best_str, "${bestRecord?.steps}")
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Makes the board visible again, since restart hides it, then parses the level string into it.
     * A null string leaves the board's old path in place and does not change the current pack.
     */
    private fun loadLevel(packName: String, progress: Int) {
        if (gameView?.isShown() != true) {
            gameView?.visibility = View.VISIBLE
        }
        val levelString: String? = LevelRepository.getInstance().getLevel(packName, progress)
        pathString = levelString
        if (levelString != null) {
            ProgressStore.currentPack = packName
            gameView?.apply {
                parseLevel(levelString)
                invalidate()
            }
        }
    }

    /**
     * Builds a fresh board for the given level and queries that level's best record. The
     * select-level button is shown only for levels 1 to 5.
     */
    private fun startLevel(packName: String, levelNumber: Int) {
        dataBinding.selectLevelIcon.visibility = if (levelNumber <= 5) View.VISIBLE else View.GONE
        val packSize: Int = LevelRepository.getInstance().getLevelCount(packName)
        if (levelNumber > packSize) {
            showSelectPackDialog()
        }
        // Clamps the stored level to the pack size, e.g. 31 in a 30-level pack becomes 30.
        if (this.levelNumber > packSize) {
            this.levelNumber = packSize
        }
        // Cleared so a record from the previous level is not compared with this level's moves
        // before the observer supplies a new one; the move count starts again for every level.
        bestRecord = null
        moveCount = 0
        viewModel.queryBestStepLine(this.packName + levelNumber)
        dataBinding.apply {
            levelText.text = resources.getString(R.string.level, this@LineGameActivity.levelNumber)
            stepText.text = resources.getString(R.string.move_str2, moveCount)
        }
        // The previous level's board leaves, so only this level's board takes touches.
        dataBinding.layoutContainer.removeView(gameView)
        gameView = BoardView(this).also {
            it.onGameCallBack = object : BoardView.GameCallBack {
                override fun onMoveMade() {
                    moveCount += 1
                    dataBinding.stepText.text = resources.getString(R.string.move_str2, moveCount)
                }

                override fun onLevelCompleted() {
                    this@LineGameActivity.levelNumber++
                    if (this@LineGameActivity.levelNumber >= ProgressStore.unlockedLevel) {
                        ProgressStore.unlockedLevel = this@LineGameActivity.levelNumber
                        viewModel.insertPassLineLevel(PassLineLevelEntity(this@LineGameActivity.packName, levelNumber))
                    }
                    // With no stored record the count is saved and 0 is reported. With a record of
                    // 12, finishing in 10 saves and reports 10, while finishing in 14 reports 12
                    // and saves nothing.
                    val bestMove = if (bestRecord == null) {
                        submitRecord(levelNumber, moveCount)
                        0
                    } else {
                        if (bestRecord!!.steps > moveCount) {
                            submitRecord(levelNumber, moveCount)
                            moveCount
                        } else bestRecord!!.steps
                    }
                    // Request code 8 matches the branch in onActivityResult that starts the next
                    // level.
                    Navigator.reportLevelResult(
                        this@LineGameActivity,
                        levelNumber,
                        packName,
                        moveCount,
                        bestMove,
                        8
                    )
                    moveCount = 0
                }
            }
        }
        gameView?.apply {
            // Square, boardSize by boardSize. The board must be attached before loadLevel makes it
            // visible and draws it.
            layoutParams = FrameLayout.LayoutParams(boardSize, boardSize)
            dataBinding.layoutContainer.addView(gameView)
            addGuideView()
            addPairView()
            loadLevel(packName, levelNumber)
        }
    }

    /**
     * 弹出选择下一个题包对话框
     */
    private fun showSelectPackDialog() {
        // Stops a second dialog from opening while one is still showing.
        if (nextPackDialog?.isShow == true) return
        nextPackDialog = SelectNextPackDialog(this).apply {
            setOnSelectPackCallback(object : SelectNextPackDialog.OnSelectPackCallback {
                // Confirm closes the activity. Cancel restarts play in the pack that ProgressStore
                // now holds.
                override fun onConfirm() {
                    nextPackDialog = null
                    finish()
                }

                override fun onCancel() {
                    nextPackDialog = null
                    packName = ProgressStore.currentPack
                    startLevel(packName, levelNumber)
                }
            })
        }
        // Back press and outside touches cannot dismiss the dialog, so it closes only through one
        // of its two callbacks.
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.values()[0])
            .navigationBarColor(ContextCompat.getColor(this, R.color.theme_color))
            .isLightNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                }
            })
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(nextPackDialog)
            .show()
        // The dialog's text exists once the popup has been created by show().
        nextPackDialog?.showLastPack(packName)
    }

    override fun onClick(view: View?) {
        // Taps that ClickUtil counts as too quick are ignored.
        if (ClickUtil.isFastClick()) return
        when (view?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivRestart -> {
                moveCount = 0
                dataBinding.stepText.text = resources.getString(R.string.move_str2, moveCount)
                // Hidden here, then shown again by loadLevel after the path reloads.
                gameView?.visibility = View.INVISIBLE
                MusicPlayer.getInstance().play(AppHolder.getInstance(), "button_tap.mp3")
                // Restart reloads the same level string into the existing board instead of
                // building a new one.
                loadLevel(packName, levelNumber)
            }
            R.id.ivTips -> { //提示
                gameView?.showSolution()
            }
            R.id.ivSelectLevel -> { //选择题库
                // Request code 9 matches the level-selection branch in onActivityResult.
                Navigator.openLevelSelect(this, packName, ProgressStore.unlockedLevel, 9)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK leave the current board as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // returned from the level result screen
                8 -> {
                    packName = ProgressStore.currentPack
                    startLevel(packName, levelNumber)
                }
                // returned from level selection
                9 -> {
                    data?.let { intent ->
                        val level = intent.getIntExtra("data", 0)
                        // An extra of 0, which is also the default when the extra is missing,
                        // starts no level.
                        if (level != 0) {
                            packName = ProgressStore.currentPack
                            levelNumber = level
                            startLevel(packName, levelNumber)
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the count under the same pack-plus-level key that queryBestStepLine reads, e.g. "5x5"
     * and 3 give "5x53".
     */
    private fun submitRecord(levelNumber: Int, moveCount: Int) {
        viewModel.insertBestLine(BestLineTimeEntity(packName + levelNumber, moveCount))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last banner ad together with the activity; a reload releases the one before.
        bannerAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // For example, a banner dismissed 150 s ago reloads here, and then the time resets to 0 so
        // the next resume does not reload it again.
        if (lastLoadTime != 0L && (System.currentTimeMillis() - lastLoadTime) > 120 * 1000) {
            LogUtil.log("--------------onResume--------reload------------------")
            loadBannerAd(bannerCodeId)
            lastLoadTime = 0
        }
    }
}
