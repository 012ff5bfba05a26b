/*
 * Holds one notification's body, title and creation time as nullable strings, and reports a fixed
 * item type so multi-type adapters can choose its layout.
 */
package com.eldanex.finance.component.message.notification

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

/**
 * One notification; every notification is item type 30.
 */
data class NotificationCenterEntry(
    var CONTENT: String? = null,
    var PUSH_TITLE: String? = null,
    var CREATE_DATETIME: String? = null
) : BaseEntry, MultiItemEntity {
    override val itemType: Int
        get() = 30
}
