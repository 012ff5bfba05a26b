/*
 * Opens the report screen from the chat's report icon as member 10001, chatting with 20001 in
 * circle 1. Picking a reason, the character counter and the confirmation dialog are each asserted
 * right after the action, with no wait on the backend.
 */
package com.eldanex.finance.component.circle

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.report.MyAdapter
import com.eldanex.finance.component.circle.report.ReportCircleChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Reporting from a circle chat: one reason is picked, the text is counted, and the report closes after its confirmation. */
@RunWith(RobolectricTestRunner::class)
class ReportCircleChatTest {

    @Test
    fun reportIsFiledFromTheChat() {
        Backend.signIn("10001")
        val chat = Robolectric.buildActivity(
            CircleChatActivity::class.java,
            Intent().putExtra("circlesId", 1L).putExtra("receiveUserId", 20001L).putExtra("onLine", 0)
        ).setup().get()
        chat.binding.ivReport.performClick()
        val report = Robolectric.buildActivity(ReportCircleChatActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        val reasons = report.binding.rvReason.adapter as MyAdapter
        // Picks the third reason through the listener the screen set on its adapter.
        reasons.getOnItemClickListener()!!.onItemClick(reasons, report.binding.rvReason, 2)
        // Exactly three reasons are expected, and only the picked one is selected.
        assertEquals(listOf(false, false, true), reasons.data.map { it.isSelected })
        report.binding.etContent.setText("冒充老师骗钱")
        // The six characters typed are counted against a limit of 200, giving 6/200.
        assertEquals("6/200", report.binding.tvTextCount.text.toString())

        report.binding.btnSubmit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Submitting shows a dialog whose tv_dialog_title carries the success text.
        assertEquals("提交成功", dialog.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        dialog.findViewById<View>(R.id.bt_confirm).performClick()
        // Confirming the dialog must leave the report screen finishing.
        assertTrue(report.isFinishing)
    }
}
