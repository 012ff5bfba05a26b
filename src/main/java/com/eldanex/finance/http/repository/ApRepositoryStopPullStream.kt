/*
 * Asks ApRepository.service to stop pulling the stream, suspending until it replies.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 停止拉流
 */
suspend fun stopPullStream(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<Any> {
    // The map is passed as is, and any exception from the call reaches the caller.
    return ApRepository.service.stopPullStream(paramsMap)
}
