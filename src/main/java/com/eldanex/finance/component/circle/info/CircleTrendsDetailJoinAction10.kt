package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailJoinAction10(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    /**
     * Ignores its caller's context and always calls doJoinCircle on the activity.
     */
    override fun invoke() {
        activity.doJoinCircle()
    }
}
