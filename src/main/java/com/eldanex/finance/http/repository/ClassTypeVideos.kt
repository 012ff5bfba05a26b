/*
 * Forwards the parameter map directly to the service and returns the list response of
 * VideoInfoEntry items it produces.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun classTypeVideos(paramsMap: Map<String, Any?>): BaseListResponse<List<VideoInfoEntry>> {
    return ApRepository.service.classTypeVideos(paramsMap)
}
