/*
 * Runs the message centre first for the owner 20001, then, after switching the signed-in user, for
 * the comment's writer 10002. The row is found by its comment text, and its position serves both
 * the reply listener and the view-holder lookup. The move to featured is checked twice: by the
 * row's commentState in the owner's list, and by the single item of type 72 in the writer's list.
 */
package com.eldanex.finance.component.circle

import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.circle.message.CircleMessageCenterActivity
import com.eldanex.finance.component.circle.message.CircleMessageCenterAdapter
import com.eldanex.finance.component.circle.message.CircleMessageEntry
import com.eldanex.finance.component.main.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The owner's circle message centre lists the comments on his trends; replying opens the trend,
 * and moving a comment into the featured ones tells its writer in his centre.
 */
@RunWith(RobolectricTestRunner::class)
class CircleMessageCenterTest {

    @Test
    fun commentsOnTheOwnersTrendsAreListedAndOpenTheTrend() {
        Backend.signIn("20001")
        val center = Robolectric.buildActivity(CircleMessageCenterActivity::class.java).setup().get()
        val adapter = center.binding.commonList.rv.adapter as CircleMessageCenterAdapter
        Backend.waitFor { adapter.data.isNotEmpty() }
        val position = adapter.data.indexOfFirst { (it as CircleMessageEntry).commentContent == "老师说得对，等待方向。" }
        // indexOfFirst gives -1 when no row has that text, so this check fails before the position
        // is used.
        assertTrue(position >= 0)

        // Passes a freshly made TextView carrying the tv_replay id as the clicked child, so this
        // step needs no laid-out row.
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, TextView(center).apply { id = R.id.tv_replay }, position)
        val opened = shadowOf(center).nextStartedActivity
        assertEquals(CircleTrendsDetailActivity::class.java.name, opened.component!!.className)
        // The trend opened is 701, passed under dynamicId.
        assertEquals(701L, opened.getLongExtra("dynamicId", 0))

        // moved into the featured comments, the comment's writer is told in his own centre
        tap(center.binding.commonList.rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_move_selected))
        // commentState is compared with 2.toByte(), so both sides of the comparison have the same
        // type.
        Backend.waitFor { (adapter.data[position] as CircleMessageEntry).commentState == 2.toByte() }
        // The user is switched before the second centre is built, so that centre loads the
        // writer's list.
        Backend.signIn("10002")
        val writer = Robolectric.buildActivity(CircleMessageCenterActivity::class.java).setup().get()
        val told = writer.binding.commonList.rv.adapter as CircleMessageCenterAdapter
        Backend.waitFor { told.data.isNotEmpty() }
        // single() requires exactly one item of type 72 in the writer's list.
        val featured = told.data.single { it.itemType == 72 } as CircleMessageEntry
        assertEquals("老师说得对，等待方向。", featured.commentContent)
    }
}
