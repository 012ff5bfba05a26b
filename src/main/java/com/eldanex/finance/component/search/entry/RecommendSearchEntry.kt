/*
 * One recommended search item; Gson maps the response's generic fieldsN keys onto named
 * properties, all nullable strings.
 */
package com.eldanex.finance.component.search.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

//        fields9:图标；
//        fields13：跳转连接；
//        fields14：排序
data class RecommendSearchEntry(
        var createTime: String? = null,
        var opId: String? = null,
        var id: String? = null,
        var status: String? = null,
        @SerializedName("fields9")var icon: String? = null,
        @SerializedName("fields10")var title: String? = null,
        @SerializedName("fields11")var color: String? = null,
        @SerializedName("fields12")var type: String? = null,
        @SerializedName("fields13")var protocol: String? = null,
        @SerializedName("fields14")var sort: String? = null
): BaseEntry, MultiItemEntity {
    /**
     * View type for the multi-type adapter; it differs from the 0x26 and 0x45 of the other search
     * entries, so each kind binds its own layout.
     */
    override val itemType: Int = 0x25
}
