package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.coin.UserCoinEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * des   : 用户金币
 */

suspend fun requestUserCoin(paramsMap: Map<String, Any?>): BaseObjResponse<UserCoinEntry>? =
    ApRepository.service.getUserCoin(paramsMap)
