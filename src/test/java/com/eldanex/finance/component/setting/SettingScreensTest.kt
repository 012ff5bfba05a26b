/*
 * Runs settings and service screens through their real activities under Robolectric, with logIn()
 * setting the user each test needs. Each screen is either built from the Intent the previous
 * screen started (nextStarted) or started through its own startActivity helper via launch. Results
 * that come later are awaited with waitFor, whose blocks return null until they are ready. Two
 * tests fill the official service chat and reopen it to check paging and polling. One test adds a
 * row to the shared BackendServer and runs the returned undo in a finally block.
 */
package com.eldanex.finance.component.setting

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.eldanex.finance.component.common.push.TransitActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import android.provider.Settings
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.component.common.preview.BigImagePreviewFragment
import com.eldanex.finance.component.contact.ContactUsActivity
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity
import com.eldanex.finance.component.contact.service.OfficialServiceViewModel
import com.eldanex.finance.component.contact.service.ServiceChatMessageEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.lifecycle.ViewModelProvider
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.allFragments
import com.eldanex.finance.component.main.pullFromTop
import com.eldanex.finance.component.main.shownTexts
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.setting.about.AboutActivity
import com.eldanex.finance.component.setting.care.CaringModelActivity
import com.eldanex.finance.component.setting.permission.AppPermissionActivity
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.liveroom.texts
import com.eldanex.module_common.utils.app.AppUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import stubs.server.BackendServer
import stubs.server.Rows

/** About, caring mode, app permissions, official customer service and the big image preview, through their own code. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    /**
     * A logged-in user goes through three screens: About's privacy item must start WebPageActivity
     * with the terms address in its WebPageConfig extra, caring mode must switch on and finish,
     * and the permission page must ask for the battery-optimisation exemption and show its new
     * state once the result comes back.
     */
    @Test
    fun aboutOpensTheTermsCareModeSwitchesAndPermissionsAskForTheWhiteList() {
        logIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.sbAbout.performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, nextStarted(settings)).setup().get()
        tap(about.binding.privateItem)
        val terms = nextStarted(about)
        assertEquals(WebPageActivity::class.java.name, terms.component!!.className)
        assertEquals("http://www.app.example/app/android/words/index.html",
            (terms.getSerializableExtra("WebPageConfig") as WebPageConfig).webUrl)

        val care = launch(CaringModelActivity::class.java) { CaringModelActivity.startActivity(it) }
        // Before the switch the button offers to turn caring mode on; a newly launched screen
        // afterwards offers to close it, so the mode outlives the screen that switched it.
        assertEquals("切换到关怀模式", care.binding.tvChangeType.text.toString())
        tap(care.binding.tvChangeType)
        // Switching finishes the screen, so waiting for isFinishing makes sure the AppUtil and
        // toast checks run after the switch.
        waitFor("the switch") { care.isFinishing.takeIf { it } }
        assertTrue(AppUtil.isOpenCareModel())
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
        assertEquals("关闭", launch(CaringModelActivity::class.java) { CaringModelActivity.startActivity(it) }.binding.tvChangeType.text.toString())

        settings.binding.sbPermission.performClick()
        val permission = Robolectric.buildActivity(AppPermissionActivity::class.java, nextStarted(settings)).setup().get()
        assertEquals("快速设置", permission.binding.tvSetWhite.text.toString())
        // No tap comes first: the permission screen asks for the exemption by itself while it is
        // set up, so the request is already queued.
        val ask = shadowOf(permission).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.intent.action)
        // Passing RESULT_OK back through the shadow runs the activity's result handling, which
        // must change the label to the enabled text.
        shadowOf(permission).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null)
        assertEquals("已开启", permission.binding.tvSetWhite.text.toString())
    }

    @Test
    fun officialServiceShowsItsMessagesAndSendsOne() {
        logIn("10003")
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        tap(contact.binding.sbOnline)
        val service = Robolectric.buildActivity(OfficialCustomerServiceActivity::class.java, nextStarted(contact)).setup().get()
        // The greeting must be drawn and the loading text gone from stateLayout, so the list is
        // shown and not the loading state.
        waitFor("its messages") { texts(service.binding.recyclerView).takeIf { "您好，欢迎咨询。" in it } }
        assertFalse("加载中..." in shownTexts(service.binding.stateLayout))
        // pulled down for older messages: there are none, and none shows twice
        service.onRefresh(service.binding.refreshLayout)
        waitFor("the older messages' answer") { ViewModelProvider(service)[OfficialServiceViewModel::class.java].moreChatListLD.value }

        type(service.binding.etContent, "请问怎么开发票")
        tap(service.binding.btnSend)
        waitFor("the sent line") { texts(service.binding.recyclerView).takeIf { "请问怎么开发票" in it } }
        // Only one line may start like the greeting, so the refresh did not add it a second time.
        assertEquals(listOf("您好，欢迎咨询。"), texts(service.binding.recyclerView).filter { it.startsWith("您好") })
        // Sending also empties the input field.
        assertEquals("", service.binding.etContent.text.toString())
    }

    @Test
    fun officialServicePulledDownShowsTheOlderMessages() {
        logIn("10021")
        // The questions are numbered, so each line is unique and the first and last can be told
        // apart.
        val asked = (1..11).map { "第${it}个问题" }
        val lines = { screen: OfficialCustomerServiceActivity ->
            (screen.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.map { (it as ServiceChatMessageEntry).content }
        }
        val service = launch(OfficialCustomerServiceActivity::class.java) { OfficialCustomerServiceActivity.startActivity(it) }
        for (line in asked) {
            type(service.binding.etContent, line)
            tap(service.binding.btnSend)
            // Each send is awaited before the next one, so the lines reach the server in the order
            // they were asked.
            waitFor("the sent line") { lines(service).takeIf { line in it } }
        }
        // opened again it shows the newest ten; a pull brings the first one above them
        val again = launch(OfficialCustomerServiceActivity::class.java) { OfficialCustomerServiceActivity.startActivity(it) }
        // Waiting for the last question makes sure the newest page has loaded before the pull. The
        // first question is not on that page, so when it shows up later it can only have come from
        // the pull.
        waitFor("the newest page") { lines(again).takeIf { asked.last() in it } }
        // pullFromTop drags the list down from its top inside refreshLayout, which starts loading
        // the older page.
        pullFromTop(again.binding.recyclerView, again.binding.refreshLayout)
        waitFor("the older message") { lines(again).takeIf { asked.first() in it } }
    }

    @Test
    fun officialServicePollShowsANewReplyOnce() {
        logIn("10003")
        val service = launch(OfficialCustomerServiceActivity::class.java) { OfficialCustomerServiceActivity.startActivity(it) }
        waitFor("its messages") { texts(service.binding.recyclerView).takeIf { "您好，欢迎咨询。" in it } }
        // The reply row goes straight into the server's messages table for user 10003 while the
        // screen is already open, so only a later poll can bring it in; undo is run in finally
        // whether or not the checks pass.
        val undo = Rows.add(BackendServer.shared(), "messages", """{"id": 15002, "user_id": "10003", "lecturer_id": "0", "source": "1",
            "content": "发票已寄出", "created_at": "2099-01-01 09:00:00", "lecturer_avatar": "", "user_avatar": "", "read": 0}""")
        try {
            // the poll runs every 30 s: the reply shows after it, below the older line
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            waitFor("the new reply") { texts(service.binding.recyclerView).takeIf { "发票已寄出" in it } }
            val lines = (service.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.map { (it as ServiceChatMessageEntry).content }
            // The list of matching indices must be exactly [size - 1]: with five lines it must be
            // [4]. So the reply appears once, as the last line, and not above older ones or twice.
            assertEquals(listOf(lines.size - 1), lines.indices.filter { lines[it] == "发票已寄出" })
        } finally {
            undo.run()
        }
    }

    @Test
    fun bigImagePreviewShowsTheLocalImage() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "chart.png")
        // A 40×30 PNG is written to the cache dir, so the preview loads a real local file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val preview = launch(BigImagePreviewActivity::class.java) {
            // Two paths with start index 1 and the "local" mode: the pager must open on the second
            // page.
            BigImagePreviewActivity.startPreviewBigImage(it, arrayOf(file.path, file.path), 1, "local")
        }
        assertEquals(1, preview.binding.vpContainer.currentItem)
        // The wait searches all fragments for a BigImagePreviewFragment whose view exists and
        // whose photoView has a drawable, which means the file was decoded and set.
        waitFor("the image") {
            allFragments(preview.supportFragmentManager).filterIsInstance<BigImagePreviewFragment>()
                .firstOrNull { it.view != null && it.binding.photoView.drawable != null }
        }
    }

    @Test
    fun pushLinkOpensTheLecturerForALoggedInUser() {
        logIn()
        // The link carries linkType 5 and params 20001. For a logged-in user TransitActivity must
        // start LectureHomeActivity with 20001 as lecturer_ggid and isPush set, and finish itself.
        val transit = Robolectric.buildActivity(TransitActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("finance://push?linkType=5&params=20001&pushId=9"))).setup().get()
        val home = shadowOf(transit).nextStartedActivity
        assertEquals(LectureHomeActivity::class.java.name, home.component!!.className)
        assertEquals(20001L, home.getLongExtra("lecturer_ggid", 0))
        assertTrue(home.getBooleanExtra("isPush", false) && transit.isFinishing)
    }
}
