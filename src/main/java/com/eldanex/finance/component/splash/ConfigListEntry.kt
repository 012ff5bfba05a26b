/*
 * Gson wrapper for a list of config items read from the JSON key "list:11". The list stays null
 * when that key is absent.
 */
package com.eldanex.finance.component.splash

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class ConfigListEntry(@field:SerializedName("list:11") var list: List<ConfigListItemEntry>? = null) :
    BaseEntry
