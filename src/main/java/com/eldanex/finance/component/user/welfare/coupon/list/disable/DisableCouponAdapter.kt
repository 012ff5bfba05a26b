/*
 * Fills the unusable-coupon card layout for each coupon with its amount, description, label and
 * end date. It then picks the corner tag image by comparing the coupon's end time with the current
 * clock.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.disable

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.SpanHelper

class DisableCouponAdapter(private val mContext: Context): BaseQuickAdapter<CouponEntry, BaseViewHolder>(R.layout.item_coupon_card_not_use),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CouponEntry) {
        //优惠券数字
        SpanHelper.build(holder.getView<TextView>(R.id.tv_coupon_number),"¥${item.discountAmount.div(100)}")
            .setRelativeSize(0.6f,0,1, 18)
            .setBold(1,"¥${item.discountAmount.div(100)}".length,18)
            .create()
        //优惠券信息
        holder.setText(R.id.tv_coupon_info, item.discountDesc)
        //优惠券类型
        holder.setText(R.id.tv_coupon_type, item.discountLableName)
        //有效期
        holder.setText(R.id.tv_coupon_data,"有效期至"+
                DateFormatUtils.resetDataStyle(item.endDtime,"yyyy.MM.dd HH:mm"))
        val time = DateFormatUtils.parseDateString2Long(item.endDtime)
        // If the end time is already past, the coupon gets the expired tag; otherwise it gets the
        // used tag.
        if(System.currentTimeMillis()>time){
            holder.setImageResource(R.id.img_coupon_tag,R.drawable.img_coupon_out_time)
        }else{
            holder.setImageResource(R.id.img_coupon_tag,R.drawable.img_coupon_used)
        }
    }

}
