/*
 * Forwards the parameter map unchanged to ApRepository.service.userGetTask when invoked and
 * returns its untyped object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 领取任务
 */
private class UserGetTask(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseObjResponse<Any> {
        return ApRepository.service.userGetTask(paramsMap)
    }
}
