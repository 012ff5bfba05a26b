/*
 * Suspending CircleRepository extension that builds a body from paramsMap and returns the
 * service's trends list response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun CircleRepository.circleTrendsList(
    paramsMap: Map<String, Any>
): BaseListResponse<MutableList<CircleTrendsEntry>> {
    val body = mapToJsonBody(paramsMap)
    return service.circleTrendsList(body)
}
