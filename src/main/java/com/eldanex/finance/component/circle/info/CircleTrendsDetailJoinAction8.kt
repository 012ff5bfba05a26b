package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailJoinAction8(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    /**
     * Each invocation calls doJoinCircle; nothing here tracks earlier calls.
     */
    override fun invoke() {
        activity.doJoinCircle()
    }
}
