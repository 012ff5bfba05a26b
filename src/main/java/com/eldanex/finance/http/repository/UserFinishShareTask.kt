/*
 * Wraps one suspending call: invoking an instance forwards the stored parameter map unchanged to
 * ApRepository.service.userFinishShareTask.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 完成任务 分享
 */
private class UserFinishShareTask(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseObjResponse<Any> {
        return ApRepository.service.userFinishShareTask(paramsMap)
    }
}
