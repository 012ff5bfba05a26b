/*
 * Binds each album price option to a row: selection sets the text color and background,
 * serviceDays sets the term label and bonus tag, and fen prices are shown in yuan, with the list
 * price struck through when discounted.
 */
package com.eldanex.finance.component.video.album.info.price

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.module_common.utils.extension.fenToYuan
import com.eldanex.module_common.utils.extension.getResColor

class VideoAlbumPriceAdapter : BaseQuickAdapter<VideoAlbumPriceEntry, BaseViewHolder>(R.layout.item_album_price) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: VideoAlbumPriceEntry) {
        if (item.isSelected) {
            holder.setTextColor(R.id.tv_month, getResColor(R.color.common_select_red))
            holder.setBackgroundResource(R.id.cl_container, R.drawable.shape_price_seleted)
        } else {
            holder.setTextColor(R.id.tv_month, getResColor(R.color.common_title_color))
            holder.setBackgroundResource(R.id.cl_container, R.drawable.shape_price_normal)
        }
        // Values of 999999 or more mark a whole-album price, so no month count or bonus tag is
        // shown.
        if (item.serviceDays >= 999999) {
            holder.setText(R.id.tv_month, "专辑价格")
            holder.setGone(R.id.tv_sent_day, true)
        } else {
            // Months are 31-day blocks with integer division: 365 days shows 11个月.
            holder.setText(R.id.tv_month, "${item.serviceDays / 31}个月")
            if (item.givenDays > 0) {
                holder.setGone(R.id.tv_sent_day, false)
                holder.setText(R.id.tv_sent_day, "+送${item.givenDays}天")
            } else {
                holder.setGone(R.id.tv_sent_day, true)
            }
        }
        // Prices are compared in fen, so the list price appears only when the two differ.
        if (item.discountPrice == item.price) {
            holder.setGone(R.id.tv_ori_price, true)
        } else {
            holder.setGone(R.id.tv_ori_price, false)
            val tvOriPrice = holder.getView<TextView>(R.id.tv_ori_price)
            tvOriPrice.run {
                // Assigning replaces all paint flags, which clears anti-aliasing, so the next line
                // turns it back on.
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                paint.isAntiAlias = true
                text = "\u00A5${fenToYuan(item.price.toLong())}"
            }
        }
        holder.setText(R.id.tv_real_price, "\u00A5${fenToYuan(item.discountPrice.toLong())}")
    }
}
