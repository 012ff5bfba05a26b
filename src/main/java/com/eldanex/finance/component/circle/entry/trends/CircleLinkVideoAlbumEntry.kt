/*
 * Carries a video album's id, picture, name and description as a list row with its own view type.
 */
package com.eldanex.finance.component.circle.entry.trends

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleLinkVideoAlbumEntry(
    var albumId: Long = 0,
    var albumPic: String? = null,
    var albumName: String? = null,
    var albumDesc: String? = null
) : BaseEntry, MultiItemEntity {
    /**
     * A multi-type adapter reads this fixed code to pick the album row layout.
     */
    override val itemType: Int
        get() = 0X4E
}
