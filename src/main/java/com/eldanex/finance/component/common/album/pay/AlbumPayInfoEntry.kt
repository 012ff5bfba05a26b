/*
 * Carries one album payment order's fields as plain properties; strings default to null and
 * numbers to zero.
 */
package com.eldanex.finance.component.common.album.pay

import com.eldanex.module_common.http.base.BaseEntry

class AlbumPayInfoEntry : BaseEntry {
    var albumName: String? = null
    var data: String? = null
    var endTime: String? = null
    var giftDays: Long = 0
    var nickname: String? = null
    var orderCode: String? = null
    var payType: Int = 0
    var price: Long = 0
}
