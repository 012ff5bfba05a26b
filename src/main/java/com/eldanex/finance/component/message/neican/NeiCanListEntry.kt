/*
 * Wraps a list of message records with a partner id and unread count.
 */
package com.eldanex.finance.component.message.neican

import com.eldanex.module_common.http.base.BaseEntry

data class NeiCanListEntry(
    var messages: MutableList<NeiCanEntry>? = null,
    var partner_ggid: Long = 0,
    var totalUnread: Int = 0
) : BaseEntry
