/*
 * Passes the map as-is to service.roomCelebrateEntrance and returns the wrapped RoomEventEntry;
 * any exception from the call reaches the caller.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.chat.ad.RoomEventEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.roomCelebrateEntrance(paramsMap : Map<String, Any?>): BaseObjResponse<RoomEventEntry>{
    return service.roomCelebrateEntrance(paramsMap)
}
