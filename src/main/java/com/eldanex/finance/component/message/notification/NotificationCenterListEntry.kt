package com.eldanex.finance.component.message.notification

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 系统消息: one page of notifications; contents is null when the answer has none.
 */
data class NotificationCenterListEntry(
    var contents: MutableList<NotificationCenterEntry>? = null
) : BaseEntry
