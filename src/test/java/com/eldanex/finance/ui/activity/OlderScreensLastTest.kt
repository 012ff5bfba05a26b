package com.eldanex.finance.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import com.eldanex.media.audio.audioplayer.AudioPlayerService
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.api.ApiUrls
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.bean.ChatWithOthersBean
import com.eldanex.finance.bean.MyMessageBean
import com.eldanex.finance.bean.LecturersBean
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.TextView
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.album.list.AudioAlbumListFragment
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.startedBy
import com.eldanex.finance.component.user.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

/** The last older screens of ui/activity, opened by their callers' Intents, with their data from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensLastTest {
    private val server = BackendServer.shared()
    private val before = UserSateManager.getUser()

    @Before
    fun login() = logIn("30006")

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    private fun <T : Activity> open(cls: Class<T>, start: (Context) -> Unit): T = open(cls, startedBy(start))

    @After
    fun restore() {
        opened.forEach { it.pause().stop().destroy() }
        if (before != null) UserSateManager.setLogin(before) else UserSateManager.clearUser()
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)

    @Test
    fun aboutUsOpensThePrivacyPageInTheWebScreen() {
        val about = open(AboutUsActivity::class.java) { it.startActivity(Intent(it, AboutUsActivity::class.java)) }
        about.findViewById<View>(R.id.sb_private).performClick()
        val next = nextStarted(about)
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val web = open(WebViewActivity::class.java, next)
        val page = web.findViewById<WebView>(R.id.webView)
        assertEquals(ApiUrls.getWordsUrl(), shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun albumListShowsTheHotAudioAlbumsAndARowOpensItsAlbum() {
        val screen = open(AlbumListActivity::class.java) { AlbumListActivity.start(it, 1, 0) }
        val list = waitFor("albums") {
            screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumListFragment>()
                .firstOrNull { it.view != null && (it.binding.rv.adapter?.itemCount ?: 0) > 0 }?.binding?.rv
        }
        @Suppress("UNCHECKED_CAST")
        val rows = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<AudioAlbumEntry, *>).data
        assertEquals(listOf("股市早知道", "理财小课堂", "期货夜话"), rows.map { it.title })
        clickRow<AudioAlbumEntry>(list) { it.id == 502L }
        val next = nextStarted(screen)
        assertEquals(AudioAlbumInfoActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun myMessagesListTheConversationsAndCircleNewsAndARowOpensItsScreen() {
        logIn("10001")
        val screen = open(MyMessageActivity::class.java) { MyMessageActivity.start(it) }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val rows = waitFor("messages") { (list.adapter as BaseQuickAdapter<MyMessageBean.ItemBean, *>).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("客服", "王明", "圈子消息"), rows.map { it.name })
        clickRow<MyMessageBean.ItemBean>(list) { it.type == 2 }
        assertEquals(OfficialCustomerServiceActivity::class.java.name, nextStarted(screen).component!!.className)
    }

    @Test
    fun chatWithALecturerSendsAMessageThatTheBackendKeeps() {
        val chat = open(ChatWithOthersActivity::class.java) { ChatWithOthersActivity.start(it, 20002, "") }
        val title = chat.findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.title)
        waitFor("the lecturer's name") { title.text.toString().takeIf { it == "李青" } }
        type(chat, R.id.et_content, "请问期货怎么开户")
        chat.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the sent message") { chat.findViewById<TextView>(R.id.et_content).text.takeIf { it.isEmpty() } }

        val again = open(ChatWithOthersActivity::class.java) { ChatWithOthersActivity.start(it, 20002, "李青") }
        val list = again.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val rows = waitFor("the thread") { (list.adapter as BaseQuickAdapter<ChatWithOthersBean.MessageBean, *>).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("请问期货怎么开户"), rows.map { it.content })
    }

    @Test
    fun homeSearchFindsTheLecturerByTheTypedWord() {
        val screen = open(HomeSearchActivity::class.java) { HomeSearchActivity.start(it) }
        type(screen, R.id.et_search_content, "王明")
        screen.findViewById<View>(R.id.tv_search).performClick()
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
        assertTrue(shadowOf(page).lastLoadedUrl.contains("lecturerId=20001"))
        // the page's bridge reports the agreement; its dialog's confirm closes the screen with code 20
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "guagua://guagua::17::30:1;2:agree")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("agree", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())
        dialog.findViewById<View>(R.id.dialog_confirm).performClick()
        assertEquals(20, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun audioDetailShowsTheAudioFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, AudioPlayerService::class.java)
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, AudioPlayerService::class.java), service.onBind(bind))
        val screen = open(AudioDetailActivity::class.java) { AudioDetailActivity.startWithSortType(it, 603, true) }
        val title = screen.findViewById<TextView>(R.id.title)
        waitFor("the audio's title") { title.text.toString().takeIf { it == "记账的好习惯" } }
    }
}
