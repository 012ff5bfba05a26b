/*
 * On invoke, passes the parameter map through ApRepository.mapToJsonBody and sends the result to
 * ApRepository.service.userFollowLecturer, rather than the raw map, returning a UserAttentionEntry
 * response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.UserAttentionEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 用户关注讲师
 */
private class UserFollowLecturer(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseObjResponse<UserAttentionEntry> {
        return ApRepository.service.userFollowLecturer(ApRepository.mapToJsonBody(paramsMap))
    }
}
