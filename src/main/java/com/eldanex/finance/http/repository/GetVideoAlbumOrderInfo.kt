/*
 * Hands the parameter map unchanged to ApRepository.service and returns its AlbumOrderInfoEntry
 * object response without checking or unwrapping it.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.common.album.pay.AlbumOrderInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun getVideoAlbumOrderInfo(paramsMap: Map<String, Any?>): BaseObjResponse<AlbumOrderInfoEntry> {
    return ApRepository.service.getVideoAlbumOrderInfo(paramsMap)
}
