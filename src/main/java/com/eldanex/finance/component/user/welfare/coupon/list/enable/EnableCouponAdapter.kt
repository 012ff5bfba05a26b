/*
 * Binds each coupon entry to a usable-coupon card, and LoadMoreModule adds paging to the list.
 * convert fills the amount, description, label and end time.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.enable

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.SpanHelper

class EnableCouponAdapter(private val mContext: Context) : BaseQuickAdapter<CouponEntry, BaseViewHolder>(
    R.layout.item_coupon_card_can_use),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CouponEntry) {
        // 面值
        val tvMoney = holder.getView<TextView>(R.id.tv_coupon_number)
        // The amount is divided by 100 and prefixed with the sign, which sits at index 0.
        val amount = "¥" + item.discountAmount / 100
        // The span covering index 0 to 1 shrinks only the sign to 0.6 size. Bold runs from 1 to
        // the end, so "¥15" bolds just "15".
        SpanHelper.build(tvMoney, amount)
            .setRelativeSize(0.6f, 0, 1, 18)
            .setBold(1, amount.length, 18).create()
        // 信息
        holder.setText(R.id.tv_coupon_info, item.discountDesc)
        // 类型
        holder.setText(R.id.tv_coupon_type, item.discountLableName)
        // 日期时间
        val endDtime = DateFormatUtils.resetDataStyle(item.endDtime, "yyyy.MM.dd HH:mm")
        // The end time is reformatted to the pattern above before the prefix is added.
        holder.setText(R.id.tv_coupon_data, "有效期至$endDtime")
    }
}
