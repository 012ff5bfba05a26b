/*
 * Holds the result of ApRepository.lecturerHomeVideo; LectureVideoVM treats it as empty when all
 * three nullable lists are null or empty.
 */
package com.eldanex.finance.component.lecture.home.video

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

class LecturerVideoHomeEntry : BaseEntry {
    ///讲师专辑列表
    var lecturerAlbums: List<VideoAlbumEntry>? = null

    ///讲师视频列表
    var lecturerVideos: List<VideoInfoEntry>? = null

    ///热门视频列表
    var recommendSmallVideos: List<VideoInfoEntry>? = null
}
