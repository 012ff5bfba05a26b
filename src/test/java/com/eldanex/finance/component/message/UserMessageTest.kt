package com.eldanex.finance.component.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.component.circle.Backend
import com.eldanex.finance.component.main.pullFromTop
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.message.neican.NeiCanEntry
import com.eldanex.finance.component.message.neican.NeicanDetailsActivity
import com.eldanex.finance.component.message.notification.NotificationCenterActivity
import com.eldanex.finance.component.message.notification.NotificationCenterEntry
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * My messages: the conversations are listed with the circle messages last; the lecturer's one
 * opens the neican thread with that lecturer alone, where replies are sent and, opened again, a
 * pull brings its older page; the notification centre's row opens it with the backend's notices.
 */
@RunWith(RobolectricTestRunner::class)
class UserMessageTest {

    /** A finger's pull from the thread's first line; the refresh ends with the header closed. */
    private fun pull(thread: NeicanDetailsActivity) {
        pullFromTop(thread.binding.recyclerView, thread.binding.refreshLayout)
        waitFor("the refresh ended") { thread.binding.refreshLayout.state.takeIf { it == RefreshState.None } }
    }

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
        val replies = listOf("收到，谢谢老师") + (2..15).map { "第${it}条回复" }
        for (reply in replies) {
            thread.binding.etContent.setText(reply)
            thread.binding.btSent.performClick()
            Backend.waitFor { (lines.last() as NeiCanEntry).content == reply }
        }
        // opened again, the thread shows its newest page of ten; a pull at its first line puts the six older lines above them, one more finds none
        rows.getOnItemClickListener()!!.onItemClick(rows, messages.binding.recyclerView, neican)
        val again = Robolectric.buildActivity(NeicanDetailsActivity::class.java, shadowOf(messages).nextStartedActivity).setup().get()
        val shown = (again.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        Backend.waitFor { shown.isNotEmpty() }
        assertEquals(replies.takeLast(10), shown.map { (it as NeiCanEntry).content })
        pull(again)
        assertEquals(listOf("本周内参：关注成交量变化。") + replies, shown.map { (it as NeiCanEntry).content })
        pull(again)
        assertEquals("暂无更多消息", ShadowToast.getTextOfLatestToast())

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
