/*
 * Converts paramsMap with mapToJsonBody and returns service.firstManageCircles's
 * RoomLectureCircleEntry response; any exception from that call reaches the caller unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.room.circle.RoomLectureCircleEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.requestFirstManageCircles(paramsMap: Map<String, Any>): BaseObjResponse<RoomLectureCircleEntry> {
    return service.firstManageCircles(mapToJsonBody(paramsMap))
}
