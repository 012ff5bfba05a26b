/*
 * Wraps recommended albums as one multi-type list item of type 25, adding the given albums to a
 * new mutable ArrayList.
 */
package com.eldanex.finance.component.main.classes.audio.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 推荐专辑
 */
class AudioAlbumRecommendEntry(audioAlbums: List<AudioAlbumEntry>) : MultiItemEntity, BaseEntry {

    override val itemType: Int = 25
    val mAudioAlbums: MutableList<AudioAlbumEntry> = ArrayList<AudioAlbumEntry>().apply { addAll(audioAlbums) }

}
