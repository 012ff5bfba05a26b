/*
 * Binds thread entries to two row layouts chosen by item type, and hides a row's timestamp when it
 * is close in time to the row above. convert reads the previous entry in data, so timestamp
 * visibility depends on the order the activity supplies.
 */
package com.eldanex.finance.component.message.neican

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.extension.DateFormatUtils
import java.text.SimpleDateFormat

class NeicanDetailsAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<NeiCanEntry, BaseViewHolder>(null) {

    init {
        // Each NeiCanEntry must report type 28 or 29 through the library's multi-item interface;
        // type 28 uses the layout with icon_avatar_me, and any other type uses the
        // icon_avatar_other branch in convert.
        addItemType(28, R.layout.item_content_neican_me)
        addItemType(29, R.layout.item_content_neican_other)
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(time: String?, before: String?): String? {
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val time_start = simpleDateFormat.parse(time)
            val time_end = simpleDateFormat.parse(before)

            val between: Long = time_start!!.time - time_end!!.time
            val min = between / (60 * 1000)
            // The whole gap in minutes decides: 5 minutes or more shows the time. Negative gaps are
            // always hidden.
            if (min >= 5) {
                return time!!.substring(11)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun convert(holder: BaseViewHolder, item: NeiCanEntry) {
        // The shown text always comes from second2TimeDesc; getTime's result only decides
        // visibility.
        holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(item.created_at))
        // The first row always shows its time, since it has no earlier row to compare with.
        if (holder.adapterPosition == 0) {
            holder.setGone(R.id.tv_time, false)
        } else {
            if (getTime(item.created_at, data[holder.adapterPosition - 1].created_at) != null) {
                holder.setGone(R.id.tv_time, false)
            } else {
                holder.setGone(R.id.tv_time, true)
            }
        }
        holder.setText(R.id.tv_content, item.content)
        when (holder.itemViewType) {
            28 -> {
                GlideImageLoader.loadImage(mContext, item.user_avatar, holder.getView<ImageView>(R.id.icon_avatar_me), R.drawable.img_loading_header)
            }
            else -> {
                GlideImageLoader.loadImage(mContext, item.lecturer_avatar, holder.getView<ImageView>(R.id.icon_avatar_other), R.drawable.img_loading_header)
            }
        }

    }


}
