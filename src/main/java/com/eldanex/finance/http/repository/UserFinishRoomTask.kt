/*
 * Wraps one suspending call: invoking an instance forwards the stored parameter map unchanged to
 * ApRepository.service.userFinishRoomTask.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 完成任务 房间
 */
private class UserFinishRoomTask(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseObjResponse<Any> {
        return ApRepository.service.userFinishRoomTask(paramsMap)
    }
}
