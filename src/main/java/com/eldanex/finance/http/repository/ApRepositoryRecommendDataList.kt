/*
 * Forwards the parameter map as-is, with no JSON body conversion, to service.recommendDataList and
 * returns its wrapped AppHomeRecommendEntry response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.main.home.recommend.entry.AppHomeRecommendEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.recommendDataList(paramsMap : Map<String, Any?>): BaseObjResponse<AppHomeRecommendEntry> {
    return  service.recommendDataList(paramsMap)
}
