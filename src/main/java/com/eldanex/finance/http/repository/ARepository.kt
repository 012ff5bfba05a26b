/*
 * Singleton that lazily creates one AApiService for its base URL on first use and sends
 * roomShareUrl parameters as a JSON body through the inherited callObj wrapper.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.AApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

object ARepository:BaseRepository() {

    private val service by lazy { HttpClients.getService(AApiService::class.java,"https://a.finance-app.example/") }

    suspend fun roomShareUrl(paramsMap: Map<String,Any>)= callObj {
        service.roomShareUrl(mapToJsonBody(paramsMap))
    }

}
