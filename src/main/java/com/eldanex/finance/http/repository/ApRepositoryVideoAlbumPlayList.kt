/*
 * Adds a suspend ApRepository extension that fetches the videos linked to an album as a list
 * response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 视频专辑列表
 * 获取视频专辑下关联的视频资源
 */
suspend fun ApRepository.videoAlbumPlayList(paramsMap: MutableMap<String, Any>): BaseListResponse<List<VideoInfoEntry>>? {
    // Returns service's nullable reply directly, so callers must handle null themselves.
    return service.videoAlbumPlayList(paramsMap)
}
