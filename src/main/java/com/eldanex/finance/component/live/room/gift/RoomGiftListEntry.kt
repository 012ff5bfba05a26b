/*
 * Gift group with an id, a name and a nullable list of gift entries.
 */
package com.eldanex.finance.component.live.room.gift

import com.eldanex.module_common.http.base.BaseEntry

class RoomGiftListEntry : BaseEntry {
    var id = 0
    var list: List<RoomGiftEntry>? = null
    var name: String? = null
}
