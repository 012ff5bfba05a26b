/*
 * An action that only delegates to the detail activity's doJoinCircle and holds no state.
 */
package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailOnClickJoin(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}
