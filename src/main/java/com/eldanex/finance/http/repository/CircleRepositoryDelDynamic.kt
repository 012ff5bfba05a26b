/*
 * Converts paramsMap to a body and returns service.delDynamic's response; any exception reaches
 * the caller.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.delDynamic(
    paramsMap: Map<String, Any>
): BaseObjResponse<Any> {
    val body = mapToJsonBody(paramsMap)
    return service.delDynamic(body)
}
