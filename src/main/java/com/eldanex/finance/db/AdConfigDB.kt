/*
 * Holds one ad entry as a LitePal row that also serves as a network response entry.
 */
package com.eldanex.finance.db

import com.eldanex.module_common.http.base.BaseEntry
import org.litepal.crud.LitePalSupport

data class AdConfigDB(
    var jumpProtocol : String? = null,
    var showpic: String? = null,
    var displayPosition: String? = null
) : LitePalSupport(), BaseEntry
