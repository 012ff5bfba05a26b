package com.eldanex.finance.component.splash.ad

import com.eldanex.module_common.http.base.BaseEntry
import json.JsonFieldName

/**
 * All fields are nullable strings. imageShowTime is kept unparsed.
 */
data class SplashConfigEntry(
    @JsonFieldName("fields180")
    var splashImageUrl: String? = null,
    @JsonFieldName("fields181")
    var actionType: String? = null,
    @JsonFieldName("fields184")
    var imageShowTime: String? = null
) : BaseEntry
