/*
 * Calls the activity's goInput with true; the plain input action passes false.
 */
package com.eldanex.finance.component.circle.info

internal class CircleTrendsDetailOnClickInputEmoji(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.goInput(true)
    }
}
