/*
 * Forwards the parameter map unchanged to ApRepository.service.userFollow on invoke and returns
 * its list response of LectureInfoEntry items.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

private class UserFollow(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseListResponse<List<LectureInfoEntry>> {
        return ApRepository.service.userFollow(paramsMap)
    }
}
