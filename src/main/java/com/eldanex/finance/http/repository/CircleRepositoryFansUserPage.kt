/*
 * Converts paramsMap with mapToJsonBody and returns service.fansUserPage's CircleFansPageEntry
 * response; no keys are added, checked or removed here.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.requestFansUserPage(paramsMap: Map<String, Any>): BaseObjResponse<CircleFansPageEntry> {
    return service.fansUserPage(mapToJsonBody(paramsMap))
}
