/*
 * Response wrapper for config rows; Gson fills the nullable list from the annotated key.
 */
package com.eldanex.finance.db

import com.google.gson.annotations.SerializedName
import com.eldanex.module_common.http.base.BaseEntry

data class AppCommonConfigListEntry(
    @SerializedName("list:11")
    var list: List<AppCommonConfigDB>? = null
)  : BaseEntry
