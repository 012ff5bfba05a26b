/*
 * Passes caller parameters through mapToJsonBody to service.getGroupFansList and returns its
 * CircleFansSearchEntry list response as is.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun CircleRepository.getGroupFansList(paramsMap: MutableMap<String, Any>): BaseListResponse<List<CircleFansSearchEntry>> =
    service.getGroupFansList(mapToJsonBody(paramsMap))
