package com.eldanex.finance.component.video.album

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 描述：标签实体
 */
data class LabelListEntry(
    var labelId: Int = 0,//标签ID
    var labelName: String? = null //标签名称
) : BaseEntry
