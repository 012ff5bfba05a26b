/*
 * Search result entry that carries only a title and reports item type 4 to multi-type lists.
 */
package com.eldanex.finance.component.search.more

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

/**
 * describe: 搜索结果更多入口
 */
data class MoreDataEntry(
    var title: String = ""
): BaseEntry, MultiItemEntity {
    override val itemType: Int = 4
}
