/*
 * Forwards the map, with no JSON body conversion, to service.roomOpenAccountEntrance and returns
 * the wrapped RoomOpenAccountEntry response as received.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.chat.ad.RoomOpenAccountEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.roomOpenAccountEntrance(paramsMap : MutableMap<String, Any?>): BaseObjResponse<RoomOpenAccountEntry>{
    return service.roomOpenAccountEntrance(paramsMap)
}
