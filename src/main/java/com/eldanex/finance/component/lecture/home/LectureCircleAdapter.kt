/*
 * Binds a list of image source strings to item_lecture_circle rows, loading each into its
 * iv_user_icon view through GlideImageLoader with img_loading_header as the placeholder.
 */
package com.eldanex.finance.component.lecture.home

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader

class LectureCircleAdapter(private val mContext: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lecture_circle) {


    override fun convert(holder: BaseViewHolder, item: String) {
        // Uses the context passed to the adapter, not the holder's view context.
        GlideImageLoader.loadImage(mContext, item, holder.getView<ImageView>(R.id.iv_user_icon), R.drawable.img_loading_header)
    }
}
