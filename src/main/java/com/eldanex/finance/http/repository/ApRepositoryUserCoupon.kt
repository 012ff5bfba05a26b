/*
 * Fetches the user's coupon list as a BaseListResponse of CouponEntry items.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 用户 优惠券列表
 */
suspend fun userCoupon(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseListResponse<List<CouponEntry>> {
    // Any filter keys must already be in paramsMap, because this function adds none.
    return ApRepository.service.userCoupon(paramsMap)
}
