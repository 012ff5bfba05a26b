/*
 * Each call builds a new CircleJoinStateChecker from the detail activity's mActivity, so every
 * caller gets its own checker instance.
 */
package com.eldanex.finance.component.circle.info

import com.eldanex.finance.component.circle.entry.trends.CircleJoinStateChecker

internal class CircleJoinCheckerProvider(
    private val activity: CircleTrendsDetailActivity
) : () -> CircleJoinStateChecker {
    override fun invoke(): CircleJoinStateChecker = CircleJoinStateChecker(activity.mActivity)
}
