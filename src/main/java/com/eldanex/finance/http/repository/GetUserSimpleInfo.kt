/*
 * Forwards the caller's parameter map unchanged to ApRepository.service and returns its
 * single-object response untouched, catching nothing.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.info.SimpleUserInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun getUserSimpleInfo(paramsMap: Map<String, Any?>): BaseObjResponse<SimpleUserInfoEntry> {
    return ApRepository.service.getUserSimpleInfo(paramsMap)
}
