/*
 * Wraps PayApiService for recharge: creating Huifubao and Telnelia orders, fetching payment types
 * and listing usable coupons, all through one lazily built service. Some calls hand back the
 * service result directly, while others pass it through callObj or callList from BaseRepository.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.recharge.entry.HuiFuBaoOrderBaseEntry
import com.eldanex.finance.component.user.recharge.entry.PayTypeListEntry
import com.eldanex.finance.component.user.recharge.entry.UserCouponEntry
import com.eldanex.finance.component.user.recharge.entry.TelneliaOrderEntry
import com.eldanex.finance.http.api.PayApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

/**
 * 支付
 */
object PayRepository : BaseRepository() {
    /**
     * The service is created on first access and shared by every method below.
     */
    private val service: PayApiService by lazy {
        HttpClients.getService(PayApiService::class.java, "https://pay.finance.example/")
    }

    /**
     * 华付宝充值
     */
    suspend fun createHuifubaoOrder(paramsMap: Map<String, Any>): HuiFuBaoOrderBaseEntry? {
        // Returned straight from the service, unlike createTelneliaOrder, which goes through callObj.
        return service.createHuifubaoOrder(paramsMap)
    }

    /**
     * vsofo充值
     */
    suspend fun createTelneliaOrder(paramsMap: Map<String, Any>): TelneliaOrderEntry? {
        return callObj({ service.createTelneliaOrder(paramsMap) })
    }

    /**
     * 获取支付方式
     */
    suspend fun getPayType(paramsMap: MutableMap<String, Any>): PayTypeListEntry? {
        // Like createHuifubaoOrder, this skips callObj, so the caller receives whatever the
        // service returns.
        return service.getPayType(paramsMap)
    }

    /**
     * 获取可使用的优惠券
     */
    suspend fun getUsableDiscounts(paramsMap: MutableMap<String, Any>): List<UserCouponEntry>? {
        // callList is used because this call yields a list, while the other calls yield single
        // objects.
        return callList({ service.getUsableDiscounts(paramsMap) })
    }
}
