package com.eldanex.finance.db

import annotation.JsonFieldName
import com.eldanex.module_common.http.base.BaseEntry

/**
 * Wraps the config rows. The list defaults to null, so callers must null-check it.
 */
data class AppCommonConfigListEntry(
    @JsonFieldName("list:11")
    var list: List<AppCommonConfigDB>? = null
)  : BaseEntry
