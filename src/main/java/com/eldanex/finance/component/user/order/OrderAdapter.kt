/*
 * Binds each AlbumOrderEntry to a row of item_album_order_layout, and its LoadMoreModule lets the
 * list page in further orders. Price text depends on payType. The end-time line and menu icon
 * appear only when the entry carries the data for them.
 */
package com.eldanex.finance.component.user.order

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.extension.fenToYuan
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

class OrderAdapter(private val mContext: Context) :
    BaseQuickAdapter<AlbumOrderEntry, BaseViewHolder>(
        R.layout.item_album_order_layout
    ), LoadMoreModule {
    /**
     * Each branch below sets visibility both ways because recycled holders keep the state left by
     * the previous item.
     */
    override fun convert(holder: BaseViewHolder, item: AlbumOrderEntry) {
        GlideImageLoader.loadImage(
            mContext,
            item.albumPic,
            holder.getView<ImageView>(R.id.iv_album_bg),
            R.drawable.img_loading_album
        )
        holder.setText(R.id.tv_album_name, item.albumName)
        holder.setText(R.id.tv_start_time, "购买时间: " + item.createTime)
        holder.setText(R.id.tv_order_num, "订单号: " + item.orderCode)
        // pay types 1 and 2 are paid in 元宝; otherwise the price is in fen
        if (item.payType == 1 || item.payType == 2) {
            // For example, payType 1 with price 50 shows "实付款: 50元宝" with no unit conversion.
            holder.setText(R.id.tv_money, "实付款: " + (item.price) + "元宝")
        } else {
            holder.setText(R.id.tv_money, "实付款: ￥" + fenToYuan(item.price))
        }
        // Both conditions are required: an end time alone, or giftDays of 0, hides the line.
        if (item.endTime.isNotNullOrEmpty() && item.giftDays > 0) {
            holder.setVisible(R.id.tv_end_time, true)
            holder.setText(R.id.tv_end_time, "赠送直播间截止至" + item.endTime)
        } else {
            holder.setVisible(R.id.tv_end_time, false)
        }
        // Null and empty showMenu are treated the same, and either one hides the menu icon.
        if (item.showMenu.isNullOrEmpty()) {
            holder.setVisible(R.id.iv_menu, false)
        } else {
            holder.setVisible(R.id.iv_menu, true)
        }
    }

}
