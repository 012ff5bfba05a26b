/*
 * Holds the video section's response: highlight, official, lecturer, hot and paid album lists plus
 * the categorised videos. Every field is nullable and starts as null, so readers must handle any
 * missing section.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.eldanex.finance.component.main.classes.video.entry.classy.TypeVideoEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumInfoEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

class ClassVideoEntry : BaseEntry {
    //精彩回顾
    var jingcai: List<VideoAlbumEntry>? = null

    //官方出品
    var ggcjproduce: List<VideoAlbumOfficialEntry>? = null

    //授课老师
    var hotlecturer: List<VideoBannerInfoEntry>? = null

    //全部视频
    var typeVideo: TypeVideoEntry? = null

    //热门视频
    var hotvideo: List<VideoAlbumEntry>? = null

    //付费专辑
    var payalbum:List<PaidAlbumInfoEntry>? = null
}
