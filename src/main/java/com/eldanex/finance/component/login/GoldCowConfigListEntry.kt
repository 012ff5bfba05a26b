/*
 * Wraps a nullable list of GoldCowConfigEntry items.
 */
package com.eldanex.finance.component.login

import com.eldanex.module_common.http.base.BaseEntry

import com.google.gson.annotations.SerializedName

data class GoldCowConfigListEntry(
    @SerializedName("list:11")
    var list: MutableList<GoldCowConfigEntry>? = null,
): BaseEntry
