/*
 * Hands the mutable parameter map straight to service.record_info; nothing here reads, copies or
 * alters it before the call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.entry.RecodingStateEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 功能说明:语聊房录制信息
 */
internal suspend fun ApRepository.record_info(paramsMap : MutableMap<String, Any?>): BaseObjResponse<RecodingStateEntry>{
    return service.record_info(paramsMap)

}
