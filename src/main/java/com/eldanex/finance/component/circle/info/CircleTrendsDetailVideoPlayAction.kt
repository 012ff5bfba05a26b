/*
 * Starts NewVideoPlayActivity by id for a linked video entry's vid, started from the detail
 * activity's mActivity.
 */
package com.eldanex.finance.component.circle.info

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity

internal class CircleTrendsDetailVideoPlayAction(
    private val data: MultiItemEntity,
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // data must be a CircleLinkVideoEntry, or the cast throws ClassCastException.
        NewVideoPlayActivity.startActivityWithId(activity.mActivity, (data as CircleLinkVideoEntry).vid)
    }
}
