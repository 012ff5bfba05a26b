/*
 * Opens the circle detail screen for signed-in users and checks what it shows, with every wait
 * going through Backend.waitFor because the screen's data arrives on the main looper. The user
 * signed in decides the view: one test uses user 10001 with circle 2, and the others use users
 * 10002 and 20001 with circle 1. Joining, sharing and paging are driven through views, the share
 * dialog and the adapter's load-more module. The results are read from toasts, the clipboard and
 * adapter data.
 */
package com.eldanex.finance.component.circle

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.detail.chat.CircleChatListAdapter
import com.eldanex.finance.component.circle.detail.chat.CircleChatListFragment
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.detail.trends.CircleTrendsFragment
import com.eldanex.finance.component.lecture.home.circle.CircleTrendsAdapter
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.main.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Circle detail: a user outside the circle sees it with the join button; joining turns it into the
 * member's menu. The owner's chat tab lists each conversation once, more pages included. Its share
 * button copies the circle's link.
 */
@RunWith(RobolectricTestRunner::class)
class CircleDetailTest {

    @Test
    fun detailShowsTheCircleAndJoiningMakesAMember() {
        Backend.signIn("10001")
        val intent = Intent().putExtra("circleId", 2L)
        val activity = Robolectric.buildActivity(CircleDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding
        Backend.waitFor { binding.tvCircleName.text.toString() == "期货交流圈" }
        assertTrue(binding.toolbar.title.isNullOrEmpty()) // no app name before the back button
        assertEquals(View.VISIBLE, binding.llEnterCircle.visibility)

        binding.llEnterCircle.performClick()
        // The join button hiding marks the join as done; only after it are the toast and the menu
        // checked.
        Backend.waitFor { binding.llEnterCircle.visibility == View.GONE }
        assertEquals("已加入圈子", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, binding.ivCircleMenu.visibility)
        // the join rebuilds the tabs: the member's new trends page loads the circle's trends
        Backend.waitFor {
            // Fragments from before the rebuild can remain, so only an attached one with a view is
            // read; singleOrNull gives null when none or several match, and the wait goes on.
            activity.supportFragmentManager.fragments.filterIsInstance<CircleTrendsFragment>().singleOrNull { !it.isDetached && it.view != null }
                ?.let { (it.binding.rv.adapter as CircleTrendsAdapter).data.isNotEmpty() } == true
        }
    }

    @Test
    fun theShareButtonCopiesTheCirclesLink() {
        Backend.signIn("10002")
        val activity = Robolectric.buildActivity(CircleDetailActivity::class.java, Intent().putExtra("circleId", 1L)).setup().get()
        Backend.waitFor { activity.binding.tvCircleName.text.toString() == "王明的股友圈" }
        tap(activity.binding.llShare)
        // The sheet is read as the latest dialog shown, right after the share tap.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is CircleRelevantShareDialog && sheet.isShowing)
        tap(sheet.findViewById(R.id.tv_url_share))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must be exactly the link for circle id 1.
        assertEquals("https://share.apphost.example/circle?id=1", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun ownersChatTabListsEachConversationOnce() {
        Backend.signIn("20001")
        val activity = Robolectric.buildActivity(CircleDetailActivity::class.java, Intent().putExtra("circleId", 1L)).setup().get()
        Backend.waitFor { activity.supportFragmentManager.fragments.any { it is CircleChatListFragment } }
        val chat = activity.binding.tabLayout.findViewById<TextView>(R.id.tv_chat)
        assertEquals("聊天", chat.text.toString())
        chat.performClick()
        // Clicking the tab's label moves the pager to page 1.
        assertEquals(1, activity.binding.viewPager.currentItem)
        val list = activity.supportFragmentManager.fragments.filterIsInstance<CircleChatListFragment>().first().binding.rv
        val rows = list.adapter as CircleChatListAdapter
        Backend.waitFor { rows.data.isNotEmpty() }
        val people = rows.data.map { it.peopleId }

        // scrolled to the end, the list asks for its next page
        rows.loadMoreModule.isEnableLoadMore = true
        rows.loadMoreModule.loadMoreToLoading()
        Backend.waitFor { rows.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(people, rows.data.map { it.peopleId })
    }
}
