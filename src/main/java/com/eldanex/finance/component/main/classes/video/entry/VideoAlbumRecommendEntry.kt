/*
 * Groups recommended albums into a single multi-type list row that reports item type 21.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 热门视频Entry
 */
class VideoAlbumRecommendEntry(videoAlbums: List<VideoAlbumEntry>) : BaseEntry,
    MultiItemEntity {

    val mVideoAlbums = mutableListOf<VideoAlbumEntry>()
    override val itemType: Int

    init {
        // Copying into a separate list means later adds or removes here leave the caller's list
        // unchanged.
        mVideoAlbums.addAll(videoAlbums)
        itemType = 21
    }
}
