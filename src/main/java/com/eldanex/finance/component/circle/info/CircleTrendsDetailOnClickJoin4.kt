package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailOnClickJoin4(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // Every invocation calls doJoinCircle; nothing here tracks earlier calls.
        activity.doJoinCircle()
    }
}
