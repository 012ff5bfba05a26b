/*
 * Response entry holding an optional url, null until it is set.
 */
package com.eldanex.finance.component.live.room.share

import com.eldanex.module_common.http.base.BaseEntry

class RoomShareUrlEntry : BaseEntry {
    var url: String?=null
}
