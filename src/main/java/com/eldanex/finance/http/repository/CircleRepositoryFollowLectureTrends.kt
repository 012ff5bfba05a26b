/*
 * Converts paramsMap with mapToJsonBody and returns service.followLectureTrends's response, a
 * BaseListResponse of CircleTrendsEntry items, without changing it.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun CircleRepository.requestFollowLectureTrends(paramsMap: Map<String, Any>): BaseListResponse<List<CircleTrendsEntry>> {
    return service.followLectureTrends(mapToJsonBody(paramsMap))
}
