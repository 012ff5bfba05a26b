/*
 * Holds one home-page payload: live rooms, video and audio albums, single videos and audios, and
 * one video album. It extends BaseEntry. Every field starts as null, so a reader must treat each
 * part as possibly absent.
 */
package com.eldanex.finance.component.main.home.financial

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

class AppHomeFinanceEntry
/**
 * 首页 大V直播间、视频、音频及专辑实体
 */
    : BaseEntry {
    // Typed with the fully qualified kotlin.collections.List, which is the same type as the plain
    // List used by the other fields.
    var lecturerRoom: kotlin.collections.List<LiveRoomEntry>? = null
    var video: List<VideoAlbumEntry>? = null
    var audio: List<AudioAlbumEntry>? = null
    // The rq lists hold single VideoInfoEntry and AudioInfoEntry items, not albums like video and
    // audio.
    var rqVideo: List<VideoInfoEntry>? = null
    var rqAudio: List<AudioInfoEntry>? = null
    // A single album rather than a list, unlike every other field in this class.
    var financial: VideoAlbumEntry? = null
}
