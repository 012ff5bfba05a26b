/*
 * Payment-option list response with an integer default type; the list itself may be null.
 */
package com.eldanex.finance.component.user.recharge.entry

import com.eldanex.module_common.http.base.BaseEntry

data class PayTypeListEntry(var code: Int = 0, var defaultPayType: Int = 0, var data: List<PayTypeEntry>? = null) : BaseEntry
