package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Same as collectAudio: an untyped Any body, with the map passed as given.
 */
suspend fun collectVideo(paramsMap: Map<String, Any?>): BaseObjResponse<Any> {
    return ApRepository.service.collectVideo(paramsMap)
}
