package com.eldanex.finance.liveroom

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.eldanex.finance.component.live.chat.ad.RoomAdAdapter
import com.eldanex.finance.component.live.room.celebration.CelebrationGetFlowerDialog
import com.eldanex.finance.component.live.room.celebration.CelebrationRankAdapter
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
import com.eldanex.finance.app.initAppCommonConfig
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.finance.component.live.report.ReportRoomActivity
import com.eldanex.finance.room.bean.RoomUser
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.media.FVideoPlayer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.Rows

/** Runs the main looper with its clock (lists and the chat show their rows after delays) until [cond] holds. */
fun waitShown(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** The texts the view shows, once laid out. */
fun texts(view: View): List<String> {
    if (view.parent == null || view.width == 0) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
    return when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The room and the members that a test opened: an open room is not entered again, so each test leaves them, passed or failed. */
private var openRoom: LiveRoomActivity? = null
private val joined = mutableListOf<RoomChatTest.Member>()

fun leaveRoom() {
    joined.forEach { it.connection.disconnect() }
    joined.clear()
    openRoom?.finish()
    openRoom = null
}

/** The live room on the backend's room, once it plays (stream request 3014 → stream result 3006 → join 3022 → play address 3023). */
fun openPlayingRoom(): LiveRoomActivity {
    val room = launch(LiveRoomActivity::class.java) { LiveRoomActivity.startRoomActivity(it, RoomChatTest.ROOM) }
    openRoom = room
    waitShown { room.binding.videoPlayer.currentState == FVideoPlayer.STATE_PLAYING }
    return room
}

/** Another member on the room connection, logged in on the backend, once the room knows them. */
fun joinAs(uid: Long): RoomChatTest.Member {
    val server = BackendServer.shared()
    val meck = RoomChatTest.post(server, "user/login.user", "ggId=$uid&password=abc12345").getAsJsonObject("obj")
    val other = RoomChatTest.Member("127.0.0.1", server.room.port(), uid)
    joined.add(other)
    other.login(meck.get("meck").asString)
    waitShown { RoomManager.getInstance().findUserByUid(uid) != null }
    return other
}

/**
 * The live room over its room connection, against the backend's stand-in: the room plays the
 * stream the room server names, a line and a gift from another member show in the room, a line
 * typed in the room reaches that member, and the room is reported.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {

    /** The push socket is the whole run's: each room starts it afresh, as a new start of the app would. */
    @Before
    fun freshPushSocket() {
        OKWebSocketManager.getInstance().closeConnect()
    }

    @After
    fun leaveTheRoom() = leaveRoom()

    @Test
    fun roomPlaysAndItsChatAndGiftsCrossTheRoomConnection() {
        logIn()
        val room = openPlayingRoom()
        val other = joinAs(10002)
        val chat = room.findViewById<View>(R.id.chat_public)
        other.say("老师好")
        waitShown { texts(chat).any { it.contains("老师好") } }

        // two flowers (goods id, base goods id, count) to the lecturer: queued on the video and told in the chat
        other.send(RoomChatTest.bytes(RoomChatTest.buffer().putShort(1045.toShort()).putInt(RoomChatTest.ROOM).putLong(other.uid)
            .putInt(other.session).putLong(20001).put(0.toByte()).putInt(1).putInt(1).putInt(2)))
        waitShown { room.binding.giftContainer.childCount > 0 }
        waitShown { texts(chat).any { it.contains("鲜花") } }

        room.findViewById<EditText>(R.id.txtMsg).setText("收到")
        room.findViewById<View>(R.id.btnSendMsg).performClick()
        val line = other.next(1007)
        line.position(line.position() + 4 + 8 + 4 + 8 + 1 + 2 + 2 + 4 + 2 + 4)
        RoomChatTest.string(line)
        assertEquals("收到", RoomChatTest.string(line))
        waitShown { texts(chat).any { it.contains("收到") } }
    }

    @Test
    fun aRoomLeftBeforeItsServerIsFoundIsNotConnected() {
        logIn()
        val manager = RoomManager.getInstance()
        manager.enterRoom(RoomChatTest.ROOM, UserSateManager.roomLoginUser)
        val room = manager.currentRoom
        // the user leaves while the room server is still asked for; its answer comes after
        manager.exitRoom(true)
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertNull(room.CasAddress)
    }

    @Test
    fun aUidLookupLeavesTheShownUsersInTheirOrder() {
        val manager = RoomManager.getInstance()
        // the higher sort index is shown first, whatever the uids
        manager.addUsers(listOf(RoomUser(90001, "乙"), RoomUser(90002, "甲").apply { sortIndex = 1 }))
        try {
            val shown = manager.refreshAndGetUsers()
            assertEquals("乙", manager.findUserByUid(90001)!!.name)
            assertEquals(listOf(90002L, 90001L), shown.map { it.uid }.filter { it >= 90001 })
        } finally {
            manager.reset(true)
            manager.refreshAndGetUsers()
        }
    }

    @Test
    fun aLineBelowTheReadPartShowsTheNewsTipOnceTheKeyboardHasClosed() {
        logIn()
        val room = openPlayingRoom()
        val other = joinAs(10002)
        val chat = room.findViewById<RecyclerView>(R.id.chat_public)
        (1..20).forEach { other.say("第${it}句") }
        waitShown { chat.adapter!!.itemCount >= 20 }
        // the user reads back up the chat
        chat.smoothScrollToPosition(5)
        waitShown { chat.scrollState == RecyclerView.SCROLL_STATE_IDLE && (chat.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 5 }
        // the keyboard opens, then closes: the window's visible part shrinks, then grows back
        val display = ShadowDisplay.getDefaultDisplay()
        val height = display.height
        for (h in listOf(height / 2, height)) {
            shadowOf(display).setHeight(h)
            room.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        }
        val count = chat.adapter!!.itemCount
        other.say("新的一句")
        waitShown { chat.adapter!!.itemCount > count }
        assertTrue(room.findViewById<View>(R.id.chat_news_id)?.isShown == true)
    }

    @Test
    fun aUserWithoutAPhoneIsAskedToBindBeforeSpeakingWhenTheConfigSaysSo() {
        val undo = Rows.config(BackendServer.shared(), "50200", "1")
        try {
            // the app's start stores the common config
            initAppCommonConfig()
            waitShown { MMKVHelper.getString("is_must_bind") == "1" }
            logIn("30008")
            val room = openPlayingRoom()
            room.findViewById<EditText>(R.id.txtMsg).setText("老师好")
            room.findViewById<View>(R.id.btnSendMsg).performClick()
            val bind = nextStarted(room)
            assertEquals(BindPhoneActivity::class.java.name to 5, bind.component!!.className to bind.getIntExtra("bind_phone_type", 0))
        } finally {
            undo.run()
        }
    }

    @Test
    fun giftsQueueTwoRowsAtATimeAndRepeatsCountUp() {
        logIn()
        val room = openPlayingRoom()
        val other = joinAs(10009)
        // one flower, five flowers, then claps twice: one a second, two rows at most, the same claps on one row
        for ((gift, count) in listOf(1 to 1, 1 to 5, 2 to 1, 2 to 1)) {
            other.send(RoomChatTest.bytes(RoomChatTest.buffer().putShort(1045.toShort()).putInt(RoomChatTest.ROOM).putLong(other.uid)
                .putInt(other.session).putLong(20001).put(0.toByte()).putInt(gift).putInt(gift).putInt(count)))
        }
        val rows = room.binding.giftContainer
        val shown = mutableSetOf<String>()
        waitShown {
            check(rows.childCount <= 2)
            (0 until rows.childCount).forEach { shown.add(texts(rows.getChildAt(it)).joinToString("|")) }
            shown.contains("送出掌声|2|大户老陈|1")
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("送出鲜花|1|大户老陈|1", "送出鲜花|1|大户老陈|5")))
        // the chat names each gift
        waitShown { texts(room.findViewById(R.id.chat_public)).any { it.startsWith("大户老陈 赠送给 王明 掌声") } }
        waitShown { rows.childCount == 0 }
    }

    @Test
    fun chatAdsOpenTheCelebrationWhoseTakenWatchTaskPaysFlowersAndAPage() {
        logIn("10009")
        // the room opens over the main screen, which shows the pushes of flowers won
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val room = openPlayingRoom()
        val banner = room.findViewById<View>(R.id.ad_banner)
        waitShown { banner.visibility == View.VISIBLE }
        // the celebration first, then the room's own ad
        val pager = banner.findViewById<ViewPager>(R.id.banner_viewpager)
        assertEquals(listOf(2, 3), (pager.adapter as RoomAdAdapter).mList.map { it.adType })
        (0 until pager.childCount).forEach { pager.getChildAt(it).performClick() }
        assertEquals("https://vhls.finapp.example/h5/share/index.html?rid=100101",
            (nextStarted(room).getSerializableExtra(WebPageActivity.WebPageConfigTAG) as WebPageConfig).webUrl)

        val dialog = ShadowDialog.getLatestDialog()
        waitShown { dialog.findViewById<RecyclerView>(R.id.rv_task_content)?.adapter?.itemCount == 3 }
        val tasks = dialog.findViewById<RecyclerView>(R.id.rv_task_content)
        fun watchButton(): TextView {
            tasks.measure(0, 0); tasks.layout(0, 0, 1080, 1920)
            return tasks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_task_play)
        }
        assertEquals("去完成", watchButton().text.toString())
        watchButton().performClick()
        // taken, it counts down its ten seconds, then is done and paid
        waitShown { watchButton().text.toString() == "已完成" }
        // the done task's push: the flowers won show over the room
        waitShown { ShadowDialog.getShownDialogs().any { it is CelebrationGetFlowerDialog && it.findViewById<TextView>(R.id.tv_flower_count).text.toString() == "X2" } }
        val user = RoomChatTest.post(BackendServer.shared(), "user/login.user", "ggId=10009&password=abc12345").getAsJsonObject("obj")
        waitShown {
            RoomChatTest.post(BackendServer.shared(), "flower/user/get.ap", "authtoken=" + user.get("authtoken").asString)
                .getAsJsonObject("obj").get("haveFlowerNum").asInt == 2
        }

        // the rank: lecturers by the flowers they received
        tap(dialog.findViewById<RadioButton>(R.id.rb_rank))
        val rank = dialog.findViewById<RecyclerView>(R.id.rv_rank_content)
        waitShown { rank.adapter!!.itemCount > 0 }
        assertEquals(listOf("王明", "李青", "赵一帆"), (rank.adapter as CelebrationRankAdapter).data.map { it.uName })
    }

    @Test
    fun lecturerOnTheMicReceivesTheGiftsAndIsTheReportedLecturer() {
        logIn()
        val room = openPlayingRoom()
        // the live room's own lecturer is on the mic
        waitShown { room.mLiveRoomController!!.findViewById<TextView>(R.id.tv_lecturer_name).text.toString() == "王明" }
        tap(room.findViewById(R.id.ib_give_gifts))
        waitShown { room.giftDialog?.isShowing == true }
        val gifts = room.giftDialog!!
        assertEquals("王明", gifts.findViewById<TextView>(R.id.btnChooseUser).text.toString())
        // the first tap on the receiver opens the room's user list
        gifts.findViewById<View>(R.id.btnChooseUser).performClick()
        // the list opens once its animation has run its course
        val users = gifts.findViewById<View>(R.id.ll_users)
        users.animation.getTransformation(SystemClock.uptimeMillis() + 1000, Transformation())
        assertEquals(View.VISIBLE, users.visibility)
        assertTrue(texts(gifts.findViewById(R.id.ll_container)).contains("王明"))
        gifts.dismiss()

        // a member's menu has no recording row
        val menu = openMenu(room)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.ll_recoding).visibility)
        tap(menu.findViewById(R.id.ll_report))
        val report = Robolectric.buildActivity(ReportRoomActivity::class.java, nextStarted(room)).setup().get()
        assertEquals(RoomChatTest.ROOM.toString(), report.binding.etRoomId.text.toString())
        assertEquals("20001", report.binding.etLecturerId.text.toString())

        type(report.binding.etQq, "12345678")
        type(report.binding.etMobile, "13800000001")
        tap(report.binding.tvSubmit)
        waitShown {
            val dialog = ShadowDialog.getLatestDialog()
            dialog != null && dialog.isShowing && texts(dialog.window!!.decorView).contains("提交成功")
        }
    }

    @Test
    fun aRoomAdminRecordsTheMicFromTheMenuUntilThePullStreamStops() {
        logIn("10021")
        // the room opens over the main screen, whose start logs in the push socket
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val room = openPlayingRoom()
        // a second on, the room tells the push socket that its user entered it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the room's data makes this member its admin
        waitShown { RoomManager.getInstance().isUserAdmin(10021) && RoomManager.getInstance().getActiveSpeaker() != null }
        val menu = openMenu(room)
        val row = menu.findViewById<View>(R.id.ll_recoding)
        val label = menu.findViewById<TextView>(R.id.tv_recoding)
        // until the room's recording state has come, a tap only asks to wait
        waitShown { ShadowToast.reset(); tap(row); ShadowToast.shownToastCount() == 0 }
        waitShown { ShadowToast.getTextOfLatestToast() == "已开始录制" }
        assertEquals(listOf(1L, 10021L, 20001L), recording().let { r -> listOf("status", "recoredGgid", "micGgid").map { r.get(it).asLong } })

        // opened again, the menu shows the room's state: its recorder may stop the pull stream
        openMenu(room)
        waitShown { label.text.toString() == "停止录制" }
        tap(row)
        // its recorder is told over the push socket too
        waitShown { ShadowToast.showedToast("已停止录制") && ShadowToast.showedToast("王明的直播间的录制已结束") }
        assertEquals(0, recording().get("status").asInt)
    }

    private fun recording() =
        RoomChatTest.post(BackendServer.shared(), "cdn/living/record/info.ap", "roomid=${RoomChatTest.ROOM}").getAsJsonObject("obj")

    /** The room's menu, opened from its bar as a user would; a tap on the video first brings back its bars when they have hidden themselves. */
    private fun openMenu(room: LiveRoomActivity): View {
        val menu = room.findViewById<View>(R.id.ll_room_menu)
        if (!menu.isShown) room.mLiveRoomController!!.performClick()
        tap(menu)
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }
}
