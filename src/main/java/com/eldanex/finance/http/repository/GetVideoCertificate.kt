/*
 * Must run in a coroutine; forwards the map unchanged to ApRepository.service and returns its
 * VideoAuthEntry response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.player.VideoAuthEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun getVideoCertificate(paramsMap: Map<String, Any?>): BaseObjResponse<VideoAuthEntry> {
    return ApRepository.service.getVideoCertificate(paramsMap)
}
