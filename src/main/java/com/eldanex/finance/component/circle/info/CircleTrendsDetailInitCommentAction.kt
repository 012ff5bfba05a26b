package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailInitCommentAction(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        // Scrolls only when commentState is non-zero; hide() is called either way.
        if (activity.commentState != 0) {
            activity.scrollByDistance()
        }
        activity.binding.stateLayout.hide()
    }
}
