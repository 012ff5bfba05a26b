/*
 * Binds each followed lecturer to item_lecturer_layout: the avatar through GlideImageLoader with a
 * placeholder, plus the name, an optional title, the follower count and the introduction.
 * Implementing LoadMoreModule gives the adapter the loadMoreModule that the activity drives for
 * paging.
 */
package com.eldanex.finance.component.user.attention

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

class MyAttentionAdapter(private val mContext: Context) :
    BaseQuickAdapter<LectureInfoEntry, BaseViewHolder>(R.layout.item_lecturer_layout), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LectureInfoEntry) {
        GlideImageLoader.loadImage(
            mContext,
            item.avatar,
            holder.getView<ImageView>(R.id.iv_lecturer_header),
            R.drawable.img_loading_header)
        holder.setText(R.id.tv_title, item.name)
        // An empty title removes the title view from the layout. A non-empty one sets it visible
        // again, because holders are reused across rows.
        if (TextUtils.isEmpty(item.title)) {
            holder.setGone(R.id.tv_type, true)
        } else {
            holder.setText(R.id.tv_type, item.title)
            holder.setGone(R.id.tv_type, false)
        }
        // The follower count is formatted by parseCountNumber and given a fixed suffix.
        holder.setText(R.id.tv_fans, item.attentionCount.parseCountNumber() + " 粉丝")
        holder.setText(R.id.tv_content, item.introduce)
        // In this list the arrow is always shown and the follow button always hidden.
        holder.setVisible(R.id.iv_arrow, true)
        holder.setGone(R.id.tv_attention, true)
    }

}
