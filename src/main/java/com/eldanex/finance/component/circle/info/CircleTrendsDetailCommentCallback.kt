/*
 * Passes text submitted in the comment input dialog to the activity's doComment, including a null
 * content.
 */
package com.eldanex.finance.component.circle.info

import com.eldanex.finance.input.InputDialogFragment

class CircleTrendsDetailCommentCallback(
    private val activity: CircleTrendsDetailActivity
) : InputDialogFragment.OnCommentDialogCallBack {
    override fun onSubmit(content: String?) {
        activity.doComment(content)
    }
}
