/*
 * Adds a suspend ApRepository extension that gets one video album's detail by handing the
 * parameter map to service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.info.VideoAlbumIndexEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 视频专辑详情
 */
suspend fun ApRepository.videoAlbumInfo(paramsMap: MutableMap<String, Any>): BaseObjResponse<VideoAlbumIndexEntry>? {
    // Returns whatever service gives, null included, with no checks here.
    return service.videoAlbumInfo(paramsMap)
}
