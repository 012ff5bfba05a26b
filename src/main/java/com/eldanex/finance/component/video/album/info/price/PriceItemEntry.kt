/*
 * Wraps a nullable, mutable list of album price options as a BaseEntry.
 */
package com.eldanex.finance.component.video.album.info.price

import com.eldanex.module_common.http.base.BaseEntry

class PriceItemEntry : BaseEntry {
    var priceList: MutableList<VideoAlbumPriceEntry>? = null
}
