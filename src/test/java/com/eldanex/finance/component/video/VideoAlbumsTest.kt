/*
 * Tests the video album screens against the BackendServer data: the hot list's order, an album
 * page with its price dialog and pay screen, a free album's subscribe toggle, the paid-only list,
 * coin payment, and dialogs restored after the activity is recreated. Each test waits with
 * waitUntil, which idles the main looper, until asynchronously loaded data shows, then reads
 * adapters or laid-out view holders. Tests that log in clear the user in finally.
 * introShowsTheCourseAndItsLecturer and payScreen are steps shared by the paid-album and coin
 * tests, and payScreen starts a fresh pay screen on each call, so the balance is read again.
 */
package com.eldanex.finance.component.video

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.common.album.PaidAlbumListActivity
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.component.common.album.result.AlbumPayResultActivity
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.shownTexts
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.album.info.list.VideoAlbumPlayListFragment
import com.eldanex.finance.component.video.album.info.price.VideoAlbumPriceAdapter
import com.eldanex.finance.component.video.album.info.price.VideoAlbumPriceDialog
import com.eldanex.finance.component.video.album.introduce.VideoAlbumIntroduceFragment
import com.eldanex.finance.component.video.album.list.VideoAlbumListActivity
import com.eldanex.finance.component.video.album.list.VideoAlbumListFragment
import com.eldanex.finance.component.video.album.paid.PaidVideoAlbumFragment
import com.eldanex.finance.component.video.play.list.VideoInfoVideoListDialog
import com.eldanex.finance.component.account.change.ChangeBindVerifyCodeDialog
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.lecture.home.LectureCircleDialog
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialogFragment
import com.eldanex.finance.liveroom.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.Rows

/**
 * Video albums as the backend stand-in serves them (stubs/server/data.json): the lists, an album's
 * page, its prices, and paying for it in coins.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAlbumsTest {

    /**
     * No login happens here; tests that need a user log in themselves.
     */
    @Before
    fun backend() {
        BackendServer.shared()
    }

    /**
     * Every row is cast to VideoAlbumEntry, so this helper only suits lists that hold album rows
     * alone; any other row type would throw.
     */
    private fun albums(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        .map { (it as VideoAlbumEntry).albumName }

    @Test
    fun hotAlbumsListTheMostSubscribedFirstAndARowOpensItsAlbum() {
        // The 0 passed to startActivity picks the screen's first tab, whose page is found below.
        val screen = launch(VideoAlbumListActivity::class.java) { VideoAlbumListActivity.startActivity(it, 0) }
        // This follows FragmentPagerAdapter's tag format, android:switcher:<pager id>:<position>,
        // and names the page at position 0.
        val tag = "android:switcher:${screen.binding.viewPager.id}:0"
        lateinit var list: RecyclerView
        waitUntil {
            val page = screen.supportFragmentManager.findFragmentByTag(tag) as VideoAlbumListFragment?
            page?.view != null && (page.binding.rv.adapter?.itemCount ?: 0) > 0 && run { list = page.binding.rv; true }
        }
        assertEquals(listOf("K线入门十讲", "期货交易实战", "量化选股训练营"), albums(list))

        // Clicks the row for album 302; the started Intent must target the album page and carry
        // albumId 302, and the default of 0 would show a missing extra.
        clickRow<VideoAlbumEntry>(list) { it.albumId == 302L }
        val next = nextStarted(screen)
        assertEquals(VideoAlbumInfoActivity::class.java.name, next.component!!.className)
        assertEquals(302L, next.getLongExtra("albumId", 0))
    }

    /** The paid album's 课程简介 tab, tapped: the album's course text and its lecturer's introduction (which a lecturer may have edited) under 老师介绍. */
    private fun introShowsTheCourseAndItsLecturer(screen: VideoAlbumInfoActivity) {
        // Tapping 课程简介 switches to the intro tab; its fragment is found by type because it has no
        // tag to look up.
        tap(screen.binding.tvLessonInfo)
        lateinit var page: View
        waitUntil {
            page = screen.supportFragmentManager.fragments.filterIsInstance<VideoAlbumIntroduceFragment>().firstOrNull()?.view
                ?: return@waitUntil false
            true
        }
        // The expected introduction is read from the server's lecturer 20001 row, so the check
        // follows whatever that row holds rather than a fixed text.
        val lecturer = Rows.find(BackendServer.shared(), "lecturers", "ggid", "20001")
        // the course text, then the lecturer's introduction under its heading
        assertEquals(listOf("付费精品课", "老师介绍", lecturer["introduce"].asString), shownTexts(page))
    }

    @Test
    fun paidAlbumShowsItsPricesAndPayingOpensThePayScreen() {
        val screen = launch(VideoAlbumInfoActivity::class.java) { VideoAlbumInfoActivity.startActivity(it, 303) }
        // The album's name appearing is the sign that album 303 has loaded.
        waitUntil { screen.binding.tvAlbumName.text.toString() == "量化选股训练营" }
        assertTrue(screen.binding.toolbar.title.isNullOrEmpty()) // no app name before the back button
        // The pay bar is visible because this album has not been bought.
        assertEquals(View.VISIBLE, screen.binding.llStatePayOther.root.visibility)
        introShowsTheCourseAndItsLecturer(screen)

        // Opens the price dialog, which is then found by its tag VideoAlbumPriceDialog.
        screen.binding.llStatePayOther.tvPriceList.performClick()
        lateinit var dialog: VideoAlbumPriceDialog
        lateinit var prices: RecyclerView
        waitUntil {
            dialog = screen.supportFragmentManager.findFragmentByTag("VideoAlbumPriceDialog") as VideoAlbumPriceDialog? ?: return@waitUntil false
            // The dialog fragment can exist before its dialog and list do, so each step polls on
            // null.
            prices = dialog.dialog?.findViewById(R.id.recycler_view) ?: return@waitUntil false
            (prices.adapter?.itemCount ?: 0) == 2
        }
        // Of two periods the second is chosen: a year at 499 instead of 599, with 30 days more.
        val year = (prices.adapter as VideoAlbumPriceAdapter).data[1]
        assertTrue(year.isSelected)
        // The rows must be measured and laid out (here at 1080 by 1920) before
        // findViewHolderForAdapterPosition returns their holders instead of null.
        prices.scrollToPosition(1); prices.measure(0, 0); prices.layout(0, 0, 1080, 1920)
        assertEquals("1个月", prices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_month).text.toString())
        val row = prices.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("12个月", row.findViewById<TextView>(R.id.tv_month).text.toString())
        assertEquals("¥499", row.findViewById<TextView>(R.id.tv_real_price).text.toString())
        assertEquals("+送30天", row.findViewById<TextView>(R.id.tv_sent_day).text.toString())

        // Paying from the dialog must start AlbumPayActivity for album 303, with albumType 1 for a
        // video album.
        dialog.dialog!!.findViewById<View>(R.id.btn_pay).performClick()
        val pay = nextStarted(screen)
        assertEquals(AlbumPayActivity::class.java.name, pay.component!!.className)
        assertEquals(303L, pay.getLongExtra("albumId", 0))
        assertEquals(1, pay.getIntExtra("albumType", 0))
    }

    @Test
    fun freeAlbumCanBeSubscribedAndListsItsVideosWithTheirDates() {
        try {
            // Account 10002 is logged in for the subscribe taps; the finally block clears it
            // again.
            logIn("10002")
            val screen = launch(VideoAlbumInfoActivity::class.java) { VideoAlbumInfoActivity.startActivity(it, 302) }
            waitUntil { screen.binding.tvAlbumName.text.toString() == "期货交易实战" }
            // free: no price and no stopped sale, but the free subscribe button
            assertEquals(View.GONE, screen.binding.flContainer.visibility)
            val subscribe = screen.binding.tvSubscription
            assertEquals("免费订阅", subscribe.text.toString())
            lateinit var list: RecyclerView
            waitUntil {
                // single() throws unless exactly one play list fragment exists, so a missing or
                // duplicated page fails at once instead of being waited on.
                val page = screen.supportFragmentManager.fragments.filterIsInstance<VideoAlbumPlayListFragment>().single()
                page.view != null && (page.binding.rv.adapter?.itemCount ?: 0) == 2 && run { list = page.binding.rv; true }
            }
            // The layout is needed so the first row's holder exists and its date text can be read.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals("2024-06-02", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_video_public_time).text.toString())

            // Each tap goes to the server, so the test waits for the label to flip to 取消订阅 and
            // back to 免费订阅.
            tap(subscribe)
            waitUntil { subscribe.text.toString() == "取消订阅" }
            tap(subscribe)
            waitUntil { subscribe.text.toString() == "免费订阅" }
        } finally {
            UserSateManager.clearUser()
        }
    }

    @Test
    fun paidListHoldsOnlyTheAlbumsForSale() {
        val screen = launch(PaidAlbumListActivity::class.java) {
            PaidAlbumListActivity.startActivity(it, PaidAlbumListActivity.VIDEO_PAID_ALBUM)
        }
        lateinit var page: PaidVideoAlbumFragment
        waitUntil {
            page = screen.supportFragmentManager.fragments.filterIsInstance<PaidVideoAlbumFragment>().firstOrNull()
                ?: return@waitUntil false
            page.view != null && (page.binding.rv.adapter?.itemCount ?: 0) > 0
        }
        // Only album 303 is for sale, so it is the single row, and albums 301 and 302 are absent.
        assertEquals(listOf("量化选股训练营"), albums(page.binding.rv))
    }

    /**
     * Starts a new pay screen for album 303 (type 1) and returns it once its pay ways are added;
     * each call starts a fresh screen.
     */
    private fun payScreen(): AlbumPayActivity {
        val pay = launch(AlbumPayActivity::class.java) { AlbumPayActivity.startActivity(it, 303, 1) }
        waitUntil { pay.binding.payWayLayout.childCount > 0 }
        return pay
    }

    @Test
    fun coinPaymentIsRefusedWithoutEnoughCoinsAndOtherwiseTakesThemAndUnlocksTheAlbum() {
        try {
            // no coins: the app's own refusal, and no order
            logIn("10011")
            // Account 10011 has no coins, so paying must open the app's refusal dialog, which
            // names the 9900 price.
            payScreen().binding.immediatePayment.performClick()
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("当前余额不足9900元宝") })

            // 10000 coins: the order is paid in coins and names the album's lecturer
            logIn("16001")
            val pay = payScreen()
            pay.binding.immediatePayment.performClick()
            // The result screen is built from the Intent that the pay screen started, so it shows
            // that order.
            val result = Robolectric.buildActivity(AlbumPayResultActivity::class.java, nextStarted(pay)).setup().get()
            assertEquals("老师名称: 王明", result.binding.tvNickname.text.toString())
            assertEquals("支付金额: 9900元宝", result.binding.tvPayPrice.text.toString())

            // the backend took the coins, and the album is the buyer's
            assertTrue(texts(payScreen().binding.payWayLayout).contains("当前余额: 100元宝"))
            val album = launch(VideoAlbumInfoActivity::class.java) { VideoAlbumInfoActivity.startActivity(it, 303) }
            waitUntil { album.binding.tvAlbumName.text.toString() == "量化选股训练营" }
            // Once the album is bought, its pay bar is gone.
            assertEquals(View.GONE, album.binding.llStatePayOther.root.visibility)
            introShowsTheCourseAndItsLecturer(album)
        } finally {
            UserSateManager.clearUser()
        }
    }

    /** Dialogs open on a screen that Android recreates (a rotation) come back with what they showed; a closed sheet closed again is left alone. */
    @Test
    fun openDialogsComeBackWithTheirContentWhenTheScreenIsRecreated() {
        // A plain AppCompatActivity hosts the dialogs, and its controller is kept so the activity
        // can be recreated.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = controller.get()
        VideoAlbumPriceDialog(host, 303, 0, "量化选股训练营").show(host.supportFragmentManager, "price")
        VideoInfoVideoListDialog(1, albumId = 301, LectureGgid = 20001, isSub = false).show(host.supportFragmentManager, "list")
        val circles = listOf(1L, 2L).map { CircleInfoEntry(id = it) }
        LectureCircleDialog(host, circles).show(host.supportFragmentManager, "circles")
        ChangeBindVerifyCodeDialog("13800000000").show(host.supportFragmentManager, "code")
        // Commits the four show transactions, so the fragments exist before the activity is
        // recreated.
        host.supportFragmentManager.executePendingTransactions()

        // recreate destroys and rebuilds the activity; the dialogs are then looked up by tag in
        // the new fragment manager.
        val again = controller.recreate().get().supportFragmentManager
        // Yields null while the tagged fragment, its dialog or its list is not there yet, so
        // waitUntil keeps polling.
        fun rows(tag: String) = (again.findFragmentByTag(tag) as BaseBottomSheetDialogFragment<*>?)?.dialog
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount
        // The restored dialogs must show 2 prices, 3 videos and 2 circles.
        waitUntil { rows("price") == 2 && rows("list") == 3 && rows("circles") == 2 }
        assertTrue(again.findFragmentByTag("code") is ChangeBindVerifyCodeDialog)

        val sheet = again.findFragmentByTag("circles") as LectureCircleDialog
        sheet.dismiss()
        again.executePendingTransactions()
        // A second dismiss on the already closed sheet; the test passes as long as this call
        // throws nothing.
        sheet.dismiss()
    }
}
