/*
 * Wraps a list of video items as one row of type 56. HomeStockAdapter inflates item_change_parent
 * for it and binds it through setChangeVideoDate.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.video.entry.VideoInfoEntry

class ChangeVideoParentEntry(mList: List<VideoInfoEntry>) :
    MultiItemEntity {
    val mList: List<VideoInfoEntry> = mList

    override val itemType: Int = 56
}
