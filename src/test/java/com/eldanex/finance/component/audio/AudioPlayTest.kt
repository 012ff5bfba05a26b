/*
 * Drives the audio player through its global manager and a Robolectric-built service, and checks
 * the results by polling the service state and the drawable resource ids on the views. Each test
 * starts from an emptied play list with no selected audio. It then steers playback with manager
 * calls or receiver broadcasts while the service reacts out of step. So every assertion follows a
 * waitUntil on the state it needs. The helpers build the service, load a two-entry list and start
 * the first entry, which most tests reuse.
 */
package com.eldanex.finance.component.audio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.AudioPlayProgressSaver
import com.eldanex.finance.component.audio.player.AudioPlayService
import com.eldanex.finance.component.audio.player.AudioPlayerManager
import com.eldanex.finance.component.audio.player.floatview.AudioFloatService
import com.eldanex.finance.component.audio.player.floatview.AudioPlayerFloatWindowView
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.user.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.BackendServer
import java.time.Duration

/**
 * Audio playing with ijkplayer's stand-in and the backend stand-in's play addresses: the play
 * screen, the service driven by its broadcasts, the float bar, and the played positions kept in
 * the cache database.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayTest {

    /**
     * Evaluated on each access, so it always returns the application Robolectric set up for the
     * running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * first sits at index 0 and second at index 1 of the list the helper loads, which is why
     * playNext from first reaches second and playPre comes back.
     */
    private val first = AudioInfoEntry(id = 601, title = "今日早盘三件事")
    private val second = AudioInfoEntry(id = 602, title = "央行政策怎么看")

    @Before
    fun backend() {
        // Called only for its effect, so the shared backend is in place before any test asks for
        // audio.
        BackendServer.shared()
        // The manager is a global object, so a list and a selected audio left by an earlier test
        // would leak into the playAudio and audioList assertions without these two resets.
        AudioPlayerManager.clearPlayList()
        AudioPlayerManager.playAudioEntry = null
    }

    /**
     * Creates the service through its lifecycle without binding it; the play screen test binds it
     * by hand.
     */
    private fun startService() = Robolectric.buildService(AudioPlayService::class.java).create().get()

    /** The service playing the first of two audios of an album. */
    private fun playing(): AudioPlayService {
        val service = startService()
        // The list is loaded before the start by id, which names an entry of that list.
        AudioPlayerManager.upDatePlayList(listOf(first, second))
        AudioPlayerManager.startPlay(app, first.id)
        // Every test waits for state 3 after a start, so the helper returns only once the service
        // has reached it.
        waitUntil { service.getCurrentState() == 3 }
        return service
    }

    /**
     * Returns the resource id the drawable was created from, or null when the view has no
     * drawable, so icons compare directly with R.drawable ids.
     */
    private fun icon(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun playScreenPlaysTheAudioPausesAndHandsOverToTheFloatBar() {
        val service = startService()
        val bind = Intent(app, AudioPlayService::class.java)
        // The shadow application hands back this service's binder when the screen binds the
        // intent, so the screen and the test drive one service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, AudioPlayService::class.java), service.onBind(bind))
        val screen = launch(AudioPlayActivity::class.java) { AudioPlayActivity.startActivity(it, 601, true) }
        // The service state and the button icon change separately, so both are awaited before the
        // title and the selected audio are checked.
        waitUntil { service.getCurrentState() == 3 && icon(screen.binding.playerStateImage) == R.drawable.icon_audio_pause }
        assertEquals("今日早盘三件事", screen.binding.titleText.text.toString())
        assertEquals(601L, AudioPlayerManager.playAudio!!.id)
        assertEquals(R.drawable.icon_audio_next_enable, icon(screen.binding.nextImage))

        // After the tap, the test waits for state 4 and then expects the play icon in place of the
        // pause icon.
        screen.binding.playerStateImage.performClick()
        waitUntil { service.getCurrentState() == 4 }
        assertEquals(R.drawable.icon_audio_play, icon(screen.binding.playerStateImage))

        // Overlay drawing is allowed before back is pressed, so leaving the screen can start the
        // float service.
        ShadowSettings.setCanDrawOverlays(true)
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(screen.isFinishing)
        // generateSequence keeps taking started service intents until the shadow returns null,
        // because the float service need not be the first one started.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        assertTrue(started.any { it.component?.className == AudioFloatService::class.java.name })
    }

    @Test
    fun broadcastsPlayPauseGoToTheNextAndBackAndRelease() {
        val service = playing()
        assertEquals(first, AudioPlayerManager.playAudio)

        // Pause and resume both go through the manager; startPlay with the entry itself brings
        // state 4 back to 3.
        AudioPlayerManager.pausePlay(app)
        waitUntil { service.getCurrentState() == 4 }
        AudioPlayerManager.startPlay(app, first)
        waitUntil { service.getCurrentState() == 3 }

        // From index 0 of two entries, playNext moves to the second, after which canNext turns
        // false because no entry follows.
        assertEquals(0, AudioPlayerManager.playNext(false))
        waitUntil { AudioPlayerManager.playAudio == second && service.getCurrentState() == 3 }
        assertFalse(AudioPlayerManager.canNext())

        assertEquals(0, AudioPlayerManager.playPre())
        waitUntil { AudioPlayerManager.playAudio == first && service.getCurrentState() == 3 }

        // Release is checked on both sides: the service state drops to 0, and the manager loses
        // both its selection and its list.
        AudioBroadcastReceiver.sendReleasePlayReceiver(app)
        waitUntil { service.getCurrentState() == 0 }
        assertNull(AudioPlayerManager.playAudio)
        assertTrue(AudioPlayerManager.audioList.isEmpty())
    }

    @Test
    fun floatBarShowsTheAudioPausesItAndCloses() {
        val service = playing()
        // Creating the float service adds its bar to the window manager, whose shadow keeps the
        // added views; single() fails on none or more than one.
        Robolectric.buildService(AudioFloatService::class.java).create()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val bar = windows.views.filterIsInstance<AudioPlayerFloatWindowView>().single()
        val name = bar.findViewById<TextView>(R.id.tv_audio_name)
        val time = bar.findViewById<TextView>(R.id.tv_time)
        assertEquals("今日早盘三件事", name.text.toString())
        // the name and the time show apart on the bar
        waitUntil { time.text.isNotEmpty() }
        // getGlobalVisibleRect must return true for each view, so both have to be laid out and
        // visible before the overlap check means anything.
        val shown = listOf(name, time).map { Rect().apply { assertTrue(it.getGlobalVisibleRect(this)) } }
        assertFalse(Rect.intersects(shown[0], shown[1]))
        val state = bar.findViewById<ImageView>(R.id.iv_float_play_state)
        waitUntil { icon(state) == R.drawable.icon_float_pause }

        tap(state)
        waitUntil { service.getCurrentState() == 4 && icon(state) == R.drawable.icon_float_play }

        // Closing the bar releases playback and stops the float service, so the next stopped
        // service the shadow recorded must be that one.
        tap(bar.findViewById<ImageView>(R.id.iv_float_close))
        waitUntil { service.getCurrentState() == 0 }
        assertNull(AudioPlayerManager.playAudio)
        assertEquals(AudioFloatService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
    }

    @Test
    fun seekingWhilePausedPlaysOnAndSaysSo() {
        val service = playing()
        AudioPlayerManager.pausePlay(app)
        waitUntil { service.getCurrentState() == 4 }
        // A seek-end broadcast for first at position 50 while paused; the test then expects state
        // 3 again.
        AudioBroadcastReceiver.sendPlayEndSeekReceiver(app, 50, first)
        waitUntil { service.getCurrentState() == 3 }
    }

    @Test
    fun thePlacePlayedIsKeptAndPlayingResumesThere() {
        val service = playing()
        // Advancing the main looper clock by 5 s lets playback time pass, so leaving first must
        // store at least 5000 ms for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        AudioPlayerManager.playNext(false)
        waitUntil { AudioPlayerManager.playAudio == second && service.getCurrentState() == 3 }
        assertTrue(AudioPlayProgressSaver.getPlayedAudio(first.id))
        assertTrue(AudioPlayProgressSaver.getAudioPlayPosition(first.id) >= 5_000)

        AudioPlayerManager.playPre()
        waitUntil { AudioPlayerManager.playAudio == first && service.getCurrentState() == 3 }
        // Playing resumes at the kept place, so one more second and a pause leave at least 5000 +
        // 1000 = 6000 ms saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AudioPlayerManager.pausePlay(app)
        waitUntil { service.getCurrentState() == 4 }
        assertTrue(AudioPlayProgressSaver.getAudioPlayPosition(first.id) >= 6_000)
    }

    @Test
    fun anAudioOfAPaidAlbumNotBoughtAsksToSubscribe() {
        val service = startService()
        // An entry with audioModel 2 and only an id, the sole item in the list, started with no
        // screen bound.
        val paid = AudioInfoEntry(id = 605, audioModel = 2)
        AudioPlayerManager.upDatePlayList(listOf(paid))
        AudioPlayerManager.startPlay(app, paid.id)
        // With no screen bound, the service says it with a toast, keeps the audio and plays nothing.
        waitUntil { ShadowToast.getTextOfLatestToast() == "订阅该专辑可学习全部课程" }
        assertEquals(paid, AudioPlayerManager.playAudio)
        assertEquals(0, service.getCurrentState())
    }
}
