/*
 * Suspending CircleRepository extension that forwards mapToJsonBody(paramsMap) to
 * service.sendChatGroupMsg; the payload is untyped.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.sendChatGroupMsg(paramsMap: Map<String, Any>): BaseObjResponse<Any> =
    service.sendChatGroupMsg(mapToJsonBody(paramsMap))
