/*
 * Gson model for one splash entry: image URL, action type and display time, all kept as nullable
 * strings.
 */
package com.eldanex.finance.component.splash.ad

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class SplashConfigEntry(
    @SerializedName("fields180")
    var splashImageUrl: String? = null,
    @SerializedName("fields181")
    var actionType: String? = null,
    @SerializedName("fields184")
    var imageShowTime: String? = null
) : BaseEntry
