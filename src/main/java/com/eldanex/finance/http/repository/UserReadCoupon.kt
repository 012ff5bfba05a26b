/*
 * Forwards the parameter map unchanged to ApRepository.service.userReadCoupon when invoked and
 * returns its untyped object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

private class UserReadCoupon(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseObjResponse<Any> {
        return ApRepository.service.userReadCoupon(paramsMap)
    }
}
