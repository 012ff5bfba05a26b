/*
 * Placeholder list entry whose item type is always 87 for the multi-type adapter.
 */
package com.eldanex.finance.common

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 占位用的实体类
 */
class LineEntry : BaseEntry, MultiItemEntity {
    override val itemType: Int
        get() = 87
}
