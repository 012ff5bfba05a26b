/*
 * Holds one chat page: its messages, which may be null, and the unread count.
 */
package com.eldanex.finance.component.contact.service

import com.eldanex.module_common.http.base.BaseEntry

data class ServiceChatEntry(
    var messages: List<ServiceChatMessageEntry>? = null,
    var totalUnread:Int = 0
) : BaseEntry
