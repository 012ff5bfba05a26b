/*
 * Wraps a list of AdvertisementEntry under index, which stays null until it is set.
 */
package com.eldanex.finance.component.main.entry

import com.eldanex.module_common.http.base.BaseEntry

class AdvertisementListEntry : BaseEntry {
    var index: List<AdvertisementEntry>? = null
}
