/*
 * Uploads an image to the NFS host. The request goes through callObj, which supplies the String
 * that is returned.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.NfsApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

object NfsRepository : BaseRepository() {
    /**
     * by lazy holds off HttpClients.getService until the first upload and reuses that instance
     * afterwards.
     */
    private val service: NfsApiService by lazy {
        HttpClients.getService(NfsApiService::class.java, "https://nfs.finance.example/")
    }

    suspend fun uploadImg(paramsMap: Map<String, Any>): String {
        return callObj({ service.uploadImg(paramsMap) })
    }
}
