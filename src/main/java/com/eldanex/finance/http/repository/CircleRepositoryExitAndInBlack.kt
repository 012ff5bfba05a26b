/*
 * Converts paramsMap with mapToJsonBody and returns service.exitAndInBlack's untyped Any response
 * unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.requestExitAndInBlack(paramsMap: Map<String, Any>): BaseObjResponse<Any> {
    return service.exitAndInBlack(mapToJsonBody(paramsMap))
}
