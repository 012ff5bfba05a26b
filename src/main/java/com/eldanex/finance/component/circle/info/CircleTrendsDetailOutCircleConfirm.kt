/*
 * A dialog button handler that calls the view model's joinCircle with the activity's current
 * circleId, ignoring the button index.
 */
package com.eldanex.finance.component.circle.info

import android.content.DialogInterface

internal class CircleTrendsDetailOutCircleConfirm(
    private val activity: CircleTrendsDetailActivity
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        activity.mViewModel.joinCircle(activity.circleId)
    }
}
