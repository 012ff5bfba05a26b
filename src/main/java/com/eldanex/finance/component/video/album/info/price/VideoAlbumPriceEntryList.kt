/*
 * Holds the price response: the dialog uses licenceId and only the first version's priceList.
 */
package com.eldanex.finance.component.video.album.info.price

import com.eldanex.module_common.http.base.BaseEntry

class VideoAlbumPriceEntryList : BaseEntry {
    var versinPrices: List<PriceItemEntry>? = null

    var licenceId: Int = 1


}
