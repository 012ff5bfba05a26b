/*
 * Groups a video's album, video and lecturer records with lists of other albums and videos, plus
 * two Int fields. All parameters have defaults, so it can be built with no arguments: objects and
 * lists are null and the Ints are 0.
 */
package com.eldanex.finance.component.video.play

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

data class VideoInfoIndexEntry(
    var albumInfo: VideoAlbumEntry? = null,
    var videoInfo: VideoInfoEntry? = null,
    var similarAlbums: List<VideoAlbumEntry>? = null,
    var similarVideos: List<VideoInfoEntry>? = null, //相关视频
    var videos: List<VideoInfoEntry>? = null, //系列课
    var lecturerInfo: LectureInfoEntry? = null,
    var living:Int = 0,
    var inRoom:Int = 0
) : BaseEntry {
}
