/*
 * Opens the audio album screen for a linked entry when invoked, starting it from the detail
 * activity's mActivity.
 */
package com.eldanex.finance.component.circle.info

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry

internal class CircleTrendsDetailAudioAlbumAction(
    private val data: MultiItemEntity,
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // data must be a CircleLinkAudioAlbumEntry; any other MultiItemEntity makes this cast
        // throw ClassCastException.
        AudioAlbumInfoActivity.startActivity(activity.mActivity, (data as CircleLinkAudioAlbumEntry).id)
    }
}
