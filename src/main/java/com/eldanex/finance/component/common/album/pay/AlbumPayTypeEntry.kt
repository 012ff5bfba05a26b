/*
 * Holds one payment option as parsed data, with a checked flag and two coin amounts that default
 * to zero.
 */
package com.eldanex.finance.component.common.album.pay

import com.eldanex.module_common.http.base.BaseEntry

class AlbumPayTypeEntry : BaseEntry {
    var icon: String? = null
    var isChecked: Boolean = false
    var payName: String? = null
    var payType: Int = 0
    var priceCoins: Long = 0
    var userCoins: Long = 0
}
