/*
 * Shows the older dialogs as their callers do: on a bare themed AppCompatActivity made by bare, or
 * on a launched screen that opens them. Clicks and taps inside each dialog are checked against the
 * Intents they start, the listeners they call and the rows the BackendServer keeps.
 * ActivityStackManager is snapshotted before each test and cut back afterwards, so the screens
 * made here leave the app's live list. The flower-and-follow test also logs in, adds a room user
 * and follows a lecturer; its finally block undoes all three.
 */
package com.eldanex.finance.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.bean.CircleBean
import com.eldanex.finance.bean.LecturerInfo
import com.eldanex.finance.helper.DialogUtils
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.room.bean.RoomUser
import com.eldanex.finance.ui.activity.VideoAlbumActivity
import com.eldanex.finance.ui.activity.AlbumPreviewActivity
import com.eldanex.finance.ui.activity.WebViewActivity
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.helper.SocialHolder
import com.eldanex.finance.utils.UserUtils
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.eldanex.module_common.utils.statics.ActivityStackManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * The older version's dialogs, shown as their callers show them: through the caller's screen where
 * it is built, otherwise constructed as the caller does on an activity; content and answers from
 * the backend stand-in (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner::class)
class OlderDialogsTest {
    /**
     * Kept so the captcha helpers and ask can reach the same shared server.
     */
    private lateinit var server: BackendServer

    private lateinit var alive: List<Activity>

    @Before
    fun backend() {
        server = BackendServer.shared()
        // Copied with toList, so the snapshot stays as it was while the live list grows during the
        // test.
        alive = ActivityStackManager.activityList.toList()
    }

    /** This test's screens leave the app's list of live screens, as if closed: a later theme switch recreates that list. */
    @After
    fun closeScreens() {
        // Removes every screen added during the test and keeps those that were live before it.
        ActivityStackManager.activityList.retainAll(alive)
    }

    /**
     * Gives each dialog an AppCompatActivity host with the app's theme.
     */
    private fun bare(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the still-uncreated activity, before setup runs its onCreate, so
        // views inflated later use it.
        controller.get().setTheme(R.style.GGCJTheme)
        return controller.setup().get()
    }

    /**
     * nextStartedActivity takes the Intent off the shadow's queue, so each call returns a
     * different started screen. The wait lasts until one appears.
     */
    private fun started(activity: Activity): Intent = waitFor("a started screen") { shadowOf(activity).nextStartedActivity }

    private fun clickRow(list: RecyclerView, position: Int) {
        // The wait lasts until the adapter has a row at this position; an index equal to the count
        // is still missing.
        waitFor("rows") { (list.adapter?.itemCount ?: 0).takeIf { it > position } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Two circle beans, ids 1 and 2, in that order, so row positions map to known ids.
     */
    private fun circles() = listOf(1L to "王明的股友圈", 2L to "期货交流圈").map { (id, name) -> CircleBean().also { it.id = id; it.name = name } }

    @Test
    fun circleDialogsOpenTheChosenCircle() {
        val host = bare()
        // the lecturer home's sheet: a row opens its circle and closes the sheet
        val lecture = LectureCircleDialog(host)
        lecture.setCircles(circles())
        DialogUtils.showDialog(host, lecture)
        // Position 1 is the second circle, whose id is 2.
        clickRow(lecture.findViewById(R.id.recycler_view)!!, 1)
        assertEquals(2L, started(host).getLongExtra("circleId", 0))
        // The lecture sheet closes on a row tap, while the recommended dialog below stays open.
        assertFalse(lecture.isShowing)

        // the recommended circles stay open; closing them ends their screen
        val recommend = RecommendCircleDialog(host)
        recommend.setCircles(circles())
        recommend.show()
        assertEquals("为你推荐", recommend.findViewById<TextView>(R.id.tv_tag)!!.text.toString())
        clickRow(recommend.findViewById(R.id.recycler_view)!!, 0)
        val detail = started(host)
        assertEquals(CircleDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1L, detail.getLongExtra("circleId", 0))
        assertTrue(recommend.isShowing)
        recommend.findViewById<View>(R.id.iv_close)!!.performClick()
        // The recommended dialog's close button finishes the host screen, not only the dialog.
        assertTrue(host.isFinishing)

        // the room's teacher circle card
        val room = bare()
        val teacher = TeacherCircleDialog(room)
        teacher.bindCircle(circles()[0])
        teacher.show()
        val name = teacher.findViewById<TextView>(R.id.tv_lecturer_name)!!
        assertEquals("王明的股友圈", name.text.toString())
        // the whole card takes the tap
        tap(teacher.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(1L, started(room).getLongExtra("circleId", 0))
    }

    @Test
    fun albumPriceSheetLoadsThePricesAndPaysTheChosenOne() {
        // 303 is the album id, checked again on the payment Intent.
        val album = launch(VideoAlbumActivity::class.java) { VideoAlbumActivity.start(it, 303) }
        album.findViewById<View>(R.id.tv_price_list).performClick()
        // The cast fails the test if the price button opened some other kind of dialog.
        val sheet = ShadowDialog.getLatestDialog() as AlbumPriceDialog
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Exactly two prices are expected from the backend.
        waitFor("prices") { (list.adapter?.itemCount ?: 0).takeIf { it == 2 } }
        sheet.findViewById<View>(R.id.btn_pay)!!.performClick()
        val pay = started(album)
        assertEquals(AlbumPayActivity::class.java.name, pay.component!!.className)
        assertEquals(303L, pay.getLongExtra("albumId", 0))
        assertFalse(sheet.isShowing)
    }

    /**
     * Reads the dialog's private captcha key by reflection; it stays null until the captcha
     * request returns.
     */
    private fun key(dialog: Dialog, field: String): String? =
        dialog.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(dialog) as String?

    /** Enters a wrong captcha (refused, a new one loads), then the right one: the backend sends the SMS. */
    private fun passCaptcha(dialog: Dialog, field: String, phone: String) {
        // The key the first wrong answer is checked against.
        val first = waitFor("the captcha") { key(dialog, field) }
        val input = dialog.findViewById<TextView>(R.id.editText_verification_code)!!
        val submit = dialog.findViewById<View>(R.id.button_phone_verification_submit)!!
        input.text = "x"
        submit.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "图片验证码错误" } }
        // The refusal loads a new captcha, so the wait lasts until the key differs from the first.
        val second = waitFor("a new captcha") { key(dialog, field)?.takeIf { it != first } }
        // A wrong answer leaves the dialog open for another try.
        assertTrue(dialog.isShowing)
        input.text = server.captchaText(second)
        submit.performClick()
        // sentSmsCode returns null until the backend has sent a code to this phone, which keeps
        // waitFor polling.
        waitFor("the SMS") { server.sentSmsCode(phone) }
        waitFor("sent") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "发送成功" } }
        // The dialog closes only after a successful send.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun captchaDialogsSendTheSmsOnceTheCaptchaIsRight() {
        var verified = false
        // Each dialog gets a bare host and its own phone, so the two SMS sends are told apart.
        val login = VerificationCodeDialog(bare(), "13800000091")
        login.setOnVerifiedListener { verified = true }
        login.show()
        passCaptcha(login, "verifyCookie", "13800000091")
        assertTrue(verified)

        var bound = false
        val bind = PhoneVerificationDialog(bare(), "13800000092")
        bind.setSuccessListener { bound = true }
        bind.show()
        passCaptcha(bind, "verifyCookie", "13800000092")
        assertTrue(bound)
    }

    /**
     * Sends a form POST straight to the server over java.net.http, bypassing the app's client, and
     * appends the current user's authtoken. The JSON reply is returned, so the test can read the
     * backend's stored state.
     */
    private fun ask(path: String, form: String) =
        com.google.gson.JsonParser.parseString(java.net.http.HttpClient.newHttpClient().send(
            java.net.http.HttpRequest.newBuilder(java.net.URI.create(server.url() + "/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(form + "&authtoken=" + UserSateManager.authToken)).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString()).body()).asJsonObject

    @Test
    fun roomDialogsSendFlowersFromTheUsersCountAndFollowTheLecturer() {
        val before = UserSateManager.getUser()
        // A room user marked with the UserRule_Op rule, which puts it in the flower dialog's list
        // of recipients.
        val lecturer = RoomUser().apply { uid = 20003; name = "赵一帆"; m_byUserRule = RoomUser.UserRule_Op }
        try {
            logIn("10011")
            // Adds the user to the RoomManager singleton so the chooser can list it; finally
            // removes it.
            RoomManager.getInstance().addUser(lecturer)
            val room = bare()
            var counted = -1
            val flowers = SendFlowerDialog(room, 100101)
            flowers.setCountListener { counted = it }
            DialogUtils.showDialog(room, flowers)
            val owned = flowers.findViewById<TextView>(R.id.tv_flower_count)!!
            // User 10011 starts with 20 flowers on the backend.
            waitFor("the user's flowers") { owned.text.toString().takeIf { it == "您拥有20朵鲜花" } }
            // no lecturer chosen yet: refused before any request
            tap(flowers.findViewById<View>(R.id.rb_88)!!)
            tap(flowers.findViewById<View>(R.id.tv_sent_flower)!!)
            assertEquals("请选择要赠送的老师", ShadowToast.getTextOfLatestToast())
            val choose = flowers.findViewById<TextView>(R.id.btnChooseUser)!!
            tap(choose)
            val users = flowers.findViewById<android.view.ViewGroup>(R.id.ll_container)!!
            // The chooser fills ll_container with room users. The first child is the one added
            // above, and clicking it chooses that user.
            waitFor("the room's lecturers") { users.getChildAt(0) }.performClick()
            assertEquals("赵一帆", choose.text.toString())
            // more than the user owns
            tap(flowers.findViewById<View>(R.id.tv_sent_flower)!!)
            assertEquals("鲜花不够哦~", ShadowToast.getTextOfLatestToast())
            // A typed amount of 5 replaces the preset one and fits in the 20 owned.
            flowers.findViewById<TextView>(R.id.et_flower_count_selected)!!.text = "5"
            tap(flowers.findViewById<View>(R.id.tv_sent_flower)!!)
            // 20 minus 5 leaves 15.
            waitFor("the count after sending") { owned.text.toString().takeIf { it == "您拥有15朵鲜花" } }
            assertEquals(15, counted)
            // The backend's own count agrees with the dialog, so the send really reached it.
            assertEquals(15, ask("flower/user/get.ap", "x=1").getAsJsonObject("obj").get("haveFlowerNum").asInt)
            tap(flowers.findViewById<View>(R.id.iv_close)!!)
            assertFalse(flowers.isShowing)

            // the flower reward shows its count
            val reward = GetFlowerDialog(room)
            reward.showFlowerCount(5)
            DialogUtils.showDialog(room, reward)
            assertEquals("X5", reward.findViewById<TextView>(R.id.tv_flower_count)!!.text.toString())
            tap(reward.findViewById<View>(R.id.btn_close)!!)
            assertFalse(reward.isShowing)

            // following the lecturer reaches the backend
            var followed = false
            val follow = FollowTeacherDialog(room)
            // ggid 20003 matches the room user added above.
            follow.setLecturer(LecturerInfo().apply { ggid = 20003; name = "赵一帆" })
            follow.setFollowListener { followed = true }
            DialogUtils.showDialog(room, follow)
            assertEquals("赵一帆", follow.findViewById<TextView>(R.id.tv_name)!!.text.toString())
            tap(follow.findViewById<View>(R.id.tv_follow)!!)
            // the listener and the close wait for the backend's answer
            waitFor("the follow's answer") { followed.takeIf { it } }
            assertFalse(follow.isShowing)
            // The backend answers with an object keyed by lecturer id, where 1 means followed.
            waitFor("the follow") { ask("lecturer/userIsAttention.ap", "lecturerGgid=20003").getAsJsonObject("obj").get("20003").asInt.takeIf { it == 1 } }
            // a follow the backend refuses (already followed) tells no success and leaves the dialog open
            followed = false
            DialogUtils.showDialog(room, follow)
            tap(follow.findViewById<View>(R.id.tv_follow)!!)
            waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已关注" } }
            assertFalse(followed)
            assertTrue(follow.isShowing)
        } finally {
            // the lecturers' order reads their follower counts: the follow is undone
            if (UserSateManager.getUser() != before) ask("lecturer/userCancelAttention.ap", "lecturerGgid=20003")
            RoomManager.getInstance().removeUser(20003)
            // Reloads the room's users after the removal, so later tests do not see the added
            // lecturer.
            RoomManager.getInstance().refreshAndGetUsers()
            // Restores the user from before the test, or clears it if there was none.
            if (before != null) UserSateManager.setLogin(before) else UserSateManager.clearUser()
        }
    }

    /**
     * Reads the text of the first item on the clipboard; it fails if nothing was copied.
     */
    private fun clip() = (RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun promptsAndMenusCallBackAndClose() {
        val host = bare()
        // a logged-out user's prompt opens the login
        assertFalse(UserUtils.checkLoginOrPrompt(host))
        val prompt = ShadowDialog.getLatestDialog() as MessageDialog
        prompt.findViewById<View>(R.id.bt_confirm)!!.performClick()
        assertEquals(LoginActivity::class.java.name, started(host).component!!.className)
        assertFalse(prompt.isShowing)

        // the evaluation's agreement: its own text, and the confirm runs the caller's listener
        lateinit var confirm: ConfirmDialog
        var confirmed = 0
        confirm = ConfirmDialog(host, "适当性匹配意见及投资者确认书", "本人已阅读", { confirmed++; confirm.dismiss() }, "确认并购买")
        // setupBehavior runs before show.
        confirm.setupBehavior()
        confirm.show()
        assertEquals("本人已阅读", confirm.findViewById<TextView>(R.id.dialog_content)!!.text.toString())
        confirm.findViewById<TextView>(R.id.dialog_confirm)!!.apply { assertEquals("确认并购买", text.toString()) }.performClick()
        assertEquals(1, confirmed)
        assertFalse(confirm.isShowing)

        // the privacy terms: their link opens the terms page, agree and refuse reach the caller
        val answers = mutableListOf<String>()
        val privacy = PrivacyAgreeDialog(host)
        privacy.setAgreeListener(object : PrivacyAgreeDialog.AgreementListener {
            override fun onNotAgree() { answers += "no" }
            override fun onAgree() { answers += "yes" }
        })
        privacy.show()
        val terms = privacy.findViewById<TextView>(R.id.tv_tag3)!!
        (terms.text as android.text.Spanned).getSpans(0, terms.text.length, android.text.style.ClickableSpan::class.java)[0].onClick(terms)
        assertEquals("https://www.example/sub/service_terms.html", started(host).getStringExtra(WebViewActivity.EXTRA_URL))
        privacy.findViewById<View>(R.id.tv_not_agree)!!.performClick()
        // Refusing closes the dialog, so it is shown again before the agree tap.
        assertFalse(privacy.isShowing)
        privacy.show()
        privacy.findViewById<View>(R.id.tv_agree)!!.performClick()
        // Both answers reached the listener, in the order they were tapped.
        assertEquals(listOf("no", "yes"), answers)

        // the bottom menu: an item runs its listener and closes the menu
        var picked = false
        val menu = BottomPopupMenuDialog.Builder(host).setTitle("圈子管理").addItem("置顶") { picked = true }.show()
        val items = menu.findViewById<android.view.ViewGroup>(R.id.ll_container)!!
        // Two children: the title row and the one item added, which sits at index 1.
        assertEquals(2, items.childCount)
        items.getChildAt(1).findViewById<TextView>(R.id.tv_item).apply { assertEquals("置顶", text.toString()) }.let { tap(it) }
        assertTrue(picked)
        assertFalse(menu.isShowing)

        // the circle guide copies its number and stays open until closed
        val guide = CircleGuideDialog(host)
        guide.show()
        tap(guide.findViewById<View>(R.id.btn_copy)!!)
        // The copied text is read straight from the system clipboard.
        assertEquals("123456789", clip())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        // Copying leaves the guide open; only its close button dismisses it.
        assertTrue(guide.isShowing)
        tap(guide.findViewById<View>(R.id.btn_close)!!)
        assertFalse(guide.isShowing)

        // the room's web tip loads its page and closes
        val tip = WebTipDialog(host)
        tip.loadUrl("https://a.finance.example/2017/6/green0/index.htm")
        tip.show()
        // The shadow records the URL passed to loadUrl, even though nothing is fetched.
        assertEquals("https://a.finance.example/2017/6/green0/index.htm", shadowOf(tip.findViewById<android.webkit.WebView>(R.id.web_view)!!).lastLoadedUrl)
        tap(tip.findViewById<View>(R.id.closeTip)!!)
        assertFalse(tip.isShowing)
    }

    @Test
    fun albumPreviewPicksAFolderAndItsShareCopiesTheLink() {
        // 3 and 1 are passed through to the preview screen as they stand.
        val preview = launch(AlbumPreviewActivity::class.java) { AlbumPreviewActivity.start(it as Activity, 3, 1) }
        preview.findViewById<View>(R.id.tv_title_name).performClick()
        val folders = ShadowDialog.getLatestDialog() as AlbumPathPickerDialog
        assertTrue(folders.isShowing)
        // Tapping the title row of the folder picker closes it.
        tap(folders.findViewById<View>(R.id.rl_title)!!)
        assertFalse(folders.isShowing)

        // a trend's share, on a screen of the app as the trends page does
        val shared = mutableListOf<Int>()
        // Built on the preview screen as a host, with the shared SocialHolder helper.
        val share = ShareDialog(preview, 10, SocialHolder.socialHelper)
        share.setShareUrl("https://vhls.finapp.example/h5/share/trend.html?id=1")
        share.setShareListener { shared += it }
        DialogUtils.showDialog(preview, share)
        share.findViewById<View>(R.id.tv_url_share)!!.performClick()
        assertEquals("https://vhls.finapp.example/h5/share/trend.html?id=1", clip())
        // The URL share reports the single value 3 to the listener, then closes the dialog.
        assertEquals(listOf(3), shared)
        assertFalse(share.isShowing)
    }
}
