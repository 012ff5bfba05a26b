/*
 * Opens the audio album screens the way the app starts them (launch, nextStarted, clickRow)
 * against BackendServer's data and checks what they show and which screen each tap starts. Lists
 * are found by polling fragment managers until a page's RecyclerView has rows, then laid out by
 * hand so view holders exist. One test adds a buyer with coins through Rows.add, pays for album
 * 503 and follows the result screen back, undoing the row and the login in finally; others post an
 * EventBus event or go through the main activity's class page.
 */
package com.eldanex.finance.component.audio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.album.info.list.AudioAlbumPlayListFragment
import com.eldanex.finance.component.audio.album.list.AudioAlbumListActivity
import com.eldanex.finance.component.audio.album.list.AudioAlbumListFragment
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.component.common.album.result.AlbumPayResultActivity
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.main.classes.audio.ClassAudioAdapter
import com.eldanex.finance.component.main.classes.audio.entry.AudioAlbumRecommendEntry
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.event.entry.AlbumSubState
import com.eldanex.module_common.event.Event
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.Rows

/**
 * Audio albums as the backend stand-in serves them (stubs/server/data.json): the list, an album's
 * page with its audios' durations, a paid album's price, and the class page's album cards.
 */
@RunWith(RobolectricTestRunner::class)
class AudioAlbumsTest {

    @Before
    fun backend() {
        BackendServer.shared()
    }

    /**
     * The adapter's items, whatever their row type; list positions follow this order.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun hotAlbumsListTheMostPlayedFirstAndARowOpensItsAlbum() {
        val screen = launch(AudioAlbumListActivity::class.java) { AudioAlbumListActivity.startActivity(it, 0) }
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds page 0 of the pager.
        val tag = "android:switcher:${screen.binding.viewPager.id}:0"
        lateinit var list: RecyclerView
        // Polls until the page exists, has a view and has rows; run assigns list as a side effect
        // and yields true.
        waitUntil {
            val page = screen.supportFragmentManager.findFragmentByTag(tag) as AudioAlbumListFragment?
            page?.view != null && (page.binding.rv.adapter?.itemCount ?: 0) > 0 && run { list = page.binding.rv; true }
        }
        // The titles must come in exactly this order.
        assertEquals(listOf("股市早知道", "理财小课堂", "期货夜话"), rows(list).map { (it as AudioAlbumEntry).title })

        clickRow<AudioAlbumEntry>(list) { it.id == 502L }
        val next = nextStarted(screen)
        assertEquals(AudioAlbumInfoActivity::class.java.name, next.component!!.className)
        // The album id travels as the albumId long extra; 0 would mean it is missing.
        assertEquals(502L, next.getLongExtra("albumId", 0))
    }

    @Test
    fun albumPageListsItsAudiosAndOneOpensThePlayer() {
        val screen = launch(AudioAlbumInfoActivity::class.java) { AudioAlbumInfoActivity.startActivity(it, 501) }
        lateinit var list: RecyclerView
        waitUntil {
            val page = screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumPlayListFragment>().firstOrNull()
            // Waits for at least two rows before reading them; filterIsInstance below keeps only
            // the audio entries among them.
            page?.view != null && (page.binding.rv.adapter?.itemCount ?: 0) > 1 && run { list = page.binding.rv; true }
        }
        assertEquals("股市早知道", screen.binding.tvAlbumTitle.text.toString())
        assertTrue(screen.binding.toolbar.title.isNullOrEmpty()) // no app name before the back button
        assertEquals("2集", screen.binding.tvAudioNum.text.toString())
        assertEquals(setOf("今日早盘三件事", "央行政策怎么看"), rows(list).filterIsInstance<AudioInfoEntry>().map { it.title }.toSet())
        // durations come in milliseconds: 312 s shows as 05:12
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position of audio 601 among all rows, for the view holder lookup below.
        val first = rows(list).indexOfFirst { it is AudioInfoEntry && it.id == 601L }
        assertEquals("05:12", list.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<TextView>(R.id.tv_audio_time).text.toString())

        clickRow<Any>(list) { it is AudioInfoEntry && it.id == 602L }
        val next = nextStarted(screen)
        assertEquals(AudioPlayActivity::class.java.name, next.component!!.className)
        assertEquals(602L, next.getLongExtra("audioId", 0))
    }

    @Test
    fun anotherAlbumsSubscriptionLeavesThisPagesButton() {
        val screen = launch(AudioAlbumInfoActivity::class.java) { AudioAlbumInfoActivity.startActivity(it, 501) }
        // The button's text is captured only after it turns visible, so it reflects the loaded
        // state.
        waitUntil { screen.binding.tvSubAlbum.visibility == View.VISIBLE }
        val shown = screen.binding.tvSubAlbum.text.toString()
        // Event 39 with AlbumSubState(false, 502) concerns album 502, not 501 shown here; after
        // idling the button text must be unchanged.
        EventBus.getDefault().post(Event(39, AlbumSubState(false, 502)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, screen.binding.tvSubAlbum.text.toString())
    }

    @Test
    fun paidAlbumOnSaleShowsItsPriceAndSubscribingOpensThePayScreen() {
        val screen = launch(AudioAlbumInfoActivity::class.java) { AudioAlbumInfoActivity.startActivity(it, 503) }
        val panel = screen.binding.llStatePayWithCoupon
        waitUntil { panel.root.visibility == View.VISIBLE }
        // The leading spaces are part of the expected price text.
        assertEquals("  ¥49", panel.tvRealPrice.text.toString())
        assertEquals(View.GONE, screen.binding.llStateStopSell.root.visibility)

        panel.clSubscriptionWithCoupon.performClick()
        val pay = nextStarted(screen)
        assertEquals(AlbumPayActivity::class.java.name, pay.component!!.className)
        // albumType 2 is what the pay screen receives for this album.
        assertEquals(2, pay.getIntExtra("albumType", 0))
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone-high screen: at the default 470dp the pay result leaves 完成 no room
    fun aBoughtAlbumPlaysItsAudiosWithoutLeavingItsPage() {
        // Adds a user with 4900 coins for this test; undo removes it again in finally.
        val undo = Rows.add(BackendServer.shared(), "users",
            """{"ggId": "16503", "nickname": "音频买家", "face": "", "phone": "13800016503", "password": "abc12345", "userRole": "0", "coins": 4900, "peas": 0}""")
        try {
            logIn("16503")
            val screen = launch(AudioAlbumInfoActivity::class.java) { AudioAlbumInfoActivity.startActivity(it, 503) }
            val panel = screen.binding.llStatePayWithCoupon
            waitUntil { panel.root.visibility == View.VISIBLE }
            // Taps the lesson list first; after the purchase the test expects that list to be
            // shown (isShown).
            tap(screen.binding.tvLessonList)
            tap(panel.clSubscriptionWithCoupon)
            val pay = Robolectric.buildActivity(AlbumPayActivity::class.java, nextStarted(screen)).setup().get()
            // Waits until pay ways have been added to the layout before paying.
            waitUntil { pay.binding.payWayLayout.childCount > 0 }
            tap(pay.binding.immediatePayment)

            // 完成 on the result screen hands the payment back, and the page reloads with the album bought
            val shown = nextStarted(pay)
            val result = Robolectric.buildActivity(AlbumPayResultActivity::class.java, shown).setup().get()
            tap(result.binding.btnPayStatus)
            // Hands the result screen's code and intent to pay as an activity result, since the
            // two activities were built separately.
            shadowOf(pay).receiveResult(shown, shadowOf(result).resultCode, shadowOf(result).resultIntent)
            waitUntil { panel.root.visibility == View.GONE }
            // its list, made anew, plays the audio
            lateinit var list: RecyclerView
            waitUntil {
                // single() fails if more than one play-list fragment exists, so the rebuilt list
                // must have replaced the old one.
                val page = screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumPlayListFragment>().single()
                page.view?.isShown == true && (page.binding.rv.adapter?.itemCount ?: 0) > 1 && run { list = page.binding.rv; true }
            }
            clickRow<Any>(list) { it is AudioInfoEntry && it.id == 605L }
            val next = nextStarted(screen)
            assertEquals(AudioPlayActivity::class.java.name, next.component!!.className)
            assertEquals(605L, next.getLongExtra("audioId", 0))
        } finally {
            // Clears the login and removes the added user even when an assertion fails, so other
            // tests start without them.
            UserSateManager.clearUser()
            undo.run()
        }
    }

    @Test
    fun classAudioPageAlbumCardOpensItsAlbum() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchToLivePage(1, "音频")
        // Collects every RecyclerView in the view tree depth-first, since the class audio list is
        // found by its adapter rather than an id.
        fun lists(view: View): List<RecyclerView> = (if (view is RecyclerView) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())
        val page = waitFor("the class audio list") {
            // Picks the first list whose ClassAudioAdapter data has an album recommendation row;
            // waitFor polls until one does.
            lists(main.window.decorView).firstOrNull { (it.adapter as? ClassAudioAdapter)?.data?.any { row -> row is AudioAlbumRecommendEntry } == true }
        }
        val position = (page.adapter as ClassAudioAdapter).data.indexOfFirst { it is AudioAlbumRecommendEntry }
        // Scrolls and lays out at 1080x1920 so the card row has a view holder to click.
        page.scrollToPosition(position); page.measure(0, 0); page.layout(0, 0, 1080, 1920)
        val cards = page.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("理财小课堂", cards.findViewById<TextView>(R.id.tv_album_title_01).text.toString())
        cards.findViewById<View>(R.id.cl_container_01).performClick()
        // Clicking the first card starts the album page with album 502.
        assertEquals(502L, nextStarted(main).getLongExtra("albumId", 0))
    }
}
