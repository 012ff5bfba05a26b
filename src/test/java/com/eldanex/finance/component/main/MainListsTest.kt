/*
 * Checks that each main-screen tab, once clicked, loads its list from BackendServer and shows a
 * known text from it. openTab builds a fully set-up MainActivity, clicks the tab chosen from its
 * HomeTabsBinding and hands back the fragment manager. pageShows then searches every nested
 * fragment for the page class showing the text. The last test goes one level deeper, into the
 * circles tab's type pager, and checks the exact names listed on its third page.
 */
package com.eldanex.finance.component.main

import android.view.View
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.component.circle.classify.CircleClassifyFragment
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.main.circles.CircleFragmentAdapter
import com.eldanex.finance.component.main.circles.CirclesFragment
import org.junit.Assert.assertEquals
import com.eldanex.finance.component.main.classes.live.ClassLiveFragment
import com.eldanex.finance.component.main.home.recommend.HomeRecommendFragment
import com.eldanex.finance.component.main.trends.item.HomeTrendsItemFragment
import com.eldanex.finance.databinding.HomeTabsBinding
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** Each tab of the main screen shows its list as the backend stand-in serves it (stubs/server/data.json). */
@RunWith(RobolectricTestRunner::class)
class MainListsTest {

    @Before
    fun backend() {
        // Called only for its effect; the server is not kept, since no test here changes its rows.
        BackendServer.shared()
    }

    /**
     * The lambda picks which tab view to click, so each test names its tab without repeating the
     * activity setup.
     */
    private fun openTab(tab: (HomeTabsBinding) -> View): FragmentManager {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab(activity.binding.layoutHomeTabs).performClick()
        return activity.supportFragmentManager
    }

    @Test
    fun homeRecommendsAlbumsFromTheBackend() {
        pageShows(openTab { it.rlHome }, HomeRecommendFragment::class.java, "K线入门十讲")
    }

    @Test
    fun classTabListsTheLiveRooms() {
        pageShows(openTab { it.rlClassRoom }, ClassLiveFragment::class.java, "王明的直播间")
    }

    @Test
    fun trendsTabListsCircleTrends() {
        pageShows(openTab { it.rlTrend }, HomeTrendsItemFragment::class.java, "今天大盘缩量震荡")
    }

    @Test
    fun circlesTabListsTheCircles() {
        pageShows(openTab { it.rlLecturer }, CirclesFragment::class.java, "王明的股友圈")
    }

    @Test
    fun circlesTypeTabsListTheirOwnCircles() {
        val fm = openTab { it.rlLecturer }
        val circles = waitFor("the circles tab") { allFragments(fm).filterIsInstance<CirclesFragment>().firstOrNull() }
        // The cast is nullable, so the wait keeps polling while the pager has no adapter yet.
        val pages = waitFor("the type tabs") { circles.binding.viewPager.adapter as CircleFragmentAdapter? }
        circles.binding.viewPager.currentItem = 2
        // getItem(2) must be a CircleClassifyFragment; it is taken once its view exists, after the
        // pager has moved to it.
        val futures = waitFor("the futures tab") { (pages.getItem(2) as CircleClassifyFragment).takeIf { it.view != null } }
        @Suppress("UNCHECKED_CAST")
        val rows = futures.binding.rv.adapter as BaseQuickAdapter<CircleInfoEntry, *>
        waitFor("the futures circles") { rows.data.takeIf { it.isNotEmpty() } }
        // Exactly one circle, matched by name, must be listed on this type page, so circles of
        // other types showing here fail the test.
        assertEquals(listOf("期货交流圈"), rows.data.map { it.name })
    }
}
