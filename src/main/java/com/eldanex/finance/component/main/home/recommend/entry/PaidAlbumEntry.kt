/*
 * Wraps the paid-album list as one multi-type list row with the fixed itemType 61.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @description: 付费专辑数据
 */
class PaidAlbumEntry(mPaidAlbumInfos: List<PaidAlbumInfoEntry>) : MultiItemEntity {
    val mPaidAlbumInfos = mPaidAlbumInfos

    override val itemType: Int
        get() = 61


}
