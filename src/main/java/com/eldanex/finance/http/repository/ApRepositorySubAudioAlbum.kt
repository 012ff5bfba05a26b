/*
 * Subscribes to an audio album by forwarding the parameter map to ApRepository.service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 订阅音频专辑
 */
suspend fun subAudioAlbum(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<Any> {
    // Returns the service's BaseObjResponse untouched, with an Any payload.
    return ApRepository.service.subAudioAlbum(paramsMap)
}
