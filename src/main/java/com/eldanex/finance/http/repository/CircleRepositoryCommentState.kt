/*
 * Forwards paramsMap, converted by mapToJsonBody, to service.commentState; the Any payload is
 * returned unexamined.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 圈子-评论状态维护
 */
suspend fun CircleRepository.commentState(
    paramsMap: Map<String, Any>
): BaseObjResponse<Any> {
    val body = mapToJsonBody(paramsMap)
    return service.commentState(body)
}
