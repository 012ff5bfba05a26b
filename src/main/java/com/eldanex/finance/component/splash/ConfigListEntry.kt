package com.eldanex.finance.component.splash

import com.eldanex.module_common.http.base.BaseEntry
import json.JsonFieldName

/**
 * Without a "list:11" entry in the payload, list stays null, not empty.
 */
data class ConfigListEntry(@field:JsonFieldName("list:11") var list: List<ConfigListItemEntry>? = null) :
    BaseEntry
