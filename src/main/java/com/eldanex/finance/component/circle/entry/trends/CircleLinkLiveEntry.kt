/*
 * Carries a live room's id, name, title and roomBbsUrl as a list row with its own view type.
 */
package com.eldanex.finance.component.circle.entry.trends

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleLinkLiveEntry(
    var roomId: Int = 0,
    var name: String? = null,
    var roomTitle: String? = null,
    var roomBbsUrl: String? = null
) : BaseEntry, MultiItemEntity {
    /**
     * Returns the same code on every read, distinct from the audio, album and video codes.
     */
    override val itemType: Int
        get() = 0X4D
}
