/*
 * Drives two video screens with videos from BackendServer: VideoPlayActivity, whose player is
 * reached through GGPlayerViewManager.currentVideoPlayer, and NewVideoPlayActivity, whose player
 * sits in the pager's first view holder. Both wait until the continue_play view is shown before
 * tapping it, and only then wait for playback. The follow test saves the current login, logs in as
 * 10011, and in finally cancels the follow and restores the saved login.
 */
package com.eldanex.finance.component.video

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.component.video.list.NewVideoPlayerAdapter
import com.eldanex.finance.component.video.list.VideoPlayViewHolder
import com.eldanex.finance.component.video.play.VideoPlayActivity
import com.eldanex.finance.component.video.player.GGPlayerViewManager
import com.eldanex.finance.http.repository.ApRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

/**
 * The video screen with the video engine's stand-in: the video's page loads from the backend, the
 * player asks first on the test's mobile network, then plays; its control view pauses, seeks and
 * goes full screen, and back leaves full screen before the page. The short-video pager plays its
 * video the same way.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayTest {

    @Before
    fun backend() {
        BackendServer.shared()
    }

    @Test
    fun videoPlaysAndItsControlsPauseSeekAndTurnFullScreen() {
        val screen = launch(VideoPlayActivity::class.java) { VideoPlayActivity.startActivity(it, 401) }
        // Play starts only after continue_play is tapped, so the test waits until that view is
        // shown.
        waitUntil { GGPlayerViewManager.currentVideoPlayer?.findViewById<View>(R.id.continue_play)?.isShown == true }
        val player = GGPlayerViewManager.currentVideoPlayer!!
        // The current player must hold video 401, the one the screen was started with.
        assertEquals(401L, player.data!!.vid)
        // The page lists the album's other videos from the same answer.
        val rows = (screen.binding.recyclerView.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        assertTrue(rows.any { it is VideoInfoEntry && it.vid == 403L })
        // and the album's own row, which lays out its title in a ConstraintLayout
        val list = screen.binding.recyclerView
        val albumRow = rows.indexOfFirst { it is VideoAlbumEntry }
        // Scrolling to the album row and laying the list out creates its view holder, so its title
        // can be read.
        list.scrollToPosition(albumRow); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("K线入门十讲", list.findViewHolderForAdapterPosition(albumRow)!!.itemView.findViewById<TextView>(R.id.tv_album_title).text.toString())

        tap(player.findViewById(R.id.continue_play))
        waitUntil { player.isPlaying }

        val playState = player.findViewById<ImageView>(R.id.alivc_player_state)
        playState.performClick()
        // Pausing takes effect at once, and the state button then shows the start-play drawable.
        assertTrue(player.isPaused)
        assertEquals(R.drawable.icon_start_play, shadowOf(playState.drawable).createdFromResId)
        playState.performClick()
        waitUntil { player.isPlaying }

        val seekBar = player.findViewById<SeekBar>(R.id.alivc_info_small_seekbar)
        // Expects the seek bar maximum of 605000 for this video.
        assertEquals(605_000, seekBar.max)
        // Drives the listener as a drag would: start tracking, move the progress, then stop
        // tracking, which seeks.
        val seeking = shadowOf(seekBar).onSeekBarChangeListener
        seeking.onStartTrackingTouch(seekBar)
        seekBar.progress = 300_000
        seeking.onStopTrackingTouch(seekBar)
        // Runs two seconds of main-looper time so progress updates run; progress must not fall
        // back below the point sought to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(seekBar.progress >= 300_000)

        // Full screen must also request landscape; back then leaves full screen and returns to
        // portrait without finishing the screen.
        player.findViewById<View>(R.id.alivc_screen_mode).performClick()
        assertTrue(player.isFullScreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        screen.onBackPressed()
        assertFalse(player.isFullScreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun shortVideoPageShowsTheVideoAndPlaysItInItsPager() {
        val screen = launch(NewVideoPlayActivity::class.java) { NewVideoPlayActivity.startActivityWithId(it, 451) }
        val pager = screen.binding.videoRecycler
        // The title 一分钟看懂市盈率 appearing shows that the pager's first page is bound.
        waitUntil { pager.findViewById<TextView>(R.id.tv_video_title)?.text?.toString() == "一分钟看懂市盈率" }
        val page = pager.findViewHolderForAdapterPosition(0) as VideoPlayViewHolder
        waitUntil { page.flVideo.findViewById<View>(R.id.continue_play)?.isShown == true }

        tap(page.flVideo.findViewById(R.id.continue_play))
        // A seek bar maximum of 62000 marks playback as started, and by then the cover must be
        // hidden.
        waitUntil { page.player_seek_bar.max == 62_000 }
        assertEquals(View.GONE, page.ivCover.visibility)
    }

    @Test
    fun followingTheLecturerOnTheShortVideoPageHidesItsFollowButton() {
        // Saves whoever is logged in so the finally block can restore it.
        val before = UserSateManager.getUser()
        logIn("10011")
        try {
            val pager = launch(NewVideoPlayActivity::class.java) { NewVideoPlayActivity.startActivityWithId(it, 451) }.binding.videoRecycler
            waitUntil { (pager.findViewHolderForAdapterPosition(0) as VideoPlayViewHolder?)?.tv_follow?.isShown == true }
            // The lecturer object is taken from the adapter's data; the test then waits for this
            // same object's fields to change.
            val lecturer = (pager.adapter as NewVideoPlayerAdapter).getDataList()[0].lecturerInfo!!
            val count = lecturer.attentionCount
            tap((pager.findViewHolderForAdapterPosition(0) as VideoPlayViewHolder).tv_follow)
            // Following must set attention to 1 and raise attentionCount by one, for example from
            // 5 to 6.
            waitUntil { lecturer.attention == 1 && lecturer.attentionCount == count + 1 }
            assertFalse((pager.findViewHolderForAdapterPosition(0) as VideoPlayViewHolder).tv_follow.isShown)
        } finally {
            // Cancels the follow of lecturer 20003 on the server; runCatching swallows any
            // failure, so the login is still restored on the next line.
            runCatching { runBlocking { ApRepository.userCancelFollowLecturer(BaseParamKt.paramsMap.apply { this["lecturerGgid"] = 20003 }) } }
            if (before != null) UserSateManager.setLogin(before) else UserSateManager.clearUser()
        }
    }
}
