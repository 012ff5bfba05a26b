/*
 * Sends app-start and app-data reports to the report host. Both methods convert the params map
 * with mapToJsonBody and pass the service call to callObj.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.ReportApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

/**
 * 日志
 */
object ReportRepository : BaseRepository() {
    /**
     * The service is built lazily on the first report and reused after that.
     */
    private val service: ReportApiService by lazy {
        HttpClients.getService(ReportApiService::class.java, "https://report.finance.example/")
    }

    suspend fun appReportStart(paramsMap: Map<String, Any>): Any? {
        return callObj({ service.appReportStart(mapToJsonBody(paramsMap)) })
    }

    suspend fun reportAppData(paramsMap: Map<String, Any>): Any? {
        return callObj({ service.reportAppData(mapToJsonBody(paramsMap)) })
    }
}
