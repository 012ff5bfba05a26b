/*
 * Binds service chat messages to two row layouts chosen by item type 28 or 29, filling in content,
 * avatar and a time label. convert shows the time label on the first row. It also shows it on any
 * row whose created_at is at least five whole minutes after the previous row's, and uses getTime
 * only for that gap test.
 */
package com.eldanex.finance.component.contact.service

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.extension.DateFormatUtils
import java.text.SimpleDateFormat
import java.util.Date

class ChatWithOthersAdapter(
    data: MutableList<MultiItemEntity>? = null,
    val mContext:Context
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // Each item's type must be one of these two values for the adapter to find a layout.
        addItemType(28, R.layout.item_content_neican_me)
        addItemType(29, R.layout.item_content_neican_other)
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(time: String?, before: String?): String? {
        // Both strings must match this pattern. A null or malformed value makes parse throw, which
        // is caught and gives null.
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val timeDate: Date = fmt.parse(time)
            val beforeDate = fmt.parse(before)

            // timeDate.getTime() 得到的是毫秒

            val between: Long = timeDate.getTime() - beforeDate.getTime()
            // The whole gap in minutes decides: 5 minutes or more shows the time.
            if (between / (60 * 1000) >= 5) {
                // Index 11 skips the date and the space, leaving HH:mm:ss. Example: before
                // 10:02:31 and time 10:07:30 on the same day is 299 seconds, 4 whole minutes, so
                // null; 10:07:31 gives 5 and returns "10:07:31".
                return time!!.substring(11)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null

    }
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // This item and the previous one read below are both cast to ServiceChatMessageEntry, so
        // any other entity type in the list fails here.
        val mItem: ServiceChatMessageEntry= item as ServiceChatMessageEntry

        // The label text comes from second2TimeDesc; getTime's returned string only decides
        // whether the label is visible.
        helper.setText(
            R.id.tv_time,
            DateFormatUtils.second2TimeDesc(mItem.created_at)
        )

        // The first row has nothing before it to compare with, so its label always shows.
        if (0 == helper.adapterPosition) {
            helper.setGone(R.id.tv_time,false)
        } else {
            val timeDiff = getTime(mItem.created_at, (data[helper.adapterPosition-1] as ServiceChatMessageEntry).created_at)
            if (timeDiff != null) {
                helper.setGone(R.id.tv_time,false)
            } else {
                // Hidden when the gap is under five minutes, negative, or unparsable.
                helper.setGone(R.id.tv_time,true)
            }
        }
        helper.setText(
            R.id.tv_content,
            mItem.content
        )

        // Type 28 rows load user_avatar into the "me" avatar view. Every other type loads
        // lecturer_avatar into the "other" view, with the same placeholder.
        if (helper.itemViewType == 28) {
            //我
            GlideImageLoader.loadImage(
                    mContext, mItem.user_avatar,
                    helper.getView<ImageView>(R.id.icon_avatar_me),
                R.drawable.img_loading_header
                 )
        } else {
            GlideImageLoader.loadImage(
                mContext,mItem.lecturer_avatar,
                helper.getView<ImageView>(R.id.icon_avatar_other),
                R.drawable.img_loading_header
            )
        }

    }
}
