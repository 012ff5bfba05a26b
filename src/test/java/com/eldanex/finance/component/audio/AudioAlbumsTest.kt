package com.eldanex.finance.component.audio

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.album.info.list.AudioAlbumPlayListFragment
import com.eldanex.finance.component.audio.album.list.AudioAlbumListActivity
import com.eldanex.finance.component.audio.album.list.AudioAlbumListFragment
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.user.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** Audio albums as the backend stand-in serves them (stubs/server/data.json): the list, then an album's page and its audios. */
@RunWith(RobolectricTestRunner::class)
class AudioAlbumsTest {

    @Before
    fun backend() {
        BackendServer.shared()
    }

    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun hotAlbumsListTheMostPlayedFirstAndARowOpensItsAlbum() {
        val screen = launch(AudioAlbumListActivity::class.java) { AudioAlbumListActivity.startActivity(it, 0) }
        val tag = "android:switcher:${screen.binding.viewPager.id}:0"
        lateinit var list: RecyclerView
        waitUntil {
            val page = screen.supportFragmentManager.findFragmentByTag(tag) as AudioAlbumListFragment?
            page?.view != null && (page.binding.rv.adapter?.itemCount ?: 0) > 0 && run { list = page.binding.rv; true }
        }
        assertEquals(listOf("股市早知道", "理财小课堂", "期货夜话"), rows(list).map { (it as AudioAlbumEntry).title })

        clickRow<AudioAlbumEntry>(list) { it.id == 502L }
        val next = nextStarted(screen)
        assertEquals(AudioAlbumInfoActivity::class.java.name, next.component!!.className)
        assertEquals(502L, next.getLongExtra("albumId", 0))
    }

    @Test
    fun albumPageListsItsAudiosAndOneOpensThePlayer() {
        val screen = launch(AudioAlbumInfoActivity::class.java) { AudioAlbumInfoActivity.startActivity(it, 501) }
        lateinit var list: RecyclerView
        waitUntil {
            val page = screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumPlayListFragment>().firstOrNull()
            page?.view != null && (page.binding.rv.adapter?.itemCount ?: 0) > 1 && run { list = page.binding.rv; true }
        }
        assertEquals("股市早知道", screen.binding.tvAlbumTitle.text.toString())
        assertEquals("2集", screen.binding.tvAudioNum.text.toString())
        assertEquals(setOf("今日早盘三件事", "央行政策怎么看"), rows(list).filterIsInstance<AudioInfoEntry>().map { it.title }.toSet())

        clickRow<Any>(list) { it is AudioInfoEntry && it.id == 602L }
        val next = nextStarted(screen)
        assertEquals(AudioPlayActivity::class.java.name, next.component!!.className)
        assertEquals(602L, next.getLongExtra("audioId", 0))
    }
}
