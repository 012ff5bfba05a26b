/*
 * Wraps a list of official albums as a single row in a multi-type list, with item type 14.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class OfficialVideoEntry(val mVideoAlbums: List<VideoAlbumOfficialEntry>) : BaseEntry, MultiItemEntity {
    override val itemType: Int = 14
}
