package com.eldanex.finance.component.main

import android.view.View
import androidx.fragment.app.FragmentManager
import com.eldanex.finance.component.main.circles.CirclesFragment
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
        BackendServer.shared()
    }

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
}
