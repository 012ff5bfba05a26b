/*
 * Fetches CMB info as a raw ResponseBody. Each call asks HttpClients for a CmbApiService bound to
 * the caller-supplied domainUrl, rather than holding one lazy service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.CmbApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository
import okhttp3.ResponseBody

object CmbRepository : BaseRepository() {

    suspend fun cmbPayJsonString(domainUrl: String, url: String, paramsMap: Map<String, Any>): ResponseBody? {
        val serviceT = HttpClients.getService(CmbApiService::class.java, domainUrl)
        return serviceT.getCMBInfo(url, paramsMap)
    }
}
