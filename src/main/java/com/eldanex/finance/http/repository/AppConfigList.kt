/*
 * Suspending wrapper that forwards the list of strings to ApRepository.service.appConfigList.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.db.AppCommonConfigListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * It must be called from a coroutine, and the response comes back as is.
 */
suspend fun appConfigList(strings: List<String>): BaseObjResponse<AppCommonConfigListEntry> {
    return ApRepository.service.appConfigList(strings)
}
