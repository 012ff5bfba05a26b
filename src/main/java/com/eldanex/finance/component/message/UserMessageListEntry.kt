/*
 * Holds a message list response: an unread total plus optional message entries.
 */
package com.eldanex.finance.component.message

import com.eldanex.module_common.http.base.BaseEntry

data class UserMessageListEntry(
    var totalUnread: Int = 0,
    var my_messages: List<UserMessageEntry>? = null

) : BaseEntry
