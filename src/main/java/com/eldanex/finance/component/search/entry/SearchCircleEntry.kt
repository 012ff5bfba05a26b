/*
 * One circle search hit; Gson fills circleId from JSON key "id", and absent keys keep the defaults
 * 0 and empty name.
 */
package com.eldanex.finance.component.search.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class SearchCircleEntry(
        @SerializedName("id") var circleId: Long = 0,
        var name: String = "",
        var headImage: String? = null
) : BaseEntry, MultiItemEntity {

        override val itemType: Int = 0x45

}
