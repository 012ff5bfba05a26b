/*
 * Response holding a favourite state code and an optional message.
 */
package com.eldanex.finance.component.live.room.fav

import com.eldanex.module_common.http.base.BaseEntry

class FavStateEntry : BaseEntry {
    var state = 0
    var message: String? = null
}
