/*
 * Subscribes to a video album by forwarding the caller's map to ApRepository.service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 订阅视频专辑
 */
suspend fun subVideoAlbum(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<Any> {
    // Because of @JvmSuppressWildcards, the map parameter's JVM type has no wildcard.
    return ApRepository.service.subVideoAlbum(paramsMap)
}
