/*
 * Marker row placed in a multi-type list alongside the album's tracks.
 */
package com.eldanex.finance.component.audio.album.info.list

import com.chad.library.adapter.base.entity.MultiItemEntity

class PlayAllTagEntry(var sortType: Boolean = false) : MultiItemEntity {
    /**
     * A fixed item type lets a multi-type adapter tell this row apart from the track rows.
     */
    override val itemType: Int = 65
}
