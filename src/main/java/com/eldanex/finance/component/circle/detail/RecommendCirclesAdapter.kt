/*
 * Binds each CircleInfoEntry to a recommendation row: the avatar loads through GlideImageLoader
 * with a loading placeholder, then come a type label, name, introduction, view and fan counts
 * formatted by parseCountNumber, and a recommendation line. BaseQuickAdapter calls convert for
 * every bound row, and convert sets every text, so recycled rows keep nothing from earlier items.
 */
package com.eldanex.finance.component.circle.detail

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

class RecommendCirclesAdapter(private val mContext: Context) :
    BaseQuickAdapter<CircleInfoEntry, BaseViewHolder>(R.layout.item_circles_recmmend_layout) {

    override fun convert(holder: BaseViewHolder, item: CircleInfoEntry) {
        //图像
        val avatarView = holder.getView<ImageView>(R.id.iv_avatar)
        GlideImageLoader.loadImage(
            mContext,
            item.headImage,
            avatarView,
            R.drawable.img_loading_header
        )
        //类型
        when (item.type) {
            // Only type values 1 and 2 have their own labels; any other value, including unknown
            // ones, gets the third label.
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        //标题
        holder.setText(R.id.tv_title, item.name)
        //简介
        holder.setText(R.id.tv_info, item.introduce)
        //浏览量
        holder.setText(R.id.tv_views, "浏览 " + item.viewNum.parseCountNumber())
        //粉丝量
        holder.setText(R.id.tv_fans, "粉丝 " + item.fansNum.parseCountNumber())
        //推荐语
        if (item.recommend.isNullOrEmpty()) {
            // With no recommend text, the row falls back to a sentence built around addFansNum,
            // the 30-day join count.
            holder.setText(
                R.id.tv_recommend, "近30天有" + item.addFansNum.parseCountNumber() + "人加入此圈"
            )
        } else {
            holder.setText(R.id.tv_recommend, item.recommend)
        }
    }
}
