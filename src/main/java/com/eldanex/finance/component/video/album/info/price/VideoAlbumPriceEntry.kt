/*
 * Holds one price option; the price dialog sets and reads isSelected to track which option the
 * user chose.
 */
package com.eldanex.finance.component.video.album.info.price

import com.eldanex.module_common.http.base.BaseEntry

class VideoAlbumPriceEntry : BaseEntry {
    var id: Long = 0
    var serviceDays: Long = 0
    var price: Long = 0
    var discountPrice  : Long = 0

    var givenDays: Long = 0

    var isSelected = false
}
