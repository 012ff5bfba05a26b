package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 小视频列表（新）
 */
suspend fun smallVideosNew(paramsMap: Map<String, Any>): BaseListResponse<MutableList<VideoInfoEntry>> = service.smallVideosNew(paramsMap)
