package com.eldanex.finance.component.search.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import json.JsonFieldName

//        fields9:图标；
//        fields13：跳转连接；
//        fields14：排序
data class RecommendSearchEntry(
        var createTime: String? = null,
        var opId: String? = null,
        var id: String? = null,
        var status: String? = null,
        @JsonFieldName("fields9")var icon: String? = null,
        @JsonFieldName("fields10")var title: String? = null,
        @JsonFieldName("fields11")var color: String? = null,
        @JsonFieldName("fields12")var type: String? = null,
        @JsonFieldName("fields13")var protocol: String? = null,
        @JsonFieldName("fields14")var sort: String? = null
): BaseEntry, MultiItemEntity {
    /**
     * Fixed adapter view type, kept distinct from 0x26 and 0x45 so recommended rows get their own
     * layout.
     */
    override val itemType: Int = 0x25
}
