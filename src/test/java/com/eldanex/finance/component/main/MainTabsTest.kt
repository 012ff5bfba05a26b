/*
 * Clicks the five main tabs from last to first, checks that each moves the main pager to its index
 * and is the only selected tab, then toggles the circle tab's red point through setMainRedPoint
 * between VISIBLE and GONE.
 */
package com.eldanex.finance.component.main

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's five tabs switch the pager, and the circle tab's red point shows and hides. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun tabsSwitchPagesAndRedPointFollowsTheCall() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.binding.layoutHomeTabs
        val pager = activity.binding.pagerContainer
        // The home tab is selected before any click.
        assertTrue(tabs.rlHome.isSelected)

        val order = listOf(tabs.rlHome, tabs.rlClassRoom, tabs.rlTrend, tabs.rlLecturer, tabs.rlPersonal)
        // Reversed, so the first click lands on a tab other than the already selected home tab and
        // the loop ends back at index 0.
        for ((index, tab) in order.withIndex().reversed()) {
            tab.performClick()
            assertEquals(index, pager.currentItem)
            assertTrue(tab.isSelected)
            // Compared by identity; every other tab must have lost its selection.
            order.filter { it !== tab }.forEach { assertFalse(it.isSelected) }
        }

        activity.setMainRedPoint(true)
        assertEquals(View.VISIBLE, tabs.viewCircleRedPoint.visibility)
        // Hiding must set GONE exactly; INVISIBLE would fail the check below.
        activity.setMainRedPoint(false)
        assertEquals(View.GONE, tabs.viewCircleRedPoint.visibility)
    }
}
