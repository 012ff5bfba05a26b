package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.subscribe.MineInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * <pre>
 *      des   : 用户信息和财富
 * </pre>
 */
suspend fun requestUserInfoAndFortune(paramsMap: Map<String, Any?>): BaseObjResponse<MineInfoEntry>? =
    ApRepository.service.getUserInfoAndFortune(paramsMap)
