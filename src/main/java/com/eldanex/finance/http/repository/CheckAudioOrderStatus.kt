/*
 * Suspending wrapper that returns an AlbumPayStatusEntry response from
 * ApRepository.service.checkAudioOrderStatus.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.common.album.result.AlbumPayStatusEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 获取音频订单状态
 * */
suspend fun checkAudioOrderStatus(paramsMap: Map<String, Any>): BaseObjResponse<AlbumPayStatusEntry> {
    // It shares AlbumPayStatusEntry with checkVideoOrderStatus, and the map is passed through
    // unchanged.
    return ApRepository.service.checkAudioOrderStatus(paramsMap)
}
