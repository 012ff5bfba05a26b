package com.eldanex.finance.http.repository

/**
 * 优惠券可用商品列表
 */
suspend fun ApRepository.couponCanUseProduct(paramsMap: Map<String, Any>) =
    service.couponCanUseProduct(paramsMap)
