/*
 * Suspending pass-through from the given parameter map to the shared service's hotItlb request.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 讲师团和助理团 列表
 */
suspend fun hotItlb(paramsMap: MutableMap<String, Any>): BaseListResponse<List<LectureInfoEntry>> {
    // The result is returned unwrapped and unchanged.
    return ApRepository.service.hotItlb(paramsMap)
}
