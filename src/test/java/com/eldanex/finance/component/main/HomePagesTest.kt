/*
 * Exercises the home tab's pages inside a running MainActivity: the follow page, the recommend
 * page and the short-video list, each loaded over HTTP from BackendServer. homePage switches the
 * home ViewPager to an index, pageShows or waitFor blocks until the data lands, and clickRow picks
 * a row by its entry and expects the matching screen as the next started activity. Tests that need
 * extra server data add a row with Rows.add and undo it in finally, because the server is shared
 * across tests and a left-over row would change later results. One test builds an AppBanner
 * straight from an attribute set to check a mode that inflates no children.
 */
package com.eldanex.finance.component.main

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.circle.Backend
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.main.home.HomeFragment
import com.eldanex.finance.component.main.home.follow.HomeFollowFragment
import com.eldanex.finance.component.main.home.recommend.HomeRecommendFragment
import com.eldanex.finance.component.main.home.recommend.entry.RecommendRoomEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.main.home.videos.list.HomeVideosListFragment
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.module_common.widget.banner.AppBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.server.Rows

/** The home tab's follow, recommend and short-video pages: loaded from the stand-in, paged, refreshed (the recommend list also on a refused booking), and their rows open their screens. */
@RunWith(RobolectricTestRunner::class)
class HomePagesTest {

    /**
     * Kept so that tests can add rows to it with Rows.add.
     */
    private lateinit var server: BackendServer

    @Before
    fun backend() {
        server = BackendServer.shared()
    }

    private fun homePage(main: MainActivity, index: Int) {
        // Searches the whole fragment tree, since HomeFragment sits inside the main pager; first
        // throws if it is not attached yet.
        val home = allFragments(main.supportFragmentManager).first { it is HomeFragment }
        // The tests here use index 0 for the follow page and index 3 for the short-video pages.
        home.requireView().findViewById<ViewPager>(R.id.vp_home).currentItem = index
    }

    /** The layout's own refresh, as a pull past its header starts it: the header opens and the page reloads. */
    private fun pullToRefresh(page: Fragment) {
        page.requireView().findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    /**
     * Named listOf, so inside this class a call like listOf(page) with a Fragment resolves here
     * and not to Kotlin's collection builder; every home page keeps its list under the id rv.
     */
    private fun listOf(page: Fragment): RecyclerView = page.requireView().findViewById(R.id.rv)

    @Test
    fun followPageShowsTheFollowedLecturersTrendsAndOpensOne() {
        // Signed in before the screen is built, so the follow page loads the trends of the
        // lecturers that 10001 follows.
        Backend.signIn("10001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        homePage(main, 0)
        val page = pageShows(main.supportFragmentManager, HomeFollowFragment::class.java, "今天大盘缩量震荡")
        pullToRefresh(page)
        // The same text must show again after the refresh, so a reload that empties the list
        // without refilling it fails.
        pageShows(main.supportFragmentManager, HomeFollowFragment::class.java, "今天大盘缩量震荡")

        // Clicks the row whose entry is the trend with dynamicId 701.
        clickRow<Any>(listOf(page)) { it is CircleTrendsEntry && it.dynamicId == 701L }
        assertEquals(CircleTrendsDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun recommendedAlbumOpensItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No page switch is made: pageShows only needs the recommend fragment's view to exist and
        // to show the album title.
        val page = pageShows(main.supportFragmentManager, HomeRecommendFragment::class.java, "K线入门十讲")
        clickRow<Any>(listOf(page)) { it is VideoAlbumEntry && it.albumId == 301L }
        assertEquals(VideoAlbumInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun videosPagePagesRefreshesAndOpensAVideo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        homePage(main, 3)
        // The first tab lists all 11 short videos: a page of 10, then the second page once its end is shown.
        val page = waitFor("the short videos' first tab") {
            // The short-video pages are nested fragments; the first one found is taken as the
            // first tab, but only once its view exists.
            allFragments(main.supportFragmentManager).filterIsInstance<HomeVideosListFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val list = listOf(page)
        // data reads the BaseQuickAdapter's items; a count of exactly 10 means only the first page
        // has loaded.
        waitFor("the first page") { data(list).size.takeIf { it == 10 } }
        // Scrolling to the last item is what lets the list ask for its next page; the wait below
        // then needs all 11.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("both pages") { data(list).size.takeIf { it == 11 } }

        // Adds one video row to the server's videos table; undo removes it in finally even when
        // the wait times out.
        val undo = Rows.add(server, "videos", """{"vid": 499, "videoTitle": "刷新后的新视频", "videoPic": "", "videoTime": 60000, "shelfTime": "2023-11-14 22:13:20", "nickname": "赵一帆", "lecturerGgid": 20003, "typeId": 3, "viewNum": 99999, "small": true}""")
        try {
            pullToRefresh(page)
            // The cast assumes that every item in the list is a VideoInfoEntry.
            waitFor("the new video after refreshing") { data(list).any { (it as VideoInfoEntry).videoTitle == "刷新后的新视频" }.takeIf { it } }
        } finally {
            undo.run()
        }

        // Clicks the first row, since any video entry is accepted.
        clickRow<VideoInfoEntry>(list) { true }
        assertEquals(NewVideoPlayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedBookingReloadsTheRecommendList() {
        // nobody is logged in, so the stand-in refuses the booking
        UserSateManager.clearUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Cast to HomeRecommendFragment to reach its binding's list directly.
        val page = pageShows(main.supportFragmentManager, HomeRecommendFragment::class.java, "K线入门十讲") as HomeRecommendFragment
        val list = page.binding.rv
        // The recommend data must contain a live-room entry here, since indexOfFirst gives -1 when
        // none is found.
        val position = data(list).indexOfFirst { it is RecommendRoomEntry }
        list.scrollToPosition(position)
        // Scrolling first and then waiting lets the RecyclerView lay out and bind that row, so
        // that its view holder exists.
        val row = waitFor("the live row") { list.findViewHolderForAdapterPosition(position)?.itemView }
        // Added before the tap, with a high view count, so that the album shows only if the list
        // is loaded again after the booking is refused.
        val undo = Rows.add(server, "videoAlbums", """{"view_type": 15, "albumId": 391, "albumName": "预约后刷新的专辑", "albumPic": "", "viewNum": 999999, "lecturerGgid": 20001, "nickname": "王明"}""")
        try {
            // With no user logged in the server refuses the reservation, and the page must then
            // reload and show the added album.
            tap(row.findViewById(R.id.tv_reserve))
            pageShows(main.supportFragmentManager, HomeRecommendFragment::class.java, "预约后刷新的专辑")
        } finally {
            undo.run()
        }
    }

    @Test
    fun aBannerOfAnotherModeBuildsWithoutItsPager() {
        // a mode other than the default and advertisement layouts inflates no pager
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.bannerMode, "2").build()
        // The activity is built but not set up, and a banner in mode 2 must have no child views at
        // all.
        assertEquals(0, AppBanner(Robolectric.buildActivity(MainActivity::class.java).get(), attrs).childCount)
    }

    private fun data(list: RecyclerView) = (list.adapter as? BaseQuickAdapter<*, *>)?.data ?: emptyList<Any>()
}
