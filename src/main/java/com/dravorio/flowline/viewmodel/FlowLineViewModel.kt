/*
 * Runs database reads and writes for passed levels and best-time records off the main thread, and
 * publishes read results through two observable holders. Inserts switch to the IO dispatcher and
 * return nothing to the caller. Queries fetch on IO, then assign the result back on
 * viewModelScope's main dispatcher, where LiveData.value may be set. The holders stay empty until
 * the matching query method is called.
 */
package com.dravorio.flowline.viewmodel

import database.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import entity.BestLineTimeEntity
import entity.PassLineLevelEntity
import com.jp.common.base.viewmodel.BaseViewModel
import game.levels.LevelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowLineViewModel : BaseViewModel() {
    private val levels = MutableLiveData<List<PassLineLevelEntity>?>()
    /**
     * Returns the mutable holder itself; observers see each list set by queryAllPassLineLevel.
     */
    fun getLevels() = levels

    private val bestLines = MutableLiveData<List<BestLineTimeEntity>?>()
    fun getBestLines() = bestLines

    fun insertBestLine(bestLine: BestLineTimeEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppDatabase.getInstance().database().bestRecordDao.insert(bestLine)
            }
        }
    }

    fun insertPassLineLevel(level: PassLineLevelEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppDatabase.getInstance().database().passLevelDao.insert(level)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so overlapping calls can finish in either order and
     * the last to finish sets the value.
     */
    fun queryAllPassLineLevel() {
        viewModelScope.launch {
            // A failed query posts null
            val list = withContext(Dispatchers.IO) {
                try {
                    AppDatabase.getInstance().database().passLevelDao.getAll()
                } catch (e: Exception) {
                    null
                }
            }
            // Runs after withContext resumes on the main dispatcher, which is required for setting
            // value directly.
            levels.value = list
        }
    }

    /**
     * Results cover only records whose game id matches gameId; observers of getBestLines receive
     * them.
     */
    fun queryBestStepLine(gameId: String) {
        viewModelScope.launch {
            // A failed query posts null
            val list = withContext(Dispatchers.IO) {
                try {
                    AppDatabase.getInstance().database().bestRecordDao.queryByGameId(gameId)
                } catch (e: Exception) {
                    null
                }
            }
            bestLines.value = list
        }
    }

    /**
     * Asks the repository for the level count of ten board sizes, 5x5 through 14x14, on IO; the
     * returned counts are discarded.
     */
    fun loadPack() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                LevelRepository.getInstance().getLevelCount("5x5")
                LevelRepository.getInstance().getLevelCount("6x6")
                LevelRepository.getInstance().getLevelCount("7x7")
                LevelRepository.getInstance().getLevelCount("8x8")
                LevelRepository.getInstance().getLevelCount("9x9")
                LevelRepository.getInstance().getLevelCount("10x10")
                LevelRepository.getInstance().getLevelCount("11x11")
                LevelRepository.getInstance().getLevelCount("12x12")
                LevelRepository.getInstance().getLevelCount("13x13")
                LevelRepository.getInstance().getLevelCount("14x14")
            }
        }
    }
}
