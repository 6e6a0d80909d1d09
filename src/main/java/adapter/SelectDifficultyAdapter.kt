package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendanix.connect.dots.R

/**
 * The list of pack names ("5x5" ... "14x14") on the main screen.
 */
class SelectDifficultyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_difficulty) {

    fun setDifficultyList(list: List<String>) {
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvDifficulty, item)
    }
}
