/*
 * Plain gift record with id, name, price, unit, description and url fields, plus numeric flags
 * defaulting to zero.
 */
package com.eldanex.finance.component.live.room.gift

import com.eldanex.module_common.http.base.BaseEntry

class RoomGiftEntry : BaseEntry {
    var good_id = 0
    var name: String? = null
    var price = 0
    var unit: String? = null
    var desc: String? = null
    var url: String? = null
    var base_good_id = 0
    var pack = 0
    var cid = 0
    var is_super = 0
}
