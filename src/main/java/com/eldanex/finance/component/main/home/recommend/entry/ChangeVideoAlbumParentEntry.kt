/*
 * Wraps a list of video albums as one row of type 58. HomeStockAdapter inflates item_change_parent
 * for it and binds it through setChangeVideoAlbumDate.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.video.album.VideoAlbumEntry

class ChangeVideoAlbumParentEntry(mList: List<VideoAlbumEntry>) :
    MultiItemEntity {
    val mList: List<VideoAlbumEntry> = mList

    override val itemType: Int = 58
}
