/*
 * Gson wrapper holding the splash entries. Only the first entry is used by splashImageLoad.
 */
package com.eldanex.finance.component.splash.ad

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class SplashConfigListEntry(
    @SerializedName("list:41")
    var list: List<SplashConfigEntry>? = null
) : BaseEntry
