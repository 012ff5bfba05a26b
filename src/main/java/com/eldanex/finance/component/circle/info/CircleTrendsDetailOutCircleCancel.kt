/*
 * A dialog button handler that finishes the detail activity, ignoring both the dialog and the
 * button index.
 */
package com.eldanex.finance.component.circle.info

import android.content.DialogInterface

internal class CircleTrendsDetailOutCircleCancel(
    private val activity: CircleTrendsDetailActivity
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
