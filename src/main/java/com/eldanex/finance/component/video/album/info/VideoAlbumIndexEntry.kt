/*
 * Holds the album details returned by the album info request; albumInfo may be null.
 */
package com.eldanex.finance.component.video.album.info

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 视频专辑列表
 * albumInfo：专辑信息
 */
class VideoAlbumIndexEntry : BaseEntry {
    var albumInfo: VideoAlbumEntry? = null
}
