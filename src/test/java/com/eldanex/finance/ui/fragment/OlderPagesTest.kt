package com.eldanex.finance.ui.fragment

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldanex.finance.R
import com.eldanex.finance.component.main.pageShows
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.ui.activity.AudioAlbumActivity
import com.eldanex.finance.ui.activity.LecturerHomeActivity
import com.eldanex.finance.ui.activity.PaidAlbumActivity
import com.eldanex.finance.ui.activity.VideoAlbumActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * The older version's pages: under the screens of the build that hold them, and, for those whose
 * older host stays out, in a bare activity; each shows its list as the backend stand-in serves it
 * (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner::class)
class OlderPagesTest {

    @Before
    fun backend() {
        BackendServer.shared()
    }

    private fun bare(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.GGCJTheme)
        return controller.setup().get()
    }

    /** Starts a screen the way its own start method does. */
    private fun <T : Activity> open(cls: Class<T>, start: (Context) -> Unit): FragmentManager {
        val from = bare()
        start(from)
        val activity = Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()
        return (activity as AppCompatActivity).supportFragmentManager
    }

    private fun host(fragment: Fragment): FragmentManager {
        val fm = bare().supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fm
    }

    @Test
    fun audioAlbumListsItsAudios() {
        val fm = open(AudioAlbumActivity::class.java) { AudioAlbumActivity.start(it, 501) }
        pageShows(fm, PayAudioAlbumListFragment::class.java, "今日早盘三件事")
    }

    @Test
    fun videoAlbumListsItsVideos() {
        val fm = open(VideoAlbumActivity::class.java) { VideoAlbumActivity.start(it, 301) }
        pageShows(fm, PayVideoAlbumListFragment::class.java, "认识K线")
    }

    @Test
    fun lecturerHomeOpensItsPages() {
        val fm = open(LecturerHomeActivity::class.java) { LecturerHomeActivity.launchByGgid(it, 20001, 0) }
        waitFor("the lecturer's pages") { fm.fragments.filterIsInstance<LecturerAudioAlbumFragment>().firstOrNull() }
    }

    @Test
    fun lecturerPagesListTrendsAndAudioAlbums() {
        pageShows(host(LecturerTrendFragment.newInstance("王明", 20001, 1)), LecturerTrendFragment::class.java, "认识K线")
        pageShows(host(LecturerAudioAlbumFragment.newInstance(20001)), LecturerAudioAlbumFragment::class.java, "股市早知道")
    }

    @Test
    fun paidAlbumsPageHoldsBothLists() {
        val fm = open(PaidAlbumActivity::class.java) { PaidAlbumActivity.start(it, PaidAlbumActivity.TYPE_ALL) }
        pageShows(fm, PaidAlbumFragment::class.java, "音频")
    }

    @Test
    fun trendPagesListCircleTrends() {
        pageShows(host(TrendFragment()), NewTrendsFragment::class.java, "原油库存数据今晚公布")
    }

    @Test
    fun circleItemListsCircles() {
        pageShows(host(CircleItemFragment.newInstance(0)), CircleItemFragment::class.java, "王明的股友圈")
    }
}
