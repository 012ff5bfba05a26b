/*
 * Builds a body from paramsMap and returns service.commentBackLike's untyped object response
 * directly.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.commentBackLike(
    paramsMap: Map<String, Any>
): BaseObjResponse<Any> {
    val body = mapToJsonBody(paramsMap)
    return service.commentBackLike(body)
}
