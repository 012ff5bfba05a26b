/*
 * Carries one audio item's timeSize, id, title, picture and lecturer name as a list row with its
 * own view type.
 */
package com.eldanex.finance.component.circle.entry.trends

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleLinkAudioEntry(
    var timeSize: Long = 0,
    var id: Long = 0,
    var title: String? = null,
    var pic: String? = null,
    var lecturerName: String? = null
) : BaseEntry, MultiItemEntity {
    /**
     * Set in the body, so equals and copy ignore it.
     */
    override val itemType: Int = 0X51
}
