/*
 * Shows the image picked for a group message in each row: every string item is loaded through
 * GlideImageLoader into the row's iv_img view, using the context given at construction.
 */
package com.eldanex.finance.component.circle.manager.mass.sent

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader

class GroupMsgImgAdapter(private val mContext: Context)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_group_msg_edit){

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_img).let { GlideImageLoader.loadImage(mContext, item, it) }
    }
}
