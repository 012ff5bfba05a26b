package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailJoinAction2(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    /**
     * Holds only the activity; every invocation simply calls doJoinCircle again.
     */
    override fun invoke() {
        activity.doJoinCircle()
    }
}
