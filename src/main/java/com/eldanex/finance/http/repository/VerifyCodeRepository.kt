/*
 * Downloads the verify-code image from the user host over http. It does not extend BaseRepository,
 * so it returns the raw Retrofit Response without callObj.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.http.api.VerifyCodeApiService
import com.eldanex.module_common.http.HttpClients
import okhttp3.ResponseBody
import retrofit2.Response

object VerifyCodeRepository {
    private val service: VerifyCodeApiService by lazy {
        HttpClients.getService(VerifyCodeApiService::class.java, "http://user.finance.example/")
    }

    suspend fun downLoadImage(): Response<ResponseBody>? {
        // The only argument sent is AppConstants.verify_code, and the caller reads the status and
        // body itself.
        return service.downLoadImage(AppConstants.verify_code)
    }

}
