/*
 * Adds a suspend ApRepository extension that sends a share request for one video.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 视频分享
 */
suspend fun ApRepository.videoShare(videoId: Long, paramsMap: MutableMap<String, Any>): BaseObjResponse<Any>? {
    // videoId goes as its own argument, apart from the map.
    return service.videoShare(videoId, paramsMap)
}
