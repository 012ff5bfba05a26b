/*
 * Sends paramsMap, converted by mapToJsonBody, to service.detailDynamics; the trends list is
 * returned inside an object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.detail.trends.CircleTrendsListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.detailDynamics(
    paramsMap: Map<String, Any>
): BaseObjResponse<CircleTrendsListEntry> {
    val body = mapToJsonBody(paramsMap)
    return service.detailDynamics(body)
}
