/*
 * Suspending wrapper that forwards a parameter map to ApRepository.service.cancelCollectVideo.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 取消收藏视频
 * */
suspend fun cancelCollectVideo(paramsMap: Map<String, Any>): BaseObjResponse<Any> {
    // The response payload is typed Any, so callers read only its status.
    return ApRepository.service.cancelCollectVideo(paramsMap)
}
