/*
 * Downloads an image from a full URL given per call, streaming the body instead of buffering it.
 */
package com.eldanex.finance.http.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VerifyCodeApiService {

    @GET
    @Streaming
    suspend fun downLoadImage(@Url url: String): Response<ResponseBody>?
}
