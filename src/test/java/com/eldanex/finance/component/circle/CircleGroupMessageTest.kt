/*
 * Follows the group message flow across three screens as user 20001. Each screen is built from the
 * Intent the previous one started. Rows come from BaseQuickAdapter with star projections, so an
 * entry is cast to GroupType only where its id is read. The test ends on the success toast and on
 * the circle detail screen that the edit screen opens after sending.
 */
package com.eldanex.finance.component.circle

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.component.circle.manager.mass.group.CircleSelectGroupActivity
import com.eldanex.finance.component.circle.manager.mass.sent.CircleGroupMsgEditActivity
import com.eldanex.finance.component.circle.manager.mass.users.CircleSentGroupMsgActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The owner's group message: a group is picked, its fans come selected on the sent list, and the
 * text written on the edit screen is sent to them.
 */
@RunWith(RobolectricTestRunner::class)
class CircleGroupMessageTest {

    @Test
    fun messageIsSentToTheFansOfAGroup() {
        Backend.signIn("20001")
        val groups = Robolectric.buildActivity(CircleSelectGroupActivity::class.java, Intent().putExtra("circlesId", 1L)).setup().get()
        val groupRows = groups.binding.recyclerView.adapter as BaseQuickAdapter<*, *>
        Backend.waitFor { groupRows.data.isNotEmpty() }
        // The id 0 group is picked by position, because that is what the click listener takes.
        val ungrouped = groupRows.data.indexOfFirst { (it as GroupType).id == 0L }
        groupRows.getOnItemClickListener()!!.onItemClick(groupRows, groups.binding.recyclerView, ungrouped)

        val users = Robolectric.buildActivity(CircleSentGroupMsgActivity::class.java, shadowOf(groups).nextStartedActivity).setup().get()
        val userRows = users.binding.recyclerView.adapter as BaseQuickAdapter<*, *>
        Backend.waitFor { userRows.data.isNotEmpty() }
        // The count in the title equals the number of loaded rows, so every fan of the group came
        // selected. With 3 fans, for example, the text reads 下一步(3).
        assertEquals("下一步(${userRows.data.size})", users.binding.titleBar.findViewById<TextView>(R.id.tv_right).text.toString())
        // The click goes to fl_right, while the count above is read from tv_right.
        users.binding.titleBar.findViewById<View>(R.id.fl_right).performClick()

        val edit = Robolectric.buildActivity(CircleGroupMsgEditActivity::class.java, shadowOf(users).nextStartedActivity).setup().get()
        edit.binding.etContent.setText("今晚八点直播复盘")
        edit.binding.titleLayout.findViewById<View>(R.id.fl_right).performClick()
        // Sending finishes later, so the test waits for the success toast text.
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // Once the message is sent, the edit screen starts the circle detail activity.
        assertEquals(CircleDetailActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
    }
}
