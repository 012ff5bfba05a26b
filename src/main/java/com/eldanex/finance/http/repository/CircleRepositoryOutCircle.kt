/*
 * Suspending CircleRepository extension that forwards to service.outCircle, with an untyped Any
 * payload.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.outCircle(paramsMap: Map<String, Any>): BaseObjResponse<Any> =
    service.outCircle(mapToJsonBody(paramsMap))
