/*
 * A data class holding two nullable strings, authtoken and meck, as a BaseEntry.
 */
package com.eldanex.finance.app

import com.eldanex.module_common.http.base.BaseEntry

data class RefreshToken(
    var authtoken: String? = null,
    var meck: String? = null
) : BaseEntry
