/*
 * Suspending CircleRepository extension that forwards to service.onlineCall; the response payload
 * is untyped Any.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.onlineCall(paramsMap: Map<String, Any>): BaseObjResponse<Any> =
    service.onlineCall(mapToJsonBody(paramsMap))
