/*
 * Forwards the mutable map to service.roomCustomEntrance unchanged; any exception from the call
 * propagates to the caller.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.chat.ad.CustomProductEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.roomCustomEntrance(paramsMap : MutableMap<String, Any?>): BaseObjResponse<CustomProductEntry>{
    return service.roomCustomEntrance(paramsMap)
}
