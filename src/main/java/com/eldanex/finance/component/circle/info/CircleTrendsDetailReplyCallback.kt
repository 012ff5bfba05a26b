/*
 * Handles text submitted from the reply dialog for one comment by saving its list position and
 * text on the activity, then calling doCommentPrise with code 1.
 */
package com.eldanex.finance.component.circle.info

import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry
import com.eldanex.finance.input.InputDialogFragment

class CircleTrendsDetailReplyCallback(
    private val activity: CircleTrendsDetailActivity,
    private val position: Int,
    private val comment: CircleCommentEntry
) : InputDialogFragment.OnCommentDialogCallBack {
    override fun onSubmit(content: String?) {
        // Both fields are set before doCommentPrise, so they already hold this reply's values
        // while that call runs.
        activity.clickPosition = position
        activity.commentReplayString = content
        activity.doCommentPrise(1, comment, content)
    }
}
