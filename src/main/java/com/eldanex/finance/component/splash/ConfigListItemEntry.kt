/*
 * One config item with two nullable strings, each null when missing from the JSON.
 */
package com.eldanex.finance.component.splash

import com.eldanex.module_common.http.base.BaseEntry

data class ConfigListItemEntry(
    var fields37: String? = null,
    var fields38: String? = null
) : BaseEntry
