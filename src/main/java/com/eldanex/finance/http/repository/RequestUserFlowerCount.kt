package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.room.flower.UserFlowerEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * <pre>
 *      des   : 用户礼物数量
 * </pre>
 */
suspend fun requestUserFlowerCount(paramsMap: Map<String, Any?>): BaseObjResponse<UserFlowerEntry>? =
    ApRepository.service.getUserFlowerCount(paramsMap)
