/*
 * Provides one lazily built API client that the request functions here call through.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.ApApiService
import com.eldanex.module_common.http.HttpClients

//业务接口服务，首次使用时创建
val service: ApApiService by lazy {
    // Built once, from the interface and a fixed base URL.
    HttpClients.getService(ApApiService::class.java, "https://ap.example/")
}
