/*
 * Same pattern: paramsMap becomes a body for service.deleteGroup, whose response is returned
 * unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.deleteGroup(
    paramsMap: Map<String, Any>
): BaseObjResponse<Any> {
    val body = mapToJsonBody(paramsMap)
    return service.deleteGroup(body)
}
