/*
 * Requests an OAuth2 access token via GET, passing app id, secret, authorization code and grant
 * type as query parameters, decoded into WxLoginEntry.
 */
package com.eldanex.finance.http.api

import com.eldanex.finance.component.login.WxLoginEntry
import retrofit2.http.GET
import retrofit2.http.Query

interface WxApiService {

    @GET("sns/oauth2/access_token")
    suspend fun wxLogin(
        @Query("appid") appid: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
        @Query("grant_type") grant_type: String
    ): WxLoginEntry

}
