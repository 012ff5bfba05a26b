/*
 * Passes caller parameters through mapToJsonBody to service.manageUserPage and returns a single
 * CircleManagerPageEntry object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.manager.page.CircleManagerPageEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun CircleRepository.manageUserPage(paramsMap: MutableMap<String, Any>): BaseObjResponse<CircleManagerPageEntry> =
    service.manageUserPage(mapToJsonBody(paramsMap))
