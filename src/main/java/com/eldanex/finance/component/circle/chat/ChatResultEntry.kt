/*
 * Single-line data class holding one chat message result: picture size text, content, chat type
 * and id.
 */
package com.eldanex.finance.component.circle.chat

import com.eldanex.module_common.http.base.BaseEntry

data class ChatResultEntry(var picSize: String? = null, var content: String? = null, var chatType: Int = 0, var id: Long = 0) : BaseEntry
