/*
 * Suspending CircleRepository extension that forwards mapToJsonBody(paramsMap) to
 * service.shareCommentLike; the payload is untyped Any.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.shareCommentLike(paramsMap: Map<String, Any>): BaseObjResponse<Any> =
    service.shareCommentLike(mapToJsonBody(paramsMap))
