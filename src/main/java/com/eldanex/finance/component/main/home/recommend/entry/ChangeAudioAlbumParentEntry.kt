/*
 * Wraps a list of audio albums as one row of type 59. HomeStockAdapter inflates item_change_parent
 * for it and binds it through setChangeAudioAlbumDate.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.album.AudioAlbumEntry

class ChangeAudioAlbumParentEntry(mList: List<AudioAlbumEntry>) :
    MultiItemEntity {
    val mList: List<AudioAlbumEntry> = mList

    override val itemType: Int = 59
}
