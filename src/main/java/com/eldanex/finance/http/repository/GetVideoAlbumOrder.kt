/*
 * Passes the parameter map to ApRepository.service and returns the AlbumOrderEntry list response;
 * thrown errors reach the caller.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.order.AlbumOrderEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun getVideoAlbumOrder(paramsMap: Map<String, Any?>): BaseListResponse<List<AlbumOrderEntry>> {
    return ApRepository.service.getVideoAlbumOrder(paramsMap)
}
