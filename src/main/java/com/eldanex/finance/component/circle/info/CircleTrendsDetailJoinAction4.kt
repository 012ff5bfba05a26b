package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailJoinAction4(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    /**
     * Same effect as the other join actions: only doJoinCircle runs.
     */
    override fun invoke() {
        activity.doJoinCircle()
    }
}
