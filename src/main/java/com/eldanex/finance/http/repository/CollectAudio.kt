package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * The body is typed Any, so callers get no typed payload here.
 */
suspend fun collectAudio(paramsMap: Map<String, Any?>): BaseObjResponse<Any> {
    return ApRepository.service.collectAudio(paramsMap)
}
