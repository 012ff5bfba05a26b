/*
 * Invoking an instance forwards the parameter map unchanged to
 * ApRepository.service.userUnreadCoupon and returns its list response of CouponMsgEntry items.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.welfare.coupon.msg.CouponMsgEntry
import com.eldanex.module_common.http.base.BaseListResponse

private class UserUnreadCoupon(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseListResponse<List<CouponMsgEntry>> {
        return ApRepository.service.userUnreadCoupon(paramsMap)
    }
}
