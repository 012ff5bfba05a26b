package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailOnClickInput(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // Passes false; the emoji variant passes true to the same goInput.
        activity.goInput(false)
    }
}
