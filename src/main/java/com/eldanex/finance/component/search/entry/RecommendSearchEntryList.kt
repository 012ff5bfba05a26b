/*
 * Wraps recommended items; Gson reads them from the JSON key spelled exactly "list:5", not "list".
 */
package com.eldanex.finance.component.search.entry

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class RecommendSearchEntryList(
        @SerializedName("list:5")var list: List<RecommendSearchEntry>? = null
): BaseEntry
