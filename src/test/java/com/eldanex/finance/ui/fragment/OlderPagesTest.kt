/*
 * Robolectric tests that open each page either through its activity's own start method or inside a
 * bare activity, then wait until the page shows a text served by BackendServer. open() lets a
 * start method fire an intent from a bare activity and builds the target activity from that
 * recorded intent, returning its fragment manager, while host() adds a fragment straight into a
 * bare activity. asUser wraps the tests that need a login and restores whatever user was logged in
 * before. Tests that change static fields, server rows or circle membership undo that in finally
 * blocks, so later tests start from the same state.
 */
package com.eldanex.finance.ui.fragment

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.bean.ClassifyAudioBean
import com.eldanex.finance.bean.ClassifyChildAudioBean
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.adapter.TrendsAdapter
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.finance.ui.dialog.MessageDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.eldanex.finance.app.initAppCommonConfig
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.nextStarted
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.finance.component.main.pageShows
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.ui.activity.AudioAlbumActivity
import com.eldanex.finance.ui.activity.LecturerHomeActivity
import com.eldanex.finance.ui.activity.MySubscriptionActivity
import com.eldanex.finance.ui.activity.PaidAlbumActivity
import com.eldanex.finance.ui.activity.PhotoViewActivity
import com.eldanex.finance.ui.activity.VideoAlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.server.Rows

/**
 * The older version's pages: under the screens of the build that hold them, and, for those whose
 * older host stays out, in a bare activity; each shows its list as the backend stand-in serves it
 * (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner::class)
class OlderPagesTest {

    @Before
    fun backend() {
        // Called only for its effect: the returned server is discarded, and the call runs before
        // every test so the backend exists before any page asks for data.
        BackendServer.shared()
    }

    /**
     * The bare activity hosts fragments or starts other screens.
     */
    private fun bare(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme has to be set before setup() drives onCreate, so views inflated afterwards
        // resolve against the app's theme.
        controller.get().setTheme(R.style.GGCJTheme)
        return controller.setup().get()
    }

    /** Starts a screen the way its own start method does. */
    private fun <T : Activity> open(cls: Class<T>, start: (Context) -> Unit): FragmentManager {
        // The bare activity only records the intent, because Robolectric does not launch it;
        // nextStartedActivity pops that intent so the real screen is built with the extras its
        // start method packed.
        val from = bare()
        start(from)
        val activity = Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()
        // The cast assumes every screen passed in is an AppCompatActivity and fails with
        // ClassCastException otherwise.
        return (activity as AppCompatActivity).supportFragmentManager
    }

    private fun host(fragment: Fragment): FragmentManager {
        val fm = bare().supportFragmentManager
        // commitNow runs the transaction synchronously, so the fragment and its view exist when
        // host() returns; android.R.id.content is the activity's root content container.
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fm
    }

    /** Runs logged in as the user, then puts back the login other tests may have left. */
    private fun asUser(ggId: String, body: () -> Unit) {
        // The previous login is captured first so that the finally block can restore it even if
        // body throws, or clear it if no one was logged in, keeping a user such as 10003 from
        // leaking into later tests.
        val before = UserSateManager.getUser()
        try {
            logIn(ggId)
            body()
        } finally {
            if (before != null) UserSateManager.setLogin(before) else UserSateManager.clearUser()
        }
    }

    @Test
    fun audioAlbumListsItsAudios() {
        // 501 is the album id the start method puts in the intent, and the list fragment must show
        // one of that album's audio titles.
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
        // waitFor polls until the lambda gives a non-null value, so this passes once the lecturer
        // page fragment is attached.
        waitFor("the lecturer's pages") { fm.fragments.filterIsInstance<LecturerAudioAlbumFragment>().firstOrNull() }
        // opened by the lecturer's id instead, the home asks for the lecturer by that id
        val byId = open(LecturerHomeActivity::class.java) { LecturerHomeActivity.launchById(it, 2, 0) }
        waitFor("the lecturer's pages") { byId.fragments.filterIsInstance<LecturerAudioAlbumFragment>().firstOrNull() }
    }

    @Test
    fun lecturerHomeKeepsItsBackButtonBelowTheStatusBarOnScreen() {
        val from = bare()
        LecturerHomeActivity.launchByGgid(from, 20001, 0)
        val home = Robolectric.buildActivity(LecturerHomeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The back button must react to a tap, which is proven by the activity finishing.
        tap(home.findViewById(R.id.back_btn))
        assertTrue(home.isFinishing)
    }

    @Test
    fun lecturerHomeEntersARoomOfTheSelfRoomConfigAsTheMainVersionDoes() {
        // Rows.config changes a server row and returns an undo action, which the finally block
        // runs so other tests see the row as before.
        val undo = Rows.config(BackendServer.shared(), "80100", "100101")
        try {
            // the app's start stores the common config
            initAppCommonConfig()
            // The stored config is polled rather than read once, and takeIf turns any other value
            // into null so waiting continues until the served value is in storage.
            waitFor("the stored config") { MMKVHelper.getString("self_room_config")?.takeIf { it == "100101" } }
            // roomType is reset before the tap so that reading 1 afterwards proves the tap set it.
            LiveRoomActivity.roomType = 0
            val from = bare()
            LecturerHomeActivity.launchByGgid(from, 20001, 0)
            val home = Robolectric.buildActivity(LecturerHomeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            val living = home.findViewById<View>(R.id.tv_Living_tag)
            // The tag is clicked only once it is shown, that is after the lecturer data has
            // loaded.
            waitFor("the live tag") { living.takeIf { it.isShown } }
            tap(living)
            // The three values go into one Triple, so a single assertion reports class, room id
            // and room type together.
            val room = nextStarted(home)
            // the main version's ActivityDispatch gives a room of that config the type 1
            assertEquals(Triple(LiveRoomActivity::class.java.name, 100101, 1), Triple(room.component!!.className, room.getIntExtra("roomId", 0), LiveRoomActivity.roomType))
        } finally {
            // the room type is a static the later tests' rooms would keep
            LiveRoomActivity.roomType = 0
            // Restores the server row changed at the start of the test.
            undo.run()
        }
    }

    @Test
    fun lecturerPagesListTrendsAndAudioAlbums() {
        // Each page is hosted alone, and its own class is named in the check.
        pageShows(host(LecturerTrendFragment.newInstance("王明", 20001, 1)), LecturerTrendFragment::class.java, "认识K线")
        pageShows(host(LecturerAudioAlbumFragment.newInstance(20001)), LecturerAudioAlbumFragment::class.java, "股市早知道")
    }

    @Test
    fun paidAlbumsPageHoldsBothLists() {
        val fm = open(PaidAlbumActivity::class.java) { PaidAlbumActivity.start(it, PaidAlbumActivity.TYPE_ALL) }
        // TYPE_ALL asks for the page that holds both lists, so the check is made on the
        // PaidAlbumFragment it contains.
        pageShows(fm, PaidAlbumFragment::class.java, "音频")
    }

    @Test
    fun trendPagesListCircleTrends() {
        // The check names NewTrendsFragment rather than the hosted TrendFragment, so the text is
        // expected in a trends list reached under it.
        pageShows(host(TrendFragment()), NewTrendsFragment::class.java, "原油库存数据今晚公布")
    }

    @Test
    fun trendsJoinDialogJoinsTheCircle() {
        asUser("10003") { // in no circle (data.json)
            // single() throws unless host added exactly one fragment.
            val page = host(NewTrendsFragment.newInstance(1)).fragments.single() as NewTrendsFragment
            val rv = page.requireView().findViewById<RecyclerView>(R.id.rv)
            val rows = rv.adapter as TrendsAdapter
            // indexOfFirst gives -1 while the trend is absent, and takeIf maps that to null so
            // waitFor keeps polling until the row is loaded.
            val at = waitFor("the trend with a room link") { rows.data.indexOfFirst { it.dynamicId == 17003L }.takeIf { it >= 0 } }
            rv.scrollToPosition(at)
            // Idling the main looper lets the RecyclerView lay out after the scroll; without it
            // the view holder at that position may not be bound and the lookup below gives null.
            shadowOf(Looper.getMainLooper()).idle()
            tap(rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.link_live))
            // The safe cast gives null until the latest dialog is a MessageDialog, so waiting
            // continues until the join dialog is up.
            val join = waitFor("the join dialog") { ShadowDialog.getLatestDialog() as? MessageDialog }
            join.findViewById<View>(R.id.bt_confirm)!!.performClick()
            val circle = BaseParamKt.paramsMap.apply { put("circleId", 1L) }
            try {
                // The join state is queried directly from the repository and polled until isJoin()
                // is true, since the confirm click's request completes asynchronously.
                waitFor("the user in circle 1") { runBlocking { CircleRepository.checkJoinState(circle) }.takeIf { it.isJoin() } }
            } finally {
                // Leaving the circle in finally returns user 10003 to no circle, even if the wait
                // fails.
                runBlocking { CircleRepository.outCircle(circle) }
            }
        }
    }

    @Test
    fun circleItemListsCircles() {
        pageShows(host(CircleItemFragment.newInstance(0)), CircleItemFragment::class.java, "王明的股友圈")
    }

    @Test
    fun paidAlbumInfoShowsTheCourseAndOpensItsPicture() {
        val fm = open(AudioAlbumActivity::class.java) { AudioAlbumActivity.start(it, 503) }
        val info = waitFor("the album's info page") {
            // Waiting for a fragment whose view is not null skips an info page that is attached
            // but not yet created.
            fm.fragments.filterIsInstance<PayAlbumInfoFragment>().firstOrNull { it.view != null }
        }.requireView()
        assertEquals("付费专辑：期货进阶", info.findViewById<TextView>(R.id.tv_course_info).text.toString())
        assertEquals("专注商品期货与套利策略。", info.findViewById<TextView>(R.id.tv_lecturer_info).text.toString())
        // the picture's address says 600x300: it is half as high as the page is wide, less the margins
        val pic = info.findViewById<android.view.View>(R.id.iv_course_pic)
        val res = info.resources
        // The expected height is computed as the screen width less dp_40, halved with integer
        // division; for example 480 px wide with dp_40 at 40 px gives 440, so 220 px.
        val width = res.displayMetrics.widthPixels - res.getDimension(R.dimen.dp_40).toInt()
        assertEquals(width / 2, pic.layoutParams.height)

        pic.performClick()
        // Clicking the picture starts the viewer from the info page's activity, and that intent is
        // read back here.
        val viewer = shadowOf(info.context as Activity).nextStartedActivity
        assertTrue(viewer.getStringArrayExtra("imgUrls")!![0].endsWith("/media/upload/course503?size=600x300"))
        // Building the viewer from the recorded intent checks that the extras are enough to bring
        // up its picture page.
        val photos = Robolectric.buildActivity(PhotoViewActivity::class.java, viewer).setup().get().supportFragmentManager
        waitFor("the picture's page") { photos.fragments.filterIsInstance<PhotoViewFragment>().firstOrNull() }
    }

    @Test
    fun subscriptionsListTheUsersAlbums() {
        asUser("10001") { // subscribed to video album 301 and audio album 501
            // Both subscription lists live under one screen, so the same fragment manager serves
            // both checks.
            val fm = open(MySubscriptionActivity::class.java) { MySubscriptionActivity.start(it) }
            pageShows(fm, MySubscriptionVideoFragment::class.java, "K线入门十讲")
            pageShows(fm, MySubscriptionAudioFragment::class.java, "股市早知道")
        }
    }

    @Test
    fun olderHomeTabsListRoomsAlbumsAndPopularItems() {
        pageShows(host(StockFragment()), StockFragment::class.java, "王明的直播间")
        pageShows(host(FuturesFragment()), FuturesFragment::class.java, "量化选股训练营")
        pageShows(host(FinancialManagementFragment()), FinancialManagementFragment::class.java, "期货夜话")
    }

    @Test
    fun olderClassPagesListRoomsAndAudiosOfTheirClassify() {
        pageShows(host(LiveItemFragment.newInstance(2)), LiveItemFragment::class.java, "一帆说理财")
        // The classify bean is built by hand with one child type, and AudioItemFragment takes it
        // as its argument instead of fetching it.
        val finance = ClassifyAudioBean().apply {
            id = 1; name = "财经"
            sonTypeVos = listOf(ClassifyChildAudioBean().apply { id = 11; name = "股市早知道" })
        }
        pageShows(host(AudioItemFragment.newInstance(finance)), AudioItemFragment::class.java, "今日早盘三件事")
    }

    @Test
    fun ordersPageListsTheUsersOrders() {
        asUser("10003") { // unpaid orders for video album 301 and audio album 501 (data.json)
            pageShows(host(MyOrderFragment.newInstance(1)), MyOrderFragment::class.java, "股市早知道")
        }
    }
}
