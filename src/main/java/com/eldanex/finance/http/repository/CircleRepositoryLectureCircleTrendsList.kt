/*
 * Passes caller parameters through mapToJsonBody to service.lectureCircleTrendsList and returns
 * one LectureHomeCircleEntry object response, not a list.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.home.LectureHomeCircleEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun CircleRepository.lectureCircleTrendsList(paramsMap: MutableMap<String, Any>): BaseObjResponse<LectureHomeCircleEntry> =
    service.lectureCircleTrendsList(mapToJsonBody(paramsMap))
