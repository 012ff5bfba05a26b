/*
 * Forwards the map untouched to service.roomActivity; the RoomAdEntry list comes back still inside
 * a BaseListResponse, not unwrapped here.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.chat.ad.RoomAdEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 功能说明: 房间活动/运营广告
 */
internal suspend fun ApRepository.roomActivity(paramsMap : Map<String, Any?>): BaseListResponse<List<RoomAdEntry>>{
    return service.roomActivity(paramsMap)
}
