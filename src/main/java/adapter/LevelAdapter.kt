package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendanix.connect.dots.R
import model.LevelItem

/**
 * The level grid: a locked level shows the lock and is dimmed.
 */
class LevelAdapter : BaseQuickAdapter<LevelItem, BaseViewHolder>(R.layout.item_level) {

    override fun convert(holder: BaseViewHolder, item: LevelItem) {
        holder.setText(R.id.tvLevelNum, item.level.toString())
            .setGone(R.id.ivLock, item.isUnlocked)
        holder.itemView.alpha = if (item.isUnlocked) 1f else 0.5f
    }
}
