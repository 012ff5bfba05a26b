/*
 * Suspending wrapper that forwards a parameter map to ApRepository.service.cancelSubVideoAlbum.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 取消订阅视频专辑
 * */
suspend fun cancelSubVideoAlbum(paramsMap: Map<String, Any>): BaseObjResponse<Any> {
    // The payload is typed Any, and no parameters are added or checked here.
    return ApRepository.service.cancelSubVideoAlbum(paramsMap)
}
