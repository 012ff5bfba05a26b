/*
 * Top-level suspend function that relays its parameter map to the service's lectureReviewVideoList
 * request and returns the list response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 视频列表
 */
suspend fun lectureReviewVideoList(paramsMap: MutableMap<String, Any>): BaseListResponse<List<VideoInfoEntry>> {
    return ApRepository.service.lectureReviewVideoList(paramsMap)
}
