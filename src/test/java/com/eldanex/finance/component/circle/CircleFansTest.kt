/*
 * Drives the owner's fan page through Robolectric. Each child screen is built from the Intent the
 * page recorded as its next started activity, so the test follows the page's own navigation.
 * Changes made on the remark and group screens are checked on a freshly built page, which has to
 * load them again, not on the page that made them. The signed-in user is set before any activity
 * is built, and each remote result is awaited with Backend.waitFor before it is asserted.
 */
package com.eldanex.finance.component.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageActivity
import com.eldanex.finance.component.circle.manager.group.move.CircleFansGroupManagerActivity
import com.eldanex.finance.component.circle.manager.group.move.CircleFansGroupManagerAdapter
import com.eldanex.finance.component.circle.manager.remark.CircleFansRemarkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A fan's page for the circle's owner: the remark is changed on the remark screen, and the fan is
 * moved to another group on the group screen, then to a new group named there; the page then
 * shows each.
 */
@RunWith(RobolectricTestRunner::class)
class CircleFansTest {

    /**
     * Builds the page through setup() for fan 10002 in circle 1. Every fresh page uses the same
     * extras, so later pages must show the saved remark and group.
     */
    private fun fanPage() = Robolectric.buildActivity(
        CircleFansPageActivity::class.java,
        Intent().putExtra("peopleId", 10002L).putExtra("circlesId", 1L).putExtra("onLine", 0)
    ).setup().get()

    @Test
    fun remarkAndGroupOfAFanAreChanged() {
        // Signed in as 20001, whose fan page for 10002 is opened below.
        Backend.signIn("20001")
        val page = fanPage()
        // The remark is matched as a prefix, so text the view shows after it does not fail the
        // wait.
        Backend.waitFor { page.binding.tvUserRemarkName.text.startsWith("老股民") }
        assertEquals("核心粉丝", page.binding.sbGroup.getRightText().toString())

        page.binding.tvUserRemarkName.performClick()
        // Robolectric's nextStartedActivity removes the Intent it returns, so each screen is built
        // from the Intent of the click just before it.
        val remark = Robolectric.buildActivity(CircleFansRemarkActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        remark.binding.etRemark.setText("大户")
        // The save action is the title bar's fl_right view. The screen finishing with RESULT_OK is
        // what shows that the save went through.
        remark.binding.titleBar.findViewById<View>(R.id.fl_right).performClick()
        Backend.waitFor { remark.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(remark).resultCode)

        page.binding.sbGroup.performClick()
        val groups = Robolectric.buildActivity(CircleFansGroupManagerActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val adapter = groups.binding.recyclerView.adapter as CircleFansGroupManagerAdapter
        Backend.waitFor { adapter.data.isNotEmpty() }
        // The fan's current group, id 1, comes checked, so the move has to pick a different row.
        assertTrue(adapter.data.first { it.id == 1L }.isChecked)
        // The listener takes a position, not an id, so the id 0 row is turned into its index here.
        val other = adapter.data.indexOfFirst { it.id == 0L }
        // Calls the listener the screen registered, the same call a row tap makes, without needing
        // a laid-out row.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, groups.binding.recyclerView, other)
        Backend.waitFor { groups.isFinishing }

        val again = fanPage()
        Backend.waitFor { again.binding.tvUserRemarkName.text.startsWith("大户") }
        // The expected name is read from the picked adapter row, so the group name is not written
        // into the test.
        assertEquals(adapter.data[other].groupName, again.binding.sbGroup.getRightText().toString())

        // a group named in the group screen's dialog is made, and the fan moved into it
        again.binding.sbGroup.performClick()
        // A second group screen, opened from the fresh page.
        val moving = Robolectric.buildActivity(CircleFansGroupManagerActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        moving.binding.btnNewGroup.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // single() requires exactly one EditText in the dialog; walking the views avoids depending
        // on the field's id.
        editTexts(dialog.window!!.decorView).single().setText("长线组")
        dialog.findViewById<View>(R.id.bt_confirm).performClick()
        Backend.waitFor { moving.isFinishing }
        val last = fanPage()
        // A third page showing the typed name is the only check that the group was made and the
        // fan moved into it.
        Backend.waitFor { last.binding.sbGroup.getRightText().toString() == "长线组" }
    }

    /**
     * Depth-first walk that collects every EditText under the view in child order; any other leaf
     * view adds nothing.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
