package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * The map is converted by ApRepository.mapToJsonBody here, not passed as is.
 */
internal suspend fun apRepositoryGetLiveRoomVideos2(paramsMap: Map<String, Any>): BaseListResponse<List<VideoInfoEntry>> = ApRepository.service.getLiveRoomVideos(ApRepository.mapToJsonBody(paramsMap))
