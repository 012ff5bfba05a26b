/*
 * Opens the live room given by a linked live entry's roomId through ActivityDispatch, started from
 * the detail activity's mActivity.
 */
package com.eldanex.finance.component.circle.info

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry

internal class CircleTrendsDetailLiveRoomAction(
    private val data: MultiItemEntity,
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // data must be a CircleLinkLiveEntry, otherwise the cast throws.
        ActivityDispatch.startLiveRoom(activity.mActivity, (data as CircleLinkLiveEntry).roomId)
    }
}
