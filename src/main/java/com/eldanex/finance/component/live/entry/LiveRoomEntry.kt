/*
 * Describes one live room for lists and can be serialized, with its view type set for each item.
 */
package com.eldanex.finance.component.live.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

data class LiveRoomEntry(
        var roomid: Int = 0,
        var roomName: String? = null,
        var roomPic: String? = null,
        var roomlable: String? = null,
        var onlineNum: Long = 0,
        var roomTitle: String? = null,
        var living: Int = 0,
        var receiveFlowerNum: Long = 0,
        var classifiesName: String? = null,
        var ClassifyTitle: String? = null,
        var classifies: Int = 0,  //老师所属的分类
        var viewType: Int = 11
) : BaseEntry, MultiItemEntity, Serializable {

        /**
         * The multi-item adapter picks a layout from this value, so setting viewType, 11 by
         * default, changes the item's layout.
         */
        override val itemType get() = viewType
}
