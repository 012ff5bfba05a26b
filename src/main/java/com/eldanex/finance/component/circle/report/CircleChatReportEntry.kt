package com.eldanex.finance.component.circle.report

import com.eldanex.module_common.http.base.BaseEntry

/**
 * Description：    举报信息实体
 */
data class CircleChatReportEntry(
    var isSelected: Boolean, //是否选中
    var content: String, //原因内容
    var reasonId: Int //原因id
) : BaseEntry {
}
