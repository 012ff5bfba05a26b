/*
 * Wraps a list of live rooms as a single multi-type list row with the fixed itemType 57, so the
 * whole set renders as one section.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.live.entry.LiveRoomEntry

/**
 * @description: 直播中/换一换 数据
 */
class ChangeLiveParentEntry(mList: MutableList<LiveRoomEntry>) : MultiItemEntity {
    val mList = mList

    override val itemType: Int
        get() = 57
}
