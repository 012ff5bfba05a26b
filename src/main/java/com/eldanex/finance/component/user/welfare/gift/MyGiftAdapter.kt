/*
 * Binds each user gift entry to a list row by loading the entry's picture into the row's image
 * view. Only the picture is shown, so the hosting fragment handles clicks and what each gift does.
 */
package com.eldanex.finance.component.user.welfare.gift

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader

class MyGiftAdapter(private val mContext: Context) :
    BaseQuickAdapter<UserGiftEntry, BaseViewHolder>(R.layout.item_my_gift) {
    override fun convert(holder: BaseViewHolder, item: UserGiftEntry) {
        GlideImageLoader.loadImage(
            mContext, item.appAdPic,
            holder.getView<ImageView>(R.id.iv_gift),
            R.drawable.img_loading_live
        )
    }
}
