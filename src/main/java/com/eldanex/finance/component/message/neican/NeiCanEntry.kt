/*
 * Holds one message record and gives it a list row type for a multi-item adapter, chosen from the
 * numeric value of source.
 */
package com.eldanex.finance.component.message.neican

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import com.eldanex.module_common.utils.statics.ConvertUtils

data class NeiCanEntry(
    var id: Int = 0,
    var content: String? = null,
    var created_at: String? = null,
    var source: String? = "0",
    var lecturer_id: Int = 0,
    var user_id: Int = 0,
    var user_avatar: String? = null,
    var lecturer_avatar: String? = null,
    var ctype: String? = null
) : BaseEntry, MultiItemEntity {
    /**
     * Row type 28 when source parses to 0, otherwise 29, so both layouts come from this one field.
     */
    override val itemType: Int
        get() = if (ConvertUtils.parseStr2Int(source) == 0) 28 else 29
}
