/*
 * Builds a body from paramsMap and suspends on service.circlesDetailInfo, returning the
 * single-object response without inspecting it.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.detail.CircleDetailInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 圈子-详情信息
 */
suspend fun CircleRepository.circlesDetailInfo(
    paramsMap: Map<String, Any>
): BaseObjResponse<CircleDetailInfoEntry> {
    val body = mapToJsonBody(paramsMap)
    return service.circlesDetailInfo(body)
}
