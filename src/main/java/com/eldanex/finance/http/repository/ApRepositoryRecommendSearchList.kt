/*
 * Passes the list of strings straight to service.recommendSearchList and returns its
 * RecommendSearchEntryList response without checking or changing it.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.search.entry.RecommendSearchEntryList
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.recommendSearchList(strings : List<String>): BaseObjResponse<RecommendSearchEntryList>{
    return service.recommendSearchList(strings)
}
