/*
 * Pairs an album's details with a FortuneEntry; either may be null.
 */
package com.eldanex.finance.component.common.album.pay

import com.eldanex.module_common.http.base.BaseEntry

class AlbumOrderInfoEntry : BaseEntry {
    var albumInfo: AlbumInfoEntry? = null
    var fortune: FortuneEntry? = null
}
