/*
 * Suspending wrapper that hands the list of strings to ApRepository.service.adConfigList and
 * returns its response unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.db.AdConfigListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 广告位配置列表
 * */
suspend fun adConfigList(strings: List<String>): BaseObjResponse<AdConfigListEntry> {
    return ApRepository.service.adConfigList(strings)
}
