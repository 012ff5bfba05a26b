/*
 * Holds the gift-list response: super-gift prefix and suffix, server timestamp and gift
 * categories.
 */
package com.eldanex.finance.component.live.room.gift

import com.eldanex.module_common.http.base.BaseEntry

class RoomSuperGiftEntry : BaseEntry {
    var super_gift_prefix: String? = null
    var super_gift_suffix: String? = null
    var timestmap: Long = 0

    var list: List<RoomGiftListEntry>? = null

}
