/*
 * Cancels a live-room reservation by passing the caller's map to ApRepository.service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 直播间 取消预约
 */
suspend fun unOrderLiveRoom(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<Any> {
    // Returns the raw response, so the caller must check its result.
    return ApRepository.service.unOrderLiveRoom(paramsMap)
}
