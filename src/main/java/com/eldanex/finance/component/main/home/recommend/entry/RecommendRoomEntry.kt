/*
 * Recommended-room row with a type code and optional live and future parts, always reported under
 * one fixed adapter view type.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class RecommendRoomEntry : BaseEntry, MultiItemEntity {

    var type = 0
    var live: LiveEntry? = null
    var future: FutureEntry? = null

    override val itemType: Int
        get() = 66
}
