/*
 * Binds each Gift to a gift_item grid cell showing its name, price text, a background chosen by
 * its selection flag, and a Glide-loaded image. Selection state lives on the Gift itself, so a
 * changed isSelected shows only after that item is rebound.
 */
package com.eldanex.finance.component.live.room.gift

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.room.bean.Gift
import com.eldanex.module_common.utils.app.AppUtil

/**
 * 直播间礼物九宫格适配器
 *
 */
class GiftRecyclerViewAdapter :
    BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.gift_item) {


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Gift) {
        val img = helper.getView<ImageView>(R.id.giftImage)
        helper.setText(R.id.txtName, item.name)
        helper.setText(R.id.txtPrice, item.giftPrice.toString())
        val url = item.giftViewSrc
        //设置选中底图
        if (item.isSelected) {
            helper.setBackgroundResource(R.id.gift_backgroud, R.drawable.shape_rect_line)
        } else {
            helper.setBackgroundResource(R.id.gift_backgroud, R.drawable.room_gift_item_pressed)
        }

        // Loads use the application context, and the same loading icon shows while loading and on
        // error.
        Glide.with(
            AppUtil.getAppContext()
        )
            .load(url)
            .placeholder(R.drawable.icon_square_loading)
            .error(R.drawable.icon_square_loading)
            .centerCrop()
            .into(img)
    }
}
