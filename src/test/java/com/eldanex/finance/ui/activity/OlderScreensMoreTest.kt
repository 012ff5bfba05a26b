/*
 * Drives the remaining older screens under Robolectric, each started through the same Intent its
 * caller builds, against the shared BackendServer, then checks what the user would see and what
 * the backend stored. Every screen goes through open, which records its controller so that restore
 * can destroy it once the test ends. restore also puts the logged-in user back. Some tests swap
 * shared state for their own run: the RxJava computation scheduler, or the backend's notice rows.
 * Each such test undoes the swap in a finally block, so a failing assertion cannot leak the change
 * into later tests.
 */
package com.eldanex.finance.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.startedBy
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.bean.UserGift
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.pullFromTop
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.user.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import stubs.server.BackendServer
import stubs.server.Rows
import android.content.Intent
import android.content.ComponentName
import com.eldanex.media.audio.audioplayer.AudioPlayerService
import android.webkit.WebView
import com.eldanex.finance.api.ApiUrls
import com.eldanex.finance.bean.ChatWithOthersBean
import com.eldanex.finance.bean.MyMessageBean
import com.eldanex.finance.bean.LecturersBean
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.album.list.AudioAlbumListFragment
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.nextStarted
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/** More older screens of ui/activity (the rest of them), opened by their callers' Intents, with their data from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensMoreTest {
    /**
     * One BackendServer is shared across tests, so rows a test writes stay visible to later ones
     * unless the test puts them back itself.
     */
    private val server = BackendServer.shared()
    private val before = UserSateManager.getUser()

    /**
     * Every test starts as user 30006; tests that need someone else log in again on top of this.
     */
    @Before
    fun login() = logIn("30006")

    /**
     * Holds every controller that open built, so restore can tear each one down even when an
     * assertion fails partway through.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens the screen from its callers' Intent; it is closed after the test, so no later test finds it open. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * startedBy runs the caller's start code against a context and returns the Intent it fires, so
     * a screen is built from exactly the Intent its caller would send.
     */
    private fun <T : Activity> open(cls: Class<T>, start: (Context) -> Unit): T = open(cls, startedBy(start))

    @After
    fun restore() {
        // Runs pause, stop and destroy in that order, the lifecycle order, so each screen's
        // teardown code runs as it would on device.
        opened.forEach { it.pause().stop().destroy() }
        // Puts back the user captured before this test's logins, or clears the user if nobody was
        // logged in, so later test classes see the session they started with.
        if (before != null) UserSateManager.setLogin(before) else UserSateManager.clearUser()
    }

    /**
     * Polls until the latest toast has exactly this text; on a timeout the toast that was shown
     * instead is added to the failure message.
     */
    private fun toast(text: String) = try {
        waitFor("toast $text") { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * Sets the text directly on the view, which fires the field's text watchers but no key events.
     */
    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)

    @Test
    fun passwordChangeRefusesAWrongCodeThenTakesTheRightOne() {
        // Switches to 30007 because this test changes that account's password.
        logIn("30007")
        val screen = open(ChangePassWordActivity::class.java) { it.startActivity(android.content.Intent(it, ChangePassWordActivity::class.java)) }
        // The screen keeps its image-code key in a private field; reflection reads it so the
        // backend can be asked for the matching text.
        val key = ChangePassWordActivity::class.java.getDeclaredField("cookieValue").apply { isAccessible = true }
        // The key is null until the image request returns, so this waits for the first one.
        val first = waitFor("image code") { key.get(screen) as String? }
        type(screen, R.id.et_old_password, "abc12345")
        type(screen, R.id.et_new_password, "abc12346")
        type(screen, R.id.et_confirm_password, "abc12346")
        type(screen, R.id.et_verify_code, "xxxx")
        screen.findViewById<View>(R.id.fl_right).performClick()
        // The backend refuses the code xxxx as a wrong image code.
        toast("图片验证码错误")
        // the refusal fetches a fresh image and key
        val second = waitFor("a new image code") { (key.get(screen) as String?)?.takeIf { it != first } }
        // captchaText returns the answer the backend holds for this key, so this second try passes
        // the check.
        type(screen, R.id.et_verify_code, server.captchaText(second))
        screen.findViewById<View>(R.id.fl_right).performClick()
        // takeIf returns null while the screen is still open, which keeps waitFor polling.
        waitFor("the screen to close") { screen.isFinishing.takeIf { it } }
        assertEquals(screen.getString(R.string.text_modify_success), ShadowToast.getTextOfLatestToast())
        // Logging in with the new password proves the backend stored the change, not just the
        // screen.
        logIn("30007", "abc12346")
    }

    @Test
    fun feedbackNeedsATypeAndReachesTheBackendAndAReportIsConfirmed() {
        // A feedback needs a chosen category before it is sent.
        val feedback = open(SuggestionsActivity::class.java) { SuggestionsActivity.start(it) }
        type(feedback, R.id.et_content, "直播卡顿")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        // Read at once, without waiting, because the missing category is refused on the click
        // itself.
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast())
        // tv_live picks a category, so the next submit gets past the check.
        feedback.findViewById<View>(R.id.tv_live).performClick()
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        toast("反馈成功,我们将尽快联系您!")
        assertTrue(feedback.isFinishing)
        // sent without pictures, it is stored with none
        assertEquals("", Rows.last(server, "feedback").get("pics").asString)

        // 20001 is passed as the reported id.
        val report = open(ReportChatActivity::class.java) { ReportChatActivity.start(it, 20001) }
        val reasons = report.findViewById<RecyclerView>(R.id.rv_reason)
        // A RecyclerView makes its row views only during layout, so it is measured and laid out on
        // a 1080 by 1920 area before any row can be looked up.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 1920)
        assertEquals(3, reasons.adapter!!.itemCount)
        // Position 2 is the third and last reason row.
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        report.findViewById<View>(R.id.btn_submit).performClick()
        // The confirmation shows as a dialog, not a toast, so it is read from the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("提交成功", dialog.findViewById<TextView>(R.id.tv_dialog_title)?.text.toString())
        // Only this confirm closes the report screen.
        dialog.findViewById<View>(R.id.bt_confirm).performClick()
        assertTrue(report.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rechargeMakesAnOrderThatStaysUnpaid() {
        val screen = open(RechargeOrderActivity::class.java) { RechargeOrderActivity.start(it) }
        val coins = screen.findViewById<TextView>(R.id.tv_guaguacoin)
        // Two requests fill the screen: the pay types add children to ll_paylist and the balance
        // sets the coin text. The wait lasts until both have arrived.
        waitFor("pay types and balance") { screen.findViewById<ViewGroup>(R.id.ll_paylist).childCount.takeIf { it > 0 && coins.text.isNotEmpty() } }
        assertEquals("0元宝", coins.text.toString())
        type(screen, R.id.et_enter_recharge, "6")
        // the button under the pay types is drawn in its layout's red, not in the theme's white
        val recharge = screen.findViewById<TextView>(R.id.btn_recharge)
        // Draws the button into a bitmap the size of its laid-out bounds, so the colour really
        // painted can be read.
        val drawn = Bitmap.createBitmap(recharge.width, recharge.height, Bitmap.Config.ARGB_8888).also { recharge.draw(Canvas(it)) }
        // The pixel at x 2, halfway down, lies at the button's edge away from its centred label,
        // so it shows the background. 0xFFF15353 is that red, fully opaque.
        assertEquals("立即充值" to 0xFFF15353.toInt(), recharge.text.toString() to drawn.getPixel(2, recharge.height / 2))
        tap(recharge)
        // the order is made; the pay plug-in's check of the answer fails, so nothing is paid
        toast("验证失败,请稍后再试!")
        // The balance has not changed, so the failed check paid nothing.
        assertEquals("0元宝", coins.text.toString())
    }

    @Test
    fun giftsListTheUsersOwnGiftsAndARowOpensWhatItGives() {
        val gifts = open(MyGiftActivity::class.java) { MyGiftActivity.start(it) }
        val list = gifts.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val rows = waitFor("gifts") { (list.adapter as BaseQuickAdapter<UserGift, *>).data.takeIf { it.isNotEmpty() } }
        // The backend returns two gift rows for this user, in this order, and each value is
        // checked as an exact string.
        assertEquals(listOf("guagua://guagua::31::46:502", "guagua://guagua::30::45:301"), rows.map { it.value })
        // The row is matched by identity with the first gift, so exactly that row is clicked.
        clickRow<UserGift>(list) { it === rows[0] }
        val album = nextStarted(gifts)
        assertEquals(AudioAlbumInfoActivity::class.java.name, album.component!!.className)

        // another user has none of these
        logIn("10002")
        // The first gift screen stays in opened and is destroyed with this one in restore.
        val none = open(MyGiftActivity::class.java) { MyGiftActivity.start(it) }
        // The empty view sits inside state_layout. isShown requires it and every parent to be
        // visible, so the list really shows its empty state.
        waitFor("the empty list") { none.findViewById<View>(R.id.state_layout).findViewById<TextView>(R.id.tv_empty)?.takeIf { it.isShown } }
    }

    @Test
    fun aboutUsOpensThePrivacyPageInTheWebScreen() {
        val about = open(AboutUsActivity::class.java) { it.startActivity(Intent(it, AboutUsActivity::class.java)) }
        about.findViewById<View>(R.id.sb_private).performClick()
        val next = nextStarted(about)
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val web = open(WebViewActivity::class.java, next)
        val page = web.findViewById<WebView>(R.id.webView)
        // Robolectric does not render the page; the shadow records the last URL handed to loadUrl,
        // and that is compared with the terms address from ApiUrls.
        assertEquals(ApiUrls.getWordsUrl(), shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun albumListShowsTheHotAudioAlbumsAndARowOpensItsAlbum() {
        val screen = open(AlbumListActivity::class.java) { AlbumListActivity.start(it, 1, 0) }
        val list = waitFor("albums") {
            // The albums sit in an AudioAlbumListFragment, and several may be attached. The wait
            // picks the first one whose view exists and whose list holds rows.
            screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumListFragment>()
                .firstOrNull { it.view != null && (it.binding.rv.adapter?.itemCount ?: 0) > 0 }?.binding?.rv
        }
        @Suppress("UNCHECKED_CAST")
        val rows = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<AudioAlbumEntry, *>).data
        assertEquals(listOf("股市早知道", "理财小课堂", "期货夜话"), rows.map { it.title })
        // Picks the row whose id is 502.
        clickRow<AudioAlbumEntry>(list) { it.id == 502L }
        val next = nextStarted(screen)
        assertEquals(AudioAlbumInfoActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun myMessagesListTheConversationsAndCircleNewsAndARowOpensItsScreen() {
        // 10001 has conversations of its own, which the four rows below include.
        logIn("10001")
        val screen = open(MyMessageActivity::class.java) { MyMessageActivity.start(it) }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val rows = waitFor("messages") { (list.adapter as BaseQuickAdapter<MyMessageBean.ItemBean, *>).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("通知中心", "客服", "王明", "圈子消息"), rows.map { it.name })
        // Only the row of type 2 is expected to open the official customer-service screen.
        clickRow<MyMessageBean.ItemBean>(list) { it.type == 2 }
        assertEquals(OfficialCustomerServiceActivity::class.java.name, nextStarted(screen).component!!.className)
    }

    @Test
    fun aFailedPullOnMyMessagesClosesTheHeaderAndKeepsTheList() {
        logIn("10001")
        val screen = open(MyMessageActivity::class.java) { MyMessageActivity.start(it) }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("messages") { list.adapter!!.itemCount.takeIf { it > 0 } }
        // The row count before the failed pull, which it must leave as it is.
        val shown = list.adapter!!.itemCount
        // signed out meanwhile, so the backend refuses both requests of the pull
        UserSateManager.clearUser()
        val layout = screen.findViewById<SmartRefreshLayout>(R.id.srl_layout)
        // pullFromTop drags the list down inside the refresh layout and must report true, or the
        // pull never began.
        assertTrue(pullFromTop(list, layout))
        // RefreshState.None means the header has finished closing, and on a failure as well, not
        // only after a success.
        waitFor("the header closed") { layout.state.takeIf { it == RefreshState.None } }
        assertEquals(shown, list.adapter!!.itemCount)
    }

    @Test
    fun anEmptyPullOnMyMessagesClosesTheHeaderAndEmptiesTheList() {
        // 30006 has no messages of its own: its list is the notices' entry and the circles' one
        val screen = open(MyMessageActivity::class.java) { MyMessageActivity.start(it) }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("messages") { list.adapter!!.itemCount.takeIf { it > 0 } }
        // Rows.clear empties the notices table and returns what puts the rows back, so the pull
        // below gets an empty answer.
        val putBack = Rows.clear(server, "notices")
        try {
            val layout = screen.findViewById<SmartRefreshLayout>(R.id.srl_layout)
            assertTrue(pullFromTop(list, layout))
            waitFor("the header closed") { layout.state.takeIf { it == RefreshState.None } }
            // An empty answer clears the whole list, both fixed entries included.
            assertEquals(0, list.adapter!!.itemCount)
        } finally {
            // Runs even when an assertion fails, since the rows live in the shared server.
            putBack.run()
        }
    }

    @Test
    fun chatWithALecturerSendsAMessageThatTheBackendKeepsAndPollsTheNewOnes() {
        // the chat polls every 30 seconds on the computation scheduler: this clock stands in for it
        val clock = TestScheduler()
        // From here on, any use of Schedulers.computation() gets this TestScheduler. Its clock
        // moves only through advanceTimeBy, so the 30-second poll fires only when the test says.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // Started with an empty name, so the title shown below must have come from the
            // backend.
            val chat = open(ChatWithOthersActivity::class.java) { ChatWithOthersActivity.start(it, 20002, "") }
            val title = chat.findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.title)
            waitFor("the lecturer's name") { title.text.toString().takeIf { it == "李青" } }
            // The screen clears the input once a message has gone out, so a cleared field marks a
            // finished send.
            val send = { text: String ->
                type(chat, R.id.et_content, text)
                chat.findViewById<View>(R.id.btn_send).performClick()
                waitFor("the sent message") { chat.findViewById<TextView>(R.id.et_content).text.takeIf { it.isEmpty() } }
            }
            send("请问期货怎么开户")

            // A second screen on the same lecturer loads the thread from the backend, which shows
            // that the first send was stored.
            val again = open(ChatWithOthersActivity::class.java) { ChatWithOthersActivity.start(it, 20002, "李青") }
            val list = again.findViewById<RecyclerView>(R.id.recycler_view)
            @Suppress("UNCHECKED_CAST")
            val rows = { (list.adapter as BaseQuickAdapter<ChatWithOthersBean.MessageBean, *>).data.map { it.content } }
            assertEquals(listOf("请问期货怎么开户"), waitFor("the thread") { rows().takeIf { it.isNotEmpty() } })
            // a message written elsewhere reaches this screen at its next poll
            Thread.sleep(1000) // the thread's times are in whole seconds
            // Sent from the first screen, so the second one learns of it only by polling.
            send("保证金比例是多少")
            // Advancing 30 seconds runs the poll that was scheduled on the test clock.
            clock.advanceTimeBy(30, TimeUnit.SECONDS)
            waitFor("the polled message") { rows().takeIf { it.size == 2 } }
            assertEquals("保证金比例是多少", rows().last())
        } finally {
            // reset removes every RxJava hook, the scheduler handler above included, and runs even
            // when the test fails.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun homeSearchFindsTheLecturerByTheTypedWord() {
        val screen = open(HomeSearchActivity::class.java) { HomeSearchActivity.start(it) }
        type(screen, R.id.et_search_content, "王明")
        screen.findViewById<View>(R.id.tv_search).performClick()
        // The results list holds more than one kind of item, so lecturers are picked out with
        // filterIsInstance.
        val list = screen.findViewById<RecyclerView>(R.id.rv_search)
        @Suppress("UNCHECKED_CAST")
        val found = waitFor("results") { (list.adapter as BaseQuickAdapter<Any, *>).data.filterIsInstance<LecturersBean>().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("王明"), found.map { it.name })
    }

    @Test
    fun evaluationPageLoadsForTheLecturerAndItsAgreementConfirmsWithCode20() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EvaluationActivity::class.java).putExtra("lecturerId", 20001L)
        val screen = open(EvaluationActivity::class.java, intent)
        val page = screen.findViewById<WebView>(R.id.help_wb_main)
        // The screen builds the page URL with the lecturer id from its extra as a query parameter.
        assertTrue(shadowOf(page).lastLoadedUrl.contains("lecturerId=20001"))
        // the page's bridge reports the agreement; its dialog's confirm closes the screen with code 20
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "guagua://guagua::17::30:1;2:agree")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("agree", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())
        dialog.findViewById<View>(R.id.dialog_confirm).performClick()
        // The shadow keeps the result set with setResult, which is read here after the confirm.
        assertEquals(20, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun audioDetailShowsTheAudioFromTheBackendAndPlaysItInItsDeclaredService() {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, AudioPlayerService::class.java)
        // getServiceInfo throws if no such service is declared in the manifest, so this line
        // checks that the declaration exists.
        app.packageManager.getServiceInfo(bind.component!!, 0)
        // A real service instance created through its onCreate, so its play state can be read.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // Makes a bindService with this Intent reach this service's binder, so the screen plays
        // through the instance checked below.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, AudioPlayerService::class.java), service.onBind(bind))
        val screen = open(AudioDetailActivity::class.java) { AudioDetailActivity.startWithSortType(it, 603, true) }
        val title = screen.findViewById<TextView>(R.id.title)
        waitFor("the audio's title") { title.text.toString().takeIf { it == "记账的好习惯" } }
        // Playback starts by itself after loading, with no tap, and the service's playState is
        // polled until it is 3.
        waitFor("playing") { service.playState.takeIf { it == 3 } }
    }
}
