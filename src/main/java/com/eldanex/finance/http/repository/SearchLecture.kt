package com.eldanex.finance.http.repository

import com.eldanex.finance.component.search.entry.SearchLectureEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 查询讲义
 */
suspend fun searchLecture(paramsMap: Map<String, Any>): BaseListResponse<List<SearchLectureEntry>> = service.searchLecture(paramsMap)
