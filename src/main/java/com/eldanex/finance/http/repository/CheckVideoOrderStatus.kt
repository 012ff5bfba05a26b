/*
 * Suspending wrapper that returns an AlbumPayStatusEntry response from
 * ApRepository.service.checkVideoOrderStatus.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.common.album.result.AlbumPayStatusEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 获取视频订单状态
 * */
suspend fun checkVideoOrderStatus(paramsMap: Map<String, Any>): BaseObjResponse<AlbumPayStatusEntry> {
    // It uses the same result type as checkAudioOrderStatus, and the parameters are forwarded as
    // given.
    return ApRepository.service.checkVideoOrderStatus(paramsMap)
}
