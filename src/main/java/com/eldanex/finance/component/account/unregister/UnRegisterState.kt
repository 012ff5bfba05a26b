/*
 * Holds one question item, text q and a number t, as a BaseEntry.
 */
package com.eldanex.finance.component.account.unregister

import com.eldanex.module_common.http.base.BaseEntry

data class UnRegisterState(
    var q: String? = null,
    var t: Long = 0
) : BaseEntry
