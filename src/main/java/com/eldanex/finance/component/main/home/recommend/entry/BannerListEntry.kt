package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.main.home.recommend.banner.BannerEntry

/**
 * Wraps the banner list as one multi-type list row whose itemType is always 8, so the whole set
 * renders as a single section.
 */
class BannerListEntry(mBanners: List<BannerEntry>) : MultiItemEntity {

    override val itemType: Int
        get() = 8

    val mBanners = mBanners

}
