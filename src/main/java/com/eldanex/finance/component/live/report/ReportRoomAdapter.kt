/*
 * Renders each report reason as a text row whose left icon shows whether it is selected. The
 * activity toggles isSelected and refreshes the list, and convert picks the matching drawable for
 * each row.
 */
package com.eldanex.finance.component.live.report

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R

open class ReportRoomAdapter : BaseQuickAdapter<RoomReportEntry, BaseViewHolder>(R.layout.item_report) {
    override fun convert(holder: BaseViewHolder, item: RoomReportEntry) {
        val resultView = holder.getView<TextView>(R.id.tv_content)
        resultView.text = item.content
        // Both branches set the left drawable, so a recycled row never keeps the previous item's
        // icon.
        if (item.isSelected) {
            resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_report_selcted, 0, 0, 0)
        } else {
            resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_report_normal, 0, 0, 0)
        }
    }

}
