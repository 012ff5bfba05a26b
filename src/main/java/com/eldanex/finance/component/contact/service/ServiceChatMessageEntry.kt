/*
 * Holds one chat message read from JSON by Gson and tells a multi-type list adapter which row type
 * to use, based on its source field.
 */
package com.eldanex.finance.component.contact.service

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import com.eldanex.module_common.utils.extension.isEqualsZero
import com.google.gson.annotations.SerializedName

/**
 * Gson fills source from the JSON key mtype, or from source as the alternate key.
 */
data class ServiceChatMessageEntry(
    var content: String? = null,
    var lecturer_avatar: String? = null,
    var lecturer_id: String? = null,
    @field:SerializedName(value = "mtype", alternate = ["source"]) var source: String? = null,
    var user_avatar: String? = null,
    var user_id: String? = null,
    var showTime: Boolean? = false,
    var created_at:String? = null
) : BaseEntry,MultiItemEntity{
    // 28: message shown on the left, 29: message shown on the right
    override val itemType: Int
        get() {
            // Recomputed on each read, so changing source later changes the row type; a source
            // that isEqualsZero gives 28, and any other value gives 29.
            return if (source.isEqualsZero()) {
                28
            } else {
                29
            }
        }
}
