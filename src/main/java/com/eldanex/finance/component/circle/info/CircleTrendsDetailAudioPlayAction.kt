/*
 * Starts AudioPlayActivity for a linked audio entry, using the comment adapter's context as the
 * starting context and passing true as the third argument.
 */
package com.eldanex.finance.component.circle.info

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.info.comment.CircleCommentAdapter

internal class CircleTrendsDetailAudioPlayAction(
    private val data: MultiItemEntity,
    private val adapter: CircleCommentAdapter
) : () -> Unit {
    override fun invoke() {
        // data must be a CircleLinkAudioEntry, or the cast throws ClassCastException.
        AudioPlayActivity.startActivity(adapter.context, (data as CircleLinkAudioEntry).id, true)
    }
}
