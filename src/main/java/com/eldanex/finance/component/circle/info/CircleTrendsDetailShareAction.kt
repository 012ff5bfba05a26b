package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailShareAction(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    /**
     * Holds only the activity and delegates entirely to handShare.
     */
    override fun invoke() {
        activity.handShare()
    }
}
