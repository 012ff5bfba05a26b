package com.eldanex.finance.http.repository

import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 搜索圈子
 */
suspend fun searchCircle(paramsMap: Map<String, Any>): BaseListResponse<List<SearchCircleEntry>> = service.searchCircle(paramsMap)
