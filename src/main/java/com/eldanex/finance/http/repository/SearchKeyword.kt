package com.eldanex.finance.http.repository

import com.eldanex.finance.component.search.entry.HomeSearchEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 搜索关键词
 */
suspend fun searchKeyword(paramsMap: Map<String, Any>): BaseObjResponse<HomeSearchEntry> = service.searchKeyword(paramsMap)
