package com.eldanex.finance.component.splash.ad

import com.eldanex.module_common.http.base.BaseEntry
import json.JsonFieldName

/**
 * Only the first entry is used. Null or empty clears the stored config.
 */
data class SplashConfigListEntry(
    @JsonFieldName("list:41")
    var list: List<SplashConfigEntry>? = null
) : BaseEntry
