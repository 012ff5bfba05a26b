package com.eldanex.finance.component.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.component.circle.Backend
import com.eldanex.finance.component.message.neican.NeiCanEntry
import com.eldanex.finance.component.message.neican.NeicanDetailsActivity
import com.eldanex.finance.component.message.notification.NotificationCenterActivity
import com.eldanex.finance.component.message.notification.NotificationCenterEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My messages: the conversations are listed with the circle messages last; the lecturer's one
 * opens the neican thread with that lecturer alone, where a reply is sent; the notification
 * centre's row opens it with the backend's notices.
 */
@RunWith(RobolectricTestRunner::class)
class UserMessageTest {

    @Test
    fun conversationsOpenTheNeicanThreadAndNotificationsShow() {
        Backend.signIn("10001")
        val messages = Robolectric.buildActivity(UserMessageActivity::class.java).setup().get()
        val rows = messages.binding.recyclerView.adapter as BaseQuickAdapter<*, *>
        Backend.waitFor { rows.data.isNotEmpty() }
        assertEquals(6, (rows.data.last() as UserMessageEntry).type)
        val neican = rows.data.indexOfFirst { (it as UserMessageEntry).type == 1 }
        rows.getOnItemClickListener()!!.onItemClick(rows, messages.binding.recyclerView, neican)

        val thread = Robolectric.buildActivity(NeicanDetailsActivity::class.java, shadowOf(messages).nextStartedActivity).setup().get()
        val lines = (thread.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        Backend.waitFor { lines.isNotEmpty() }
        assertEquals(listOf("本周内参：关注成交量变化。"), lines.map { (it as NeiCanEntry).content })
        thread.binding.etContent.setText("收到，谢谢老师")
        thread.binding.btSent.performClick()
        Backend.waitFor { (lines.last() as NeiCanEntry).content == "收到，谢谢老师" }

        val centre = rows.data.indexOfFirst { (it as UserMessageEntry).type == 5 }
        assertEquals("618直播公开课今晚八点开始。", (rows.data[centre] as UserMessageEntry).msg)
        rows.getOnItemClickListener()!!.onItemClick(rows, messages.binding.recyclerView, centre)
        val opened = shadowOf(messages).nextStartedActivity
        assertEquals(NotificationCenterActivity::class.java.name, opened.component!!.className)
        val notifications = Robolectric.buildActivity(NotificationCenterActivity::class.java, opened).setup().get()
        val notices = (notifications.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        Backend.waitFor { notices.isNotEmpty() }
        assertEquals(listOf("618直播公开课今晚八点开始。", "客户端已更新，新增圈子私信。"), notices.map { (it as NotificationCenterEntry).CONTENT })
    }
}
