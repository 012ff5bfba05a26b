/*
 * Runs the lecturer screens against BackendServer, whose shared instance is fetched before each
 * test. Screens are opened with launch and each screen's startActivity helper, and the Intents
 * they start are read with nextStarted. Loads are awaited with waitShown, or with waitFor, whose
 * result is used as non-null. Tests that add server rows with Rows.add call the returned Runnable
 * in a finally block, so it runs even when an assertion fails. Lists are measured and laid out
 * before view holders are read, because a RecyclerView creates row views only when laid out.
 */
package com.eldanex.finance.component.lecture

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.live.lecture.LiveRoomTeacherFragment
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.lecture.home.video.LectureVideoFragment
import com.eldanex.finance.component.lecture.home.circle.LectureCircleTrendsFragment
import com.eldanex.finance.component.lecture.rank.LecturerRankAdapter
import com.eldanex.finance.component.lecture.rank.ui.LecturerRankDetailsActivity
import com.eldanex.finance.component.lecture.setting.LecturerInfoSettingActivity
import com.eldanex.finance.component.lecture.teachers.LecturerAdapter
import com.eldanex.finance.component.lecture.teachers.LecturerRankEntry
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.main.pageShows
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.liveroom.waitShown
import com.eldanex.module_common.utils.extension.parseCountNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.Rows

/**
 * The lecturer screens against the backend's stand-in: a lecturer's home with its tabs, its trends
 * and the follow button, the rank and the lecturers page's rank cards opening a lecturer's home, and a
 * lecturer's own settings saved for review, and the live room's 牛人 tab reloading when it is shown again.
 */
@RunWith(RobolectricTestRunner::class)
class LecturerTest {

    @Before
    fun backend() {
        // Called only for its effect; the returned instance is not kept.
        BackendServer.shared()
    }

    @Test
    fun lecturerHomeShowsItsTabsAndFollowingCountsOneFanMore() {
        logIn()
        val home = launch(LectureHomeActivity::class.java) { LectureHomeActivity.startActivity(it, 20002) }
        waitShown { home.binding.tvLecturerName.text == "李青" }
        assertTrue(home.binding.toolbar.title.isNullOrEmpty()) // no app name before the back button
        // 20002 owns a circle, so the trends tab comes before videos and audio.
        assertEquals(3, home.binding.viewPager.adapter!!.count)
        // The follow button starts on text_attention, before the click below.
        assertEquals(home.getString(R.string.text_attention), home.binding.tvFollow.text)
        // a trend names the circle it was published in
        val trends = home.supportFragmentManager.fragments.filterIsInstance<LectureCircleTrendsFragment>().first().binding.rv
        // A list with no adapter yet counts as empty.
        waitShown { (trends.adapter?.itemCount ?: 0) > 0 }
        trends.measure(0, 0); trends.layout(0, 0, 1080, 1920)
        // The row shows the circle name after the 发布于 prefix.
        assertEquals("发布于 期货交流圈", trends.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_circle_name).text.toString())

        home.binding.tvFollow.performClick()
        waitShown { home.binding.tvFollow.text == home.getString(R.string.text_has_attention) }
        // The expected count is 8601 run through parseCountNumber, so the check uses the same
        // number formatting as the page.
        assertEquals(8601L.parseCountNumber(), home.binding.tvFansCount.text.toString())
    }

    @Test
    fun aLecturerWithVideosButNoAlbumsOpensHisVideosOnTheVideoTab() {
        // 赵一帆 has no album, and now a video of his own
        val undo = Rows.add(BackendServer.shared(), "videos", """{"vid": 499, "videoTitle": "赵一帆的复盘课", "videoPic": "", "videoTime": 60000, "shelfTime": "2024-07-01 00:00:00", "nickname": "赵一帆", "lecturerGgid": 20003, "typeId": 3, "viewNum": 10, "vote": 1, "model": 0}""")
        // The try starts only after the row is added, so the finally block always has a real undo
        // to run.
        try {
            // P_VIDEO asks the home to open on its video tab.
            val home = launch(LectureHomeActivity::class.java) { LectureHomeActivity.startActivity(it, 20003, LectureHomeActivity.P_VIDEO) }
            val videos = waitFor("the video tab") { home.supportFragmentManager.fragments.filterIsInstance<LectureVideoFragment>().firstOrNull() }
            // The inner pager getting its adapter marks that the video tab's own tabs exist.
            waitShown { videos.binding.viewPager.adapter != null }
            // For this lecturer the inner pager must sit on index 1.
            assertEquals(1, videos.binding.viewPager.currentItem)
        } finally {
            undo.run()
        }
    }

    @Test
    fun liveRoomLecturerTabReloadsWhenShownAgain() {
        logIn()
        // the live tag on a lecturer's home opens the live room
        val home = launch(LectureHomeActivity::class.java) { LectureHomeActivity.startActivity(it, 20001) }
        // The live tag must be shown before it is tapped.
        waitShown { home.binding.tvLivingTag.isShown }
        tap(home.binding.tvLivingTag)
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, nextStarted(home)).setup().get()
        // Finds the tab by its text; single() requires exactly one view in the tab layout with
        // that title.
        fun showTab(title: String) =
            tap(ArrayList<View>().also { room.binding.slidingTabLayout.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single())
        // Starts as a no-op so the finally block can run it even if a step fails before Rows.add.
        var undo = Runnable {}
        try {
            showTab("牛人")
            pageShows(room.supportFragmentManager, LiveRoomTeacherFragment::class.java, "K线入门十讲")
            // Moving to the chat tab makes the return to 牛人 a second showing, which is what has to
            // trigger the reload.
            showTab("聊天")
            // the room's lecturer brings out a new album, which shows once the tab is back
            undo = Rows.add(BackendServer.shared(), "videoAlbums", """{"view_type": 15, "albumId": 392, "albumName": "回到牛人页的新专辑", "albumPic": "", "viewNum": 999999, "lecturerGgid": 20001, "nickname": "王明"}""")
            showTab("牛人")
            pageShows(room.supportFragmentManager, LiveRoomTeacherFragment::class.java, "回到牛人页的新专辑")
        } finally {
            undo.run()
            // The room is finished after the row is undone.
            room.finish()
        }
    }

    @Test
    fun rankRowOpensThatLecturersHome() {
        val rank = launch(LecturerRankDetailsActivity::class.java) { LecturerRankDetailsActivity.startActivity(it) }
        // the first tab's list (the other tab loads once it is shown)
        val list = (rank.binding.viewPager.adapter as FragmentPagerAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.rv)
        waitShown { list.adapter!!.itemCount > 0 }
        clickRow<LectureInfoEntry>(list) { it.name == "赵一帆" }
        // The row for 赵一帆 must open home 20003, passed under lecturer_ggid.
        assertEquals(20003L, nextStarted(rank).getLongExtra("lecturer_ggid", 0))
    }

    @Test
    fun rankDetailsOpenOnTheirTabWhoseRowFollowsAndUnfollows() {
        // Signed in as 10009 for the follow and unfollow steps.
        logIn("10009")
        val rank = launch(LecturerRankDetailsActivity::class.java) { LecturerRankDetailsActivity.startActivity(it, 1) }
        // Passing 1 to startActivity must open the details on tab 1.
        assertEquals(1, rank.binding.viewPager.currentItem)
        // Page 1's list is read here, the tab opened above.
        val list = (rank.binding.viewPager.adapter as FragmentPagerAdapter).getItem(1).requireView().findViewById<RecyclerView>(R.id.rv)
        waitShown { list.adapter!!.itemCount > 0 }
        // the hottest viewpoints: lecturers by the flowers they received
        assertEquals(listOf("王明", "李青", "赵一帆"), (list.adapter as LecturerRankAdapter).data.map { it.name })
        // Measures and lays out again on every call, so the holder at position 2 (赵一帆 in the order
        // above) shows the latest bound data.
        fun button(): TextView {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.tv_attention)
        }
        assertEquals(rank.getString(R.string.text_attention), button().text.toString())
        button().performClick()
        // After the first click the test waits for the followed text, and after the second for the
        // unfollowed text again.
        waitShown { button().text.toString() == rank.getString(R.string.text_has_attention) }
        button().performClick()
        waitShown { button().text.toString() == rank.getString(R.string.text_attention) }
    }

    @Test
    fun lecturerSavesAChangedIntroductionWhichThenAwaitsReview() {
        logIn("20001")
        val settings = launch(LecturerInfoSettingActivity::class.java) { LecturerInfoSettingActivity.startActivity(it) }
        waitShown { settings.binding.etNickname.text.toString() == "王明" }
        // tvGgid shows the signed-in id, 20001.
        assertEquals("20001", settings.binding.tvGgid.text.toString())
        // nothing awaits review yet, so the form opens without the review notice
        assertNull(settings.supportFragmentManager.findFragmentByTag("LectureNotEditDialog"))

        settings.binding.etIntroduction.setText("每日收盘复盘")
        settings.binding.titleBar.findViewById<View>(R.id.fl_right).performClick()
        // The save click shows an uploading dialog; the dialog closing is taken as the end of the
        // save.
        val uploading = ShadowDialog.getLatestDialog()
        waitShown { !uploading.isShowing }

        val again = launch(LecturerInfoSettingActivity::class.java) { LecturerInfoSettingActivity.startActivity(it) }
        waitShown { again.binding.etIntroduction.text.toString() == "每日收盘复盘" }
        // A freshly opened form now loads the new text and adds the LectureNotEditDialog review
        // notice.
        assertNotNull(again.supportFragmentManager.findFragmentByTag("LectureNotEditDialog"))
    }

    @Test
    fun rankCardNamesOpenTheirLecturersHome() {
        // The container is built with type 3, and its list is read by the rv id.
        val container = Robolectric.buildActivity(FragmentContainerActivity::class.java, Intent().putExtra("type", 3)).setup().get()
        val list = container.findViewById<RecyclerView>(R.id.rv)
        // The list mixes entry types, so the wait is for a LecturerRankEntry and the position is
        // that entry's index.
        waitShown { (list.adapter as LecturerAdapter).data.any { it is LecturerRankEntry } }
        val position = (list.adapter as LecturerAdapter).data.indexOfFirst { it is LecturerRankEntry }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The rank card's second slot names 李青.
        assertEquals("李青", card.findViewById<TextView>(R.id.tv_popular_second_title).text.toString())
        card.findViewById<View>(R.id.ll_second).performClick()
        // Tapping that slot opens home 20002, under lecturer_ggid.
        assertEquals(20002L, nextStarted(container).getLongExtra("lecturer_ggid", 0))
    }
}
