/*
 * Data class holding an ad picture URL and its link, both nullable.
 */
package com.eldanex.finance.component.live.chat.ad

import com.eldanex.module_common.http.base.BaseEntry

data class RoomAdEntry(var picUrl: String? = null,
                       var url: String? = null) : BaseEntry{
}
