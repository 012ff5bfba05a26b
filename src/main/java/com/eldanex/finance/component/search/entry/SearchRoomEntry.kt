/*
 * Search result row for one live room, holding its id, name and optional bbs link; item type 39
 * selects its row layout.
 */
package com.eldanex.finance.component.search.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

/**
 * describe: 搜索-直播间
 */
data class SearchRoomEntry(
    // 直播间id
    var roomId: Int = 0,

    // 直播间名称
    var name: String = "",

    // 直播间bbs链接
    var roomBbsUrl:String? = null
): BaseEntry, MultiItemEntity {
    override val itemType: Int = 39
}
