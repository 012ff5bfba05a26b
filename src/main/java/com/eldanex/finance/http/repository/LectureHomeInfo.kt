/*
 * Suspending wrapper that hands the parameter map to the service's lectureHomeInfo request.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.home.LecturerHomeInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Yields a single object response rather than a list.
 */
suspend fun lectureHomeInfo(paramsMap: MutableMap<String, Any>): BaseObjResponse<LecturerHomeInfoEntry> {
    return ApRepository.service.lectureHomeInfo(paramsMap)
}
