/*
 * Adds a suspend ApRepository extension that fetches related videos as a list response from
 * service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 相关视频列表
 */
suspend fun ApRepository.videoSimilarList(paramsMap: MutableMap<String, Any>): BaseListResponse<List<VideoInfoEntry>>? {
    // Returns the nullable service reply directly, with no filtering.
    return service.videoSimilarList(paramsMap)
}
