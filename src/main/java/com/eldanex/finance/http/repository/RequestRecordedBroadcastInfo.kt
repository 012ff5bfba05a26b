package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * <pre>
 *      des   : 录播详情
 * </pre>
 */
suspend fun requestRecordedBroadcastInfo(paramsMap: Map<String, Any?>): BaseObjResponse<Any>? =
    ApRepository.service.getRecordedBroadcastInfo(paramsMap)
