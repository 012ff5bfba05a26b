/*
 * Holds the existent and status codes and optional question list that the unregister screen reads
 * to choose its panel.
 */
package com.eldanex.finance.component.account.unregister

import com.eldanex.module_common.http.base.BaseEntry

data class UnRegisterStateEntry(
    var existent: Int=0,
    var status: Int = 0,
    var question: List<UnRegisterState>? = null
) : BaseEntry
