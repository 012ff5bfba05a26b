/*
 * Dialog button callback for deleting a reply: it records the reply's list position on the
 * activity, then calls doCommentPrise with code 5 and the comment.
 */
package com.eldanex.finance.component.circle.info

import android.content.DialogInterface
import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry

internal class CircleTrendsDetailDeleteReplyConfirm(
    private val activity: CircleTrendsDetailActivity,
    private val position: Int,
    private val comment: CircleCommentEntry
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // clickPosition is set before doCommentPrise with 5, unlike the dialog action passing 4.
        activity.clickPosition = position
        activity.doCommentPrise(5, comment)
    }
}
