/*
 * Opens the video album screen for a linked entry's albumId, started from the detail activity's
 * mActivity.
 */
package com.eldanex.finance.component.circle.info

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity

internal class CircleTrendsDetailVideoAlbumAction(
    private val data: MultiItemEntity,
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // data must be a CircleLinkVideoAlbumEntry; any other item type makes this cast throw.
        VideoAlbumInfoActivity.startActivity(activity.mActivity, (data as CircleLinkVideoAlbumEntry).albumId)
    }
}
