package com.eldanex.finance.http.api

import com.eldanex.finance.component.user.recharge.entry.HuiFuBaoOrderBaseEntry
import com.eldanex.finance.component.user.recharge.entry.PayTypeListEntry
import com.eldanex.finance.component.user.recharge.entry.UserCouponEntry
import com.eldanex.finance.component.user.recharge.entry.TelneliaOrderEntry
import com.eldanex.module_common.http.base.BaseListResponse
import com.eldanex.module_common.http.base.BaseObjResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * createHuifubaoOrder and createTelneliaOrder post to the same path and differ only in how the
 * response is parsed; createHuifubaoOrder and getPayType read the body directly, not through
 * BaseObjResponse.
 */
@JvmSuppressWildcards
interface PayApiService {
    /**
     * PayApi 相关接口
     */
    // 创建汇付宝订单
    @FormUrlEncoded
    @POST("recharge/m/createOrder/v2.do")
    suspend fun createHuifubaoOrder(@FieldMap map: Map<String, Any>): HuiFuBaoOrderBaseEntry

    // 创建V速汇订单
    @FormUrlEncoded
    @POST("recharge/m/createOrder/v2.do")
    suspend fun createTelneliaOrder(@FieldMap map: Map<String, Any>): BaseObjResponse<TelneliaOrderEntry>

    //查询用户支付方式
    @GET("recharge/m/getPayType.do")
    suspend fun getPayType(@QueryMap map: MutableMap<String, Any>):PayTypeListEntry

    //查询用户红卡列表
    @FormUrlEncoded
    @POST("recharge/getUsableDiscounts.do")
    suspend fun getUsableDiscounts(@FieldMap map: MutableMap<String, Any>):BaseListResponse<List<UserCouponEntry>>
}
