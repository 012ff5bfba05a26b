/*
 * Binds each LectureInfoEntry into an item_lecturer_layout row of a list that supports load-more
 * paging. It shows the avatar through Glide, the name, an optional title tag, a count line, the
 * introduction and a follow button. The constructor's type picks which count is shown and its
 * label. The entry's attention flag sets the follow button's text and background.
 */
package com.eldanex.finance.component.lecture.rank

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

class LecturerRankAdapter (private val mContext: Context,
                           private val type: Int = 0)
    : BaseQuickAdapter<LectureInfoEntry, BaseViewHolder>(R.layout.item_lecturer_layout), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: LectureInfoEntry) {
        GlideImageLoader.loadImage(mContext, item.avatar, holder.getView(R.id.iv_lecturer_header), R.drawable.img_loading_header)
        holder.setText(R.id.tv_title, item.name)
        // A null or empty title hides tv_type. Both branches set visibility because recycled
        // holders keep the state of the last item they showed.
        if (item.title.isNullOrEmpty()) {
            holder.setGone(R.id.tv_type, true)
        } else {
            holder.setGone(R.id.tv_type, false)
            holder.setText(R.id.tv_type, item.title)
        }
        // Type 0 shows attentionCount with a fans label. Type 1 shows num with a reads label. Any
        // other type shows num with a purchases label, so type 1 with num 12 gives "<parsed 12>
        // 阅读".
        when (type) {
            0 -> {
                //粉丝
                holder.setText(R.id.tv_fans, item.attentionCount.parseCountNumber() + " 粉丝")
            }
            1 -> {
                //热门
                holder.setText(R.id.tv_fans, item.num.parseCountNumber() + " 阅读")
            }
            else -> {
                //购买
                holder.setText(R.id.tv_fans, item.num.parseCountNumber() + " 购买")
            }
        }
        holder.setText(R.id.tv_content, item.introduce)
        val tvAttention = holder.getView<TextView>(R.id.tv_attention)
        holder.setVisible(R.id.tv_attention, true)
        // Only the value 1 counts as followed and gets the disabled-style selector. Any other
        // value, including 0 or an unset flag, shows the plain follow text and background.
        if (item.attention == 1) {
            tvAttention.text = mContext.resources.getString(R.string.text_has_attention)
            tvAttention.setBackgroundResource(R.drawable.selector_app_common_unable)

        } else {
            tvAttention.text = mContext.resources.getString(R.string.text_attention)
            tvAttention.setBackgroundResource(R.drawable.selector_app_common)
        }
    }
}
