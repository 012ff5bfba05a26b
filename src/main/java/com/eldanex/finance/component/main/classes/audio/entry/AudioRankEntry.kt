/*
 * Wraps ranking albums as one multi-type list item of type 23; the albums go into a new ArrayList,
 * separate from the input list.
 */
package com.eldanex.finance.component.main.classes.audio.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 榜单
 */
class AudioRankEntry(audioAlbums: List<AudioAlbumEntry>) : MultiItemEntity, BaseEntry {

    override val itemType: Int = 23
    val mAudioAlbums: MutableList<AudioAlbumEntry> = ArrayList<AudioAlbumEntry>().apply { addAll(audioAlbums) }
}
