/*
 * Binds flower-ranking rows: the first three positions show medal images and later positions show
 * their 1-based rank as text, then each row loads the avatar with Glide and fills in name, user id
 * and flower count. Rank comes from the row's layout position, not from the item's ranking field.
 */
package com.eldanex.finance.component.live.room.celebration

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber

/**
 * 鲜花榜adapter
 * */
class CelebrationRankAdapter :
    BaseQuickAdapter<FlowerRankListEntry, BaseViewHolder>(R.layout.item_celebration_rank) {

    override fun convert(holder: BaseViewHolder, item: FlowerRankListEntry) {
        // Both views are set on every bind because rows are recycled; a reused top-three row would
        // otherwise keep its number text hidden or its medal showing.
        when (holder.layoutPosition) {
            0 -> {
                holder.setVisible(R.id.iv_rank_num,true)
                holder.setGone(R.id.tv_rank_num,true)
                holder.setImageResource(R.id.iv_rank_num, R.drawable.img_celebration_ran1)
            }
            1 -> {
                holder.setVisible(R.id.iv_rank_num,true)
                holder.setGone(R.id.tv_rank_num,true)
                holder.setImageResource(R.id.iv_rank_num, R.drawable.img_celebration_ran2)
            }
            2 -> {
                holder.setVisible(R.id.iv_rank_num,true)
                holder.setGone(R.id.tv_rank_num,true)
                holder.setImageResource(R.id.iv_rank_num, R.drawable.img_celebration_ran3)
            }
            else -> {
                holder.setGone(R.id.iv_rank_num,true)
                holder.setVisible(R.id.tv_rank_num,true)
                // Position is zero-based, so position 3 shows 4.
                holder.setText(R.id.tv_rank_num, (holder.layoutPosition + 1).toString())
            }
        }

        // Avatar loads use the application context rather than the row's view context.
        GlideImageLoader.loadImage(AppUtil.getAppContext(), item.headImg, holder.getView<ImageView>(R.id.iv_user_icon))
        holder.setText(R.id.tv_rank_name, item.uName)
        holder.setText(R.id.tv_user_id, item.uId.toString())
        holder.setText(
            R.id.tv_flower_count, item.flowerNum.parseCountNumber()
        )
    }
}
