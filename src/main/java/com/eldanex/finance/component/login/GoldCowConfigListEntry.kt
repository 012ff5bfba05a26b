package com.eldanex.finance.component.login

import com.eldanex.module_common.http.base.BaseEntry

import annotation.JsonFieldName

data class GoldCowConfigListEntry(
    @JsonFieldName("list:11")
    var list: MutableList<GoldCowConfigEntry>? = null,
): BaseEntry
