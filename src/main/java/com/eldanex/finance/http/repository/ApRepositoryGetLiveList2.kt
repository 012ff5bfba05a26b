package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * Forwards paramsMap unchanged and returns live rooms wrapped in BaseListResponse.
 */
internal suspend fun apRepositoryGetLiveList2(paramsMap: Map<String, Any>): BaseListResponse<MutableList<LiveRoomEntry>> = ApRepository.service.getLiveList(paramsMap)
