package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * Passes paramsMap straight through; callers supply every parameter the service needs.
 */
internal suspend fun apRepositoryGetManagerCircleList2(paramsMap: Map<String, Any>): BaseListResponse<List<CircleInfoEntry>> = ApRepository.service.getManagerCircleList(paramsMap)
