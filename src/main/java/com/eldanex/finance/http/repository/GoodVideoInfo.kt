/*
 * Forwards the parameter map unchanged to ApRepository.service and returns its GoodVideoInfoEntry
 * object response; exceptions propagate to the caller.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.list.GoodVideoInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun goodVideoInfo(paramsMap: Map<String, Any?>): BaseObjResponse<GoodVideoInfoEntry> {
    return ApRepository.service.goodVideoInfo(paramsMap)
}
