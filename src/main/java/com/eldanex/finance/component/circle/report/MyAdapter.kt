/*
 * Binds each report reason to a row of item_report. The reason text goes into tv_content, and a
 * left-side icon shows whether that reason is selected.
 */
package com.eldanex.finance.component.circle.report

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R

class MyAdapter : BaseQuickAdapter<CircleChatReportEntry, BaseViewHolder>(R.layout.item_report) {
    override fun convert(holder: BaseViewHolder, item: CircleChatReportEntry) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.text = item.content
        // Both branches set the left drawable, so a recycled row never keeps the icon of the item
        // it showed before.
        if (item.isSelected) {
            //选中的原因 图标
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_report_selcted,
                0,
                0,
                0
            )
        } else {
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_report_normal,
                0,
                0,
                0
            )
        }
    }

}
