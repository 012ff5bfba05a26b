/*
 * Holds a home-page payload of video and audio albums, live rooms, and single videos and audios.
 * It extends BaseEntry. It has the same list fields as AppHomeFinanceEntry but no single album
 * field, and every field starts as null.
 */
package com.eldanex.finance.component.main.home.stock

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

class AppHomeStockEntry
/**
 * 首页 大V直播间、视频、音频及专辑实体
 */
    : BaseEntry {
    var video: List<VideoAlbumEntry>? = null
    var lecturerRoom: List<LiveRoomEntry>? = null
    var audio: List<AudioAlbumEntry>? = null
    // Individual VideoInfoEntry items, unlike video, which holds albums.
    var rqVideo: List<VideoInfoEntry>? = null
    var rqAudio: List<AudioInfoEntry>? = null
}
