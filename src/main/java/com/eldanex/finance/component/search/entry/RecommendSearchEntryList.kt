package com.eldanex.finance.component.search.entry

import com.eldanex.module_common.http.base.BaseEntry
import json.JsonFieldName

/**
 * Parsed from the key "list:5" exactly as written, not a plain "list".
 */
data class RecommendSearchEntryList(
        @JsonFieldName("list:5")var list: List<RecommendSearchEntry>? = null
): BaseEntry
