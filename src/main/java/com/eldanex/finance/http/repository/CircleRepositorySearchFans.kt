/*
 * Suspending CircleRepository extension for the service's searchFans call, which returns a list
 * response of CircleFansSearchEntry.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * The params go through mapToJsonBody first.
 */
suspend fun CircleRepository.searchFans(paramsMap: Map<String, Any>): BaseListResponse<List<CircleFansSearchEntry>> =
    service.searchFans(mapToJsonBody(paramsMap))
