/*
 * Groups a mutable list of videos into one multi-type list row with the fixed itemType 83, so the
 * whole set renders as a single section.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.video.entry.VideoInfoEntry

/**
 * @description: 精彩视频 数据
 */
class GoodVideosListEntry(goodVideos: MutableList<VideoInfoEntry>) : MultiItemEntity {
    val goodVideos = goodVideos

    override val itemType: Int
        get() = 83
}
