/*
 * Unfollows a lecturer through ApRepository.service and returns a DataResultEntry payload.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.DataResultEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 取消关注讲师
 */
suspend fun userCancelFollowLecturer(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<DataResultEntry> {
    // As in updateLecturerInfo, the map passes through ApRepository.mapToJsonBody before it
    // reaches the service.
    return ApRepository.service.userCancelFollowLecturer(ApRepository.mapToJsonBody(paramsMap))
}
