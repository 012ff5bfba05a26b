/*
 * Converts paramsMap with mapToJsonBody and returns service.followLectureList's response, a
 * BaseListResponse of LectureInfoEntry items rather than a single object.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun CircleRepository.requestFollowLectureList(paramsMap: Map<String, Any>): BaseListResponse<List<LectureInfoEntry>> {
    return service.followLectureList(mapToJsonBody(paramsMap))
}
