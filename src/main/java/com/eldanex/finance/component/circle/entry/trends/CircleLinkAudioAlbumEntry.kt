/*
 * Holds an audio album linked from a circle post, shown as a list row with its item type fixed at
 * 79.
 */
package com.eldanex.finance.component.circle.entry.trends

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleLinkAudioAlbumEntry(
    var title: String? = null,
    var referral: String? = null,
    var pic: String? = null,
    var id: Long = 0L
) : BaseEntry, MultiItemEntity {
    override val itemType: Int = 79
}
