/*
 * Queries the unregister status through ApRepository.service as one suspend call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Unlike the Any-typed calls nearby, this payload is an Int.
 */
suspend fun unRegisterStatus(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<Int> {
    return ApRepository.service.unRegisterStatus(paramsMap)
}
