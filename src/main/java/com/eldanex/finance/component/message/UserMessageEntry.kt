/*
 * Holds one message category row parsed by Gson. Its fixed itemType makes UserMessageAdapter bind
 * it with the message layout.
 */
package com.eldanex.finance.component.message

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class UserMessageEntry(
    var id: Long = 0,
    var img: String? = null,
    var is_system: Boolean = false,
    var msg: String? = null,
    var mtype: String? = null,
    var type: Int = 0,
    var name: String? = null,
    @SerializedName(value = "unread_no", alternate = ["new_msg"])
    var new_msg: Int = 0,
    var time: String? = null,
    var itemtype: Int = 0
): BaseEntry, MultiItemEntity {
    // view type used by UserMessageAdapter
    override val itemType: Int = 34
}
