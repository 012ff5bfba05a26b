/*
 * Forwards the stored id array to ApRepository.service.userIsAttention when invoked, returning a
 * response that holds a Long-to-Int map.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 是否关注了讲师
 */
private class UserIsAttention(private val ids: Array<Long>) {
    suspend operator fun invoke(): BaseObjResponse<Map<Long, Int>> {
        return ApRepository.service.userIsAttention(ids)
    }
}
