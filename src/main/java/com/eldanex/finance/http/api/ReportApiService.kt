/*
 * Two POSTs that send a caller-built RequestBody and parse only BaseObjResponse<Any>, reading no
 * typed payload.
 */
package com.eldanex.finance.http.api

import com.eldanex.module_common.http.base.BaseObjResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApiService {
    //上报数据
    @POST("app/report/start")
    suspend fun appReportStart(@Body body: RequestBody):BaseObjResponse<Any>
    @POST("data/mobileData/uploadData.do")
    suspend fun reportAppData(@Body body: RequestBody):BaseObjResponse<Any>
}
