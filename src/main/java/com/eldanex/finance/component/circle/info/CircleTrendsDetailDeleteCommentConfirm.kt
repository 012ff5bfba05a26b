/*
 * A dialog button handler that calls doCommentPrise with code 4 for the captured comment.
 */
package com.eldanex.finance.component.circle.info

import android.content.DialogInterface
import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry

internal class CircleTrendsDetailDeleteCommentConfirm(
    private val activity: CircleTrendsDetailActivity,
    private val comment: CircleCommentEntry
) : (DialogInterface, Int) -> Unit {
    /**
     * which is ignored, so any button wired to this handler has the same effect.
     */
    override fun invoke(dialog: DialogInterface, which: Int) {
        activity.doCommentPrise(4, comment)
    }
}
