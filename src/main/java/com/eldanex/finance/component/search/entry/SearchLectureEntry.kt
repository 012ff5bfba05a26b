/*
 * Lecturer search hit whose view type 0x26 keeps its rows apart from circles and recommendations;
 * missing fields keep their defaults.
 */
package com.eldanex.finance.component.search.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class SearchLectureEntry(
        var ggid: Long = 0,
        var name: String = "",
        var avatar: String? = null
) : BaseEntry, MultiItemEntity {
        override val itemType: Int = 0x26
}
