/*
 * Opens the manager page of circle 1 as member 10001 for two users: the owner 20001 and the plain
 * member 10002. The first test toggles the message switch and follows the chat button to the
 * Intent it builds. The second checks the state layout's empty view, and that no name is filled
 * in.
 */
package com.eldanex.finance.component.circle

import android.content.Intent
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.manager.page.CircleManagerPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A member opens the circle owner's page: shields the owner's messages and starts a chat with him;
 * the page of a plain member says he is no manager.
 */
@RunWith(RobolectricTestRunner::class)
class CircleManagerPageTest {

    @Test
    fun ownersPageShieldsMessagesAndOpensTheChat() {
        Backend.signIn("10001")
        val intent = Intent().putExtra("circleId", 1L).putExtra("userId", 20001L)
        val page = Robolectric.buildActivity(CircleManagerPageActivity::class.java, intent).setup().get()
        Backend.waitFor { page.binding.tvManagerName.text.toString() == "王明" }
        // The switch starts unchecked for this member and owner.
        assertFalse(page.binding.sbMessage.isChecked)

        page.binding.sbMessage.performClick()
        // The test waits for the checked state instead of asserting it right after the click.
        Backend.waitFor { page.binding.sbMessage.isChecked }

        page.binding.tvChat.performClick()
        val chat = shadowOf(page).nextStartedActivity
        assertEquals(CircleChatActivity::class.java.name, chat.component!!.className)
        // The chat Intent carries the owner's id and name, as loaded by the page, under
        // receiveUserId and receiverUserName.
        assertEquals(20001L, chat.getLongExtra("receiveUserId", 0))
        assertEquals("王明", chat.getStringExtra("receiverUserName"))
    }

    @Test
    fun aPlainMembersPageSaysHeIsNoManager() {
        Backend.signIn("10001")
        val intent = Intent().putExtra("circleId", 1L).putExtra("userId", 10002L)
        val page = Robolectric.buildActivity(CircleManagerPageActivity::class.java, intent).setup().get()
        // tv_empty is looked up inside stateLayout; isShown holds only when the view and all its
        // ancestors are visible.
        val empty = page.binding.stateLayout.findViewById<TextView>(R.id.tv_empty)
        Backend.waitFor { empty.isShown }
        assertEquals("此用户不是管理员", empty.text.toString())
        // For a non-manager the name view keeps its empty text.
        assertEquals("", page.binding.tvManagerName.text.toString())
    }
}
