/*
 * Posts form fields to a caller-supplied @Url, bypassing the base URL, and returns the raw
 * ResponseBody unparsed.
 */
package com.eldanex.finance.http.api

import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface CmbApiService {
    // 获取招行支付信息
    @FormUrlEncoded
    @POST
    suspend fun getCMBInfo(@Url url:String,@FieldMap map: Map<String, Any>): ResponseBody
}
