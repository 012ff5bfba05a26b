/*
 * Carries no data and only marks a title row, with item type 2.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 热门视频标题Entry
 */
class TitleAlbumEntry : MultiItemEntity {

    override val itemType: Int = 2
}
