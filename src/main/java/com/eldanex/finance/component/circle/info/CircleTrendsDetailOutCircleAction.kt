/*
 * An action that only asks the detail activity to show its out-circle confirmation.
 */
package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailOutCircleAction(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.showOutCircleConfirm()
    }
}
