/*
 * Response wrapper for ad rows; Gson fills the nullable list from the annotated key, not from the
 * property name.
 */
package com.eldanex.finance.db

import com.google.gson.annotations.SerializedName
import com.eldanex.module_common.http.base.BaseEntry

data class AdConfigListEntry(
    @SerializedName("list:69")
    var list: List<AdConfigDB>? = null
)  : BaseEntry
