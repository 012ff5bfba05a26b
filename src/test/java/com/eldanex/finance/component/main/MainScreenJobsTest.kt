/*
 * Tests the main screen's side jobs: the update dialog, the home ad dialog, reloading the mine tab
 * when a login happens elsewhere, the methods that switch pages, and the mine tab's entries.
 * Server data is shaped with Rows.add before the activity is built and restored in finally.
 * Dialogs are found through Robolectric's list of shown dialogs. Each test ends by calling settled
 * on its activity.
 */
package com.eldanex.finance.component.main

import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.Backend
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.contact.ContactUsActivity
import com.eldanex.finance.component.contact.suggest.UserSuggestActivity
import com.eldanex.finance.component.message.UserMessageActivity
import com.eldanex.finance.component.setting.SettingActivity
import com.eldanex.finance.component.setting.care.CaringModelActivity
import com.eldanex.finance.component.user.attention.MyAttentionActivity
import com.eldanex.finance.component.user.collection.MyCollectionActivity
import com.eldanex.finance.component.user.info.UserInfoActivity
import com.eldanex.finance.component.user.order.MyOrderActivity
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity
import com.eldanex.finance.component.user.subscribe.MySubscribeActivity
import com.eldanex.finance.component.user.welfare.MyWelfareActivity
import com.eldanex.finance.component.main.classes.video.ClassVideoFragment
import com.eldanex.finance.component.main.classes.video.item.ClassVideoItemFragment
import com.eldanex.finance.component.main.home.recommend.HomeRecommendFragment
import com.eldanex.finance.component.main.main.ad.AdvertisementDialog
import com.eldanex.finance.component.main.main.updata.AppUpdateDialog
import com.eldanex.finance.component.main.mine.MineFragment
import com.eldanex.module_common.event.Event
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.Rows

/** What the main screen offers besides its tabs: the update check, the ad, the login receiver, the page switches and the mine tab's entries. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private lateinit var server: BackendServer

    @Before
    fun backend() {
        server = BackendServer.shared()
    }

    /** Waits for the home page's list, so that no answer for this screen arrives after the test. */
    private fun settled(main: MainActivity) {
        pageShows(main.supportFragmentManager, HomeRecommendFragment::class.java, "K线入门十讲")
    }

    /**
     * Takes the first dialog of the given class that is still showing; isShowing passes over any
     * listed dialog that has already been dismissed.
     */
    private fun <T> shown(type: Class<T>): T = waitFor(type.simpleName) {
        ShadowDialog.getShownDialogs().firstOrNull { type.isInstance(it) && it.isShowing }?.let { type.cast(it) }
    }

    @Test
    fun aNewerReleaseShowsTheUpdateDialog() {
        // A version row with ver 9.9.0, which the main screen must treat as a newer release and
        // offer in the update dialog.
        val undo = Rows.add(server, "versions", """{"id": 2, "oemid": 28, "verDesc": "修复已知问题", "type": 0, "model": 0, "ver": "9.9.0", "url": ""}""")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val dialog = shown(AppUpdateDialog::class.java)
            // The dialog shows V in front of the row's ver, so 9.9.0 reads V9.9.0.
            assertEquals("V9.9.0", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
            // The cancel icon must dismiss the dialog.
            tap(dialog.findViewById(R.id.iv_cancel))
            assertFalse(dialog.isShowing)
            settled(main)
        } finally {
            undo.run()
        }
    }

    @Test
    fun aHomeAdShowsTheAdDialogUntilClosed() {
        // A banner row at position index, which the main screen must show as the ad dialog.
        val undo = Rows.add(server, "banners", """{"position": "index", "img": "", "title": "开户有礼", "act_type": "", "activity_id": 9}""")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val dialog = shown(AdvertisementDialog::class.java)
            tap(dialog.findViewById(R.id.iv_close))
            assertFalse(dialog.isShowing)
            settled(main)
        } finally {
            undo.run()
        }
    }

    @Test
    fun aLoginElsewhereReloadsTheMineTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The mine tab is opened while logged out; logIn then runs on a separate LoginActivity.
        tap(main.binding.layoutHomeTabs.rlPersonal)
        // The returned Intent is not used: this main screen must learn of the login by itself and
        // reload its mine tab to show 500.
        logIn("10001", "abc12345")
        pageShows(main.supportFragmentManager, MineFragment::class.java, "500")
        settled(main)
    }

    @Test
    fun switchesOpenTheClassVideosTheTrendsAndTheInfoPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switches to the class page and picks its tab by title; pageShows then waits for the
        // video fragment to show the album.
        main.switchToLivePage(1, "视频")
        pageShows(main.supportFragmentManager, ClassVideoFragment::class.java, "K线入门十讲")
        val index = allFragments(main.supportFragmentManager).filterIsInstance<ClassVideoFragment>().single()
        // Once the page shows data, the state layout's shown texts must no longer include this
        // string.
        assertFalse("加载中..." in shownTexts(index.binding.stateLayout))
        // a sub-type of the shown type page loads its videos, and the page shows them, not a failure
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        // Several item fragments can exist at once, so only the one whose view has a visible rect
        // on screen counts.
        val page = waitFor("the shown type page") {
            main.window.decorView.draw(frame) // a drawn frame moves the pagers' scroll on
            allFragments(main.supportFragmentManager).filterIsInstance<ClassVideoItemFragment>()
                .firstOrNull { it.view?.getGlobalVisibleRect(android.graphics.Rect()) == true }
        }
        // The sub-type tabs are the children of the scroll view's single child group, each a
        // TextView.
        val types = page.binding.tabScrollView.getChildAt(0) as android.view.ViewGroup
        // first throws if no sub-type tab carries that text.
        tap((0 until types.childCount).map { types.getChildAt(it) as TextView }.first { it.text == "技术分析" })
        // Waits until the list holds data and the state layout no longer shows the string checked
        // above.
        waitFor("the sub-type's videos") { ((page.binding.rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() && "加载中..." !in shownTexts(page.binding.stateLayout)).takeIf { it } }
        // The failure string must not show either.
        assertFalse("加载失败，点击重试" in shownTexts(page.binding.stateLayout))
        // The class page sits at index 1 of the main pager.
        assertEquals(1, main.binding.pagerContainer.currentItem)

        main.switchToTrends()
        // switchToTrends moves the main pager to index 2.
        assertEquals(2, main.binding.pagerContainer.currentItem)

        // An Event with code 6 posted on the default EventBus must make the main screen start
        // FragmentContainerActivity.
        EventBus.getDefault().post(Event<Any>(6))
        assertEquals(FragmentContainerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        settled(main)
    }

    @Test
    fun mineEntriesOpenTheirScreens() {
        // Signed in before the screen is built, so the mine tab shows this user's data and
        // entries.
        Backend.signIn("10001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.binding.layoutHomeTabs.rlPersonal)
        val mine = pageShows(main.supportFragmentManager, MineFragment::class.java, "500").requireView()
        // Each view id maps to the activity that its tap must start.
        val entries = mapOf(
            R.id.cl_header to UserInfoActivity::class.java,
            R.id.tv_user_recharge to RechargeCoinActivity::class.java,
            R.id.rl_attention to MyAttentionActivity::class.java,
            R.id.rl_subscription to MySubscribeActivity::class.java,
            R.id.sb_message_center to UserMessageActivity::class.java,
            R.id.sb_system_setting to SettingActivity::class.java,
            R.id.sb_feedback to UserSuggestActivity::class.java,
            R.id.sb_contact_us to ContactUsActivity::class.java,
            R.id.sb_order to MyOrderActivity::class.java,
            R.id.sb_my_gift to MyWelfareActivity::class.java,
            R.id.sb_collection to MyCollectionActivity::class.java,
            R.id.sb_care_style to CaringModelActivity::class.java
        )
        for ((id, screen) in entries) {
            val entry = mine.findViewById<android.view.View>(id)
            // Each entry must show some non-blank text, so a blank or hidden label fails before it
            // is tapped.
            assertTrue("$screen's entry shows no word", shownTexts(entry).any { it.isNotBlank() })
            tap(entry)
            // nextStartedActivity removes the activity it returns, so each check sees only the
            // activity started by this tap.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        settled(main)
    }
}
