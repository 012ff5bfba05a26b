/*
 * Loads unread-message data as a MsgEntry by forwarding the parameter map to ApRepository.service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.main.main.msg.MsgEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 未读消息
 */
suspend fun unreadMsg(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<MsgEntry> {
    // This function adds no caching or conversion of its own.
    return ApRepository.service.unreadMsg(paramsMap)
}
