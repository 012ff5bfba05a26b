/*
 * Binds a lecturer row from a LectureInfoEntry: avatar, name, follower count, introduction, an
 * optional title badge, and a follow button whose text and background track the attention flag.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

interface LectureListDataIme {
    fun setLecturerData(
        context: Context, helper: BaseViewHolder, item: MultiItemEntity
    ) {
        val data = item as LectureInfoEntry
        GlideImageLoader.loadImage(
            context,
            data.avatar,
            helper.getView(R.id.iv_lecturer_header),
            R.drawable.img_loading_header
        )
        helper.setText(R.id.tv_title, data.name)
        // The count is formatted by parseCountNumber and then has a fixed suffix appended.
        helper.setText(R.id.tv_fans, data.attentionCount.parseCountNumber() + "粉丝")
        helper.setText(R.id.tv_content, data.introduce)
        // A null or empty title hides the badge; otherwise the badge is filled and shown.
        if (data.title.isNullOrEmpty()) {
            helper.setGone(R.id.tv_type, true)
        } else {
            helper.setText(R.id.tv_type,data.title)
            helper.setGone(R.id.tv_type, false)
        }

        // attention 0 gives the follow text on the enabled selector, and 1 gives the followed text
        // on the unable selector. Any other value leaves the button's text and background as
        // previously bound.
        if (data.attention == 0) {
            helper.setText(R.id.tv_attention, "关注")
            helper.setBackgroundResource(R.id.tv_attention, R.drawable.selector_app_common)
        } else if (data.attention == 1){
            helper.setText(R.id.tv_attention, "已关注")
            helper.setBackgroundResource(R.id.tv_attention, R.drawable.selector_app_common_unable)
        }
    }
}
