/*
 * Forwards the parameter map to the service's lecturerPage request; its list type matches hotItlb
 * and itlbSellWell.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun lecturerPage(paramsMap: MutableMap<String, Any>): BaseListResponse<List<LectureInfoEntry>> {
    return ApRepository.service.lecturerPage(paramsMap)
}
