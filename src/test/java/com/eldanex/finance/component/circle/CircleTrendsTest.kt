/*
 * Exercises circle trends as member 10002, both through the trends tab inside CircleDetailActivity
 * and through CircleTrendsDetailActivity built directly from a dynamicId. The tab fragment exists
 * only once the circle's pages have arrived, so each tab test first waits for a
 * CircleTrendsFragment and then for adapter rows. Sharing is checked on the application's
 * clipboard. Row text is read either with the private texts walk, or after measuring and laying
 * out a list so that its row views exist.
 */
package com.eldanex.finance.component.circle

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.detail.trends.CircleTrendsFragment
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.main.shownTexts
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.input.InputDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Trends: the circle's trends tab lists its trends, a trend opens its detail with the comments,
 * and a member's comment is sent (it waits to be moved into the featured list). A trend's link
 * card shows what it links to and opens it. A trend's row and its detail copy the trend's link.
 */
@RunWith(RobolectricTestRunner::class)
class CircleTrendsTest {

    @Test
    fun trendOpensItsDetailWhereAMemberComments() {
        Backend.signIn("10002")
        val circle = Robolectric.buildActivity(CircleDetailActivity::class.java, Intent().putExtra("circleId", 1L)).setup().get()
        // The pages come with the circle's detail, an answer that may still be on its way.
        Backend.waitFor { circle.supportFragmentManager.fragments.any { it is CircleTrendsFragment } }
        val trends = circle.supportFragmentManager.fragments.filterIsInstance<CircleTrendsFragment>().first()
        val list = trends.binding.rv
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        Backend.waitFor { adapter.data.isNotEmpty() }
        // Trend 701 is expected at position 0, the row opened below.
        assertEquals(701L, (adapter.data[0] as CircleTrendsEntry).dynamicId)

        // Calls the fragment's own item click handler. The Intent it starts is read from the host
        // activity's shadow.
        trends.onItemClick(adapter, list, 0)
        val opened = shadowOf(circle).nextStartedActivity
        assertEquals(701L, opened.getLongExtra("dynamicId", 0))

        val detail = Robolectric.buildActivity(CircleTrendsDetailActivity::class.java, opened).setup().get()
        val comments = (detail.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        // The comment list also holds rows that are not CircleCommentEntry, so the wait and the
        // check filter by type.
        Backend.waitFor { comments.any { it is CircleCommentEntry } }
        assertEquals("老师说得对，等待方向。", comments.filterIsInstance<CircleCommentEntry>().first().commentContent)

        detail.binding.llInput.performClick()
        // The input dialog is found by its tag. The wait allows for the fragment being added after
        // the click.
        Backend.waitFor { detail.supportFragmentManager.findFragmentByTag("InputDialogFragment") != null }
        // requireView throws if the fragment has no view yet, so this line depends on the wait
        // above.
        val input = (detail.supportFragmentManager.findFragmentByTag("InputDialogFragment") as InputDialogFragment).requireView()
        input.findViewById<EditText>(R.id.input).setText("学习了")
        input.findViewById<View>(R.id.click_submit).performClick()
        // Waits until the latest dialog is showing and has some text, then checks for the notice
        // that the comment waits to be moved into the featured list.
        Backend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).isNotEmpty() }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("已评论，移入精选后将显示在评论区"))
    }

    @Test
    fun aTrendsRowAndItsDetailShareTheTrendsLink() {
        Backend.signIn("10002")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val circle = Robolectric.buildActivity(CircleDetailActivity::class.java, Intent().putExtra("circleId", 1L)).setup().get()
        Backend.waitFor { circle.supportFragmentManager.fragments.any { it is CircleTrendsFragment } }
        val list = circle.supportFragmentManager.fragments.filterIsInstance<CircleTrendsFragment>().first().binding.rv
        // childCount > 0 makes sure a row view exists before getChildAt(0) reads it.
        Backend.waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() && list.childCount > 0 }
        // The row's share button opens a sheet whose tv_url_share entry copies the link.
        tap(list.getChildAt(0).findViewById(R.id.ll_share))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_url_share))
        assertEquals("https://share.apphost.example/trend?id=701", clipboard.primaryClip!!.getItemAt(0).text)

        // Clearing the clip means the second assertion passes only if the detail screen copies the
        // link again.
        clipboard.clearPrimaryClip()
        val detail = Robolectric.buildActivity(CircleTrendsDetailActivity::class.java, Intent().putExtra("dynamicId", 701L)).setup().get()
        Backend.waitFor { (detail.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        tap(detail.binding.tvCircleShare)
        val sheet = ShadowDialog.getLatestDialog()
        // The detail's share button must open a CircleRelevantShareDialog that is showing.
        assertTrue(sheet is CircleRelevantShareDialog && sheet.isShowing)
        tap(sheet.findViewById(R.id.tv_url_share))
        assertEquals("https://share.apphost.example/trend?id=701", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aTrendWithNoFeaturedCommentSaysSo() {
        Backend.signIn("10002")
        val detail = Robolectric.buildActivity(CircleTrendsDetailActivity::class.java, Intent().putExtra("dynamicId", 702L)).setup().get()
        val rows = detail.binding.recyclerView
        Backend.waitFor { (rows.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // Measuring with 0 (an unspecified spec) and laying out at 1080x1920 makes the
        // RecyclerView create row views for texts to read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertTrue(texts(rows).contains("暂无精选评论，快去评论吧～"))
    }

    @Test
    fun aTrendShowsTheLinkItCarries() {
        Backend.signIn("10002")
        val circle = Robolectric.buildActivity(CircleDetailActivity::class.java, Intent().putExtra("circleId", 1L)).setup().get()
        Backend.waitFor { circle.supportFragmentManager.fragments.any { it is CircleTrendsFragment } }
        val list = circle.supportFragmentManager.fragments.filterIsInstance<CircleTrendsFragment>().first().binding.rv
        // More than one row must load before several link cards can be checked.
        Backend.waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size > 1 }
        // a live, a video album, an audio album and an audio: each row shows its own link card
        assertTrue(shownTexts(list).containsAll(listOf("今日盘面解读", "K线入门十讲", "股市早知道", "今日早盘三件事")))
    }

    @Test
    fun anAudioAlbumLinkOpensTheAlbum() {
        Backend.signIn("10002")
        // Trend 17006 is one whose link is an audio album.
        val detail = Robolectric.buildActivity(CircleTrendsDetailActivity::class.java, Intent().putExtra("dynamicId", 17006L)).setup().get()
        val rows = detail.binding.recyclerView
        val adapter = rows.adapter as BaseQuickAdapter<*, *>
        Backend.waitFor { adapter.data.isNotEmpty() }
        // findViewById returns the first tv_album_title among the laid-out rows;
        // findContainingItemView climbs to that row so the tap lands on the row itself.
        tap(rows.findContainingItemView(rows.findViewById(R.id.tv_album_title))!!)
        val opened = waitFor("the album") { shadowOf(detail).nextStartedActivity }
        assertEquals(AudioAlbumInfoActivity::class.java.name, opened.component!!.className)
        // The album opened is 501, under albumId.
        assertEquals(501L, opened.getLongExtra("albumId", 0))
    }

    /**
     * Depth-first walk in child order. Each TextView, including subclasses such as EditText and
     * Button, adds its text; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
