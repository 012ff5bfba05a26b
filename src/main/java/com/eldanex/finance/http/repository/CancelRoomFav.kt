/*
 * Suspending wrapper that forwards a parameter map to ApRepository.service.cancelRoomFav.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 取消收藏ID
 * */
suspend fun cancelRoomFav(paramsMap: Map<String, Any>): BaseObjResponse<Any> {
    // The payload is typed Any, and the map is passed through unchanged.
    return ApRepository.service.cancelRoomFav(paramsMap)
}
