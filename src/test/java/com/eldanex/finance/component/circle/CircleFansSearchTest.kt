/*
 * Signs in the circle owner and walks through two fan searches: one over circle 1 by nickname, and
 * one inside the group with id 0, reached from the group selection screen. The selection screen is
 * built by hand, its search screen is built from the intent it fires, and the search's result is
 * fed back through receiveResult. This tests the handover between the two screens without a real
 * back stack. The title's count and the intent to the move screen show the selection at each step.
 */
package com.eldanex.finance.component.circle

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.manager.group.select.CircleMoveGroupSelectUserActivity
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.finance.component.circle.manager.search.circle.CircleSearchFansInCircleActivity
import com.eldanex.finance.component.circle.manager.search.group.CircleSearchFansInGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The owner finds fans: by name in the whole circle, and inside the ungrouped fans, whose
 * selection for moving the search shows and changes before it is handed on to the group screen.
 */
@RunWith(RobolectricTestRunner::class)
class CircleFansSearchTest {

    @Test
    fun fansAreFoundInTheCircleAndSelectedInAGroup() {
        Backend.signIn("20001")
        val inCircle = Robolectric.buildActivity(CircleSearchFansInCircleActivity::class.java, Intent().putExtra("circlesId", 1L)).setup().get()
        // Searching with an empty field is refused with a toast.
        inCircle.binding.btnSearch.performClick()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        inCircle.binding.etSearchContent.setText("投资者")
        inCircle.binding.btnSearch.performClick()
        val found = (inCircle.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        Backend.waitFor { found.isNotEmpty() }
        // Only the fan with id 10002 matches this nickname.
        assertEquals(listOf(10002L), found.map { (it as CircleFansSearchEntry).peopleId })

        val select = Robolectric.buildActivity(
            CircleMoveGroupSelectUserActivity::class.java,
            Intent().putExtra("circlesId", 1L).putExtra("groupId", 0L).putExtra("groupName", "默认分组")
        ).setup().get()
        val members = (select.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        Backend.waitFor { members.isNotEmpty() }
        // the ungrouped fans come preselected
        val title = select.binding.titleBar.findViewById<TextView>(R.id.tv_right)
        // All fans come preselected, so the count in the title equals the row count.
        assertEquals("移动分组(${members.size})", title.text.toString())

        select.binding.searchBar.performClick()
        val searchIntent = shadowOf(select).nextStartedActivity
        // Built from the intent the selection screen fired, so the search gets that screen's
        // extras.
        val search = Robolectric.buildActivity(CircleSearchFansInGroupActivity::class.java, searchIntent).setup().get()
        search.binding.etSearchContent.setText("投资新手")
        search.binding.btnSearch.performClick()
        val inGroup = search.binding.recyclerView.adapter as BaseQuickAdapter<*, *>
        Backend.waitFor { inGroup.data.isNotEmpty() }
        val fan = inGroup.data[0] as CircleFansSearchEntry
        // The fan arrives selected, as on the selection screen.
        assertTrue(fan.isSelect)
        inGroup.getOnItemClickListener()!!.onItemClick(inGroup, search.binding.recyclerView, 0)
        search.binding.btnBack.performClick()
        // The search's result code and intent are delivered by hand; this is how the selection
        // screen learns of the deselected fan.
        shadowOf(select).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // One deselection lowers the count by one, so 3 rows give 2; with one row the count
        // reaches zero and the title drops the brackets.
        assertEquals(if (members.size > 1) "移动分组(${members.size - 1})" else "移动分组", title.text.toString())
        // tapped again in the group's list, the fan is selected and handed to the group screen
        val rows = select.binding.recyclerView.adapter as BaseQuickAdapter<*, *>
        rows.getOnItemClickListener()!!.onItemClick(rows, select.binding.recyclerView, members.indexOfFirst { (it as CircleFansSearchEntry).peopleId == 10001L })

        select.binding.titleBar.findViewById<View>(R.id.fl_right).performClick()
        val moving = shadowOf(select).nextStartedActivity
        // The move screen receives the chosen ids as a serializable set under longHashSet, which
        // must now hold 10001.
        assertTrue((moving.getSerializableExtra("longHashSet") as Set<*>).contains(10001L))
    }
}
