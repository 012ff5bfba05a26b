package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailJoinAction6(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    /**
     * No arguments or state beyond the activity; always calls doJoinCircle.
     */
    override fun invoke() {
        activity.doJoinCircle()
    }
}
