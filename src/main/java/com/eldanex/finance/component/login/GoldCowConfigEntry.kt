/*
 * Holds two nullable string fields in a BaseEntry data class.
 */
package com.eldanex.finance.component.login

import com.eldanex.module_common.http.base.BaseEntry

data class GoldCowConfigEntry(
    var fields37: String? = null,
    var fields38: String? = null,
): BaseEntry
