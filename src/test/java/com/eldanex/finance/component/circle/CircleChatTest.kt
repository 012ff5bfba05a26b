package com.eldanex.finance.component.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.chat.CircleChatAdapter
import com.eldanex.finance.component.circle.chat.CircleChatEntry
import com.eldanex.finance.component.circle.manager.fans.page.chatlist.CirclePrivateChatDialog
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.main.pullFromTop
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.websocket.OKWebSocketManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.Rows
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.net.URLEncoder
import javax.imageio.ImageIO

/**
 * Circle chat: the history with the circle's owner loads, a text and a picture are sent and shown,
 * the private chat dialog loads the fan's room chats, and the owner's new line reaches a member's
 * open chat over the push socket. The history reads oldest to newest and each pull adds the next older page.
 */
@RunWith(RobolectricTestRunner::class)
class CircleChatTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun historyLoadsTextAndPictureAreSentAndTheRoomChatDialogShows() {
        Backend.signIn("10001")
        val intent = Intent().putExtra("circlesId", 1L).putExtra("receiveUserId", 20001L)
            .putExtra("receiverUserName", "王明").putExtra("onLine", 1)
        val activity = Robolectric.buildActivity(CircleChatActivity::class.java, intent).setup().get()
        val lines = (activity.binding.recyclerView.adapter as CircleChatAdapter).data
        Backend.waitFor { lines.isNotEmpty() }
        assertEquals("欢迎加入圈子，有问题可以私信我。", (lines.last() as CircleChatEntry).content)

        activity.binding.etContent.setText("老师好")
        activity.binding.tvSentMsg.performClick()
        Backend.waitFor { (lines.last() as CircleChatEntry).content == "老师好" }
        assertEquals("", activity.binding.etContent.text.toString())

        val picture = File.createTempFile("chat", ".png")
        ImageIO.write(BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB).apply { graphics.run { color = Color.ORANGE; fillRect(0, 0, 200, 150) } }, "png", picture)
        val media = LocalMedia().apply { path = picture.path; compressPath = picture.path; isCompressed = true }
        activity.binding.ivSendImg.performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        Backend.waitFor { (lines.last() as CircleChatEntry).chatType == 2 }
        assertTrue((lines.last() as CircleChatEntry).content!!.endsWith("?size=200x150"))
        // the picture comes back from the stand-in into the chat, in a box of its own proportions
        assertEquals(1, waitFor("the picture") { (lines.last() as CircleChatEntry).imgLoadState.takeIf { it != 0 } })
        val box = activity.binding.recyclerView.findViewHolderForAdapterPosition(lines.size - 1)!!.itemView.findViewById<View>(com.eldanex.finance.R.id.iv_content)
        assertEquals(200.0 / 150, box.width.toDouble() / box.height, 0.02)

        val dialog = CirclePrivateChatDialog(1L, 10002L)
        dialog.show(activity.supportFragmentManager, "CirclePrivateChatDialog")
        Backend.waitFor { dialog.view?.findViewById<View>(com.eldanex.finance.R.id.tv_empty)?.visibility == View.VISIBLE }
    }

    @Test
    fun theOwnersNewLineShowsInTheMembersOpenChat() {
        Backend.signIn("10001")
        // the app's start opens the push socket and logs in on it; the socket is the whole run's, so it starts afresh here as in a new start
        OKWebSocketManager.getInstance().closeConnect()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val server = BackendServer.shared()
        Backend.waitFor { server.push.online("10001") }
        val intent = Intent().putExtra("circlesId", 1L).putExtra("receiveUserId", 20001L)
            .putExtra("receiverUserName", "王明").putExtra("onLine", 1)
        val activity = Robolectric.buildActivity(CircleChatActivity::class.java, intent).setup().get()
        val lines = (activity.binding.recyclerView.adapter as CircleChatAdapter).data
        Backend.waitFor { lines.isNotEmpty() }

        // the owner answers from his own app
        val owner = Backend.post("user/login.user", "ggId=20001&password=abc12345").getAsJsonObject("obj")
        Backend.post("fans/chat/sendChatMsg.ap", "authtoken=" + owner.get("authtoken").asString
                + "&circlesId=1&receiveUserId=10001&chatType=1&content=" + URLEncoder.encode("收盘后再聊", "UTF-8"))
        Backend.waitFor { (lines.last() as CircleChatEntry).content == "收盘后再聊" }
        assertEquals(20001L, (lines.last() as CircleChatEntry).sendUserId)
    }

    @Test
    fun historyReadsOldestToNewestAndEachPullAddsTheNextOlderPage() {
        val server = BackendServer.shared()
        val undo = (101..145).map { id ->
            val from = if (id % 2 == 0) 10002 else 20001
            Rows.add(server, "circleChats", """{"id": $id, "circlesId": 1, "sendUserId": $from, "receiveUserId": ${30003 - from},
                "content": "第${id}条", "chatType": 1, "sendTime": ${1717218000000 + id}, "read": 1}""")
        }
        try {
            Backend.signIn("20001")
            val intent = Intent().putExtra("circlesId", 1L).putExtra("receiveUserId", 10002L).putExtra("receiverUserName", "老股民")
            val activity = Robolectric.buildActivity(CircleChatActivity::class.java, intent).setup().get()
            val lines = (activity.binding.recyclerView.adapter as CircleChatAdapter).data
            Backend.waitFor { lines.isNotEmpty() }
            assertEquals((126L..145L).toList(), lines.map { (it as CircleChatEntry).id })

            // each pull from the list's top adds the next older page, and the list comes back to the top; past the first line there is no more
            for (oldest in listOf(106L, 101L, 101L)) {
                assertTrue(pullFromTop(activity.binding.recyclerView, activity.binding.refreshLayout))
                waitFor("the lines from $oldest") { lines.takeIf { (it.first() as CircleChatEntry).id == oldest } }
                waitFor("the list back at the top") { activity.binding.refreshLayout.takeIf { it.state == RefreshState.None && activity.binding.recyclerView.translationY == 0f } }
                assertEquals((oldest..145L).toList(), lines.map { (it as CircleChatEntry).id })
            }
            assertEquals("暂无更多消息记录~", ShadowToast.getTextOfLatestToast())
        } finally {
            undo.forEach { it.run() }
        }
    }
}
