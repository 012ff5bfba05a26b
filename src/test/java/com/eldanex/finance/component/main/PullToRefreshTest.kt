package com.eldanex.finance.component.main

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.eldanex.finance.component.circle.Backend
import com.eldanex.finance.component.main.home.recommend.HomeRecommendFragment
import com.eldanex.finance.component.main.mine.MineFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import stubs.server.Rows

/** A finger's pull on the mine tab and on a home list shows the app's header, reloads, and closes, each time. */
@RunWith(RobolectricTestRunner::class)
class PullToRefreshTest {

    private lateinit var server: BackendServer

    @Before
    fun backend() {
        server = BackendServer.shared()
    }

    /**
     * Drags a finger down the layout and lets go ([dragDown]), then waits for the layout to close again; the
     * header's title must have said 正在刷新, then 刷新完成, then gone back to its prompt.
     */
    private fun pull(layout: SmartRefreshLayout, content: View) {
        val header = layout.refreshHeader?.view as? ViewGroup ?: throw AssertionError("the layout has no refresh header")
        val title = (0 until header.childCount).map { header.getChildAt(it) }.filterIsInstance<TextView>().single()
        val said = mutableListOf<String>()
        val watcher = title.doAfterTextChanged { said += it.toString() }
        dragDown(layout)
        assertEquals("正在刷新", title.text.toString())
        waitFor("the header closed") { (layout.state == RefreshState.None && content.translationY == 0f).takeIf { it } }
        title.removeTextChangedListener(watcher)
        assertEquals(listOf("正在刷新", "刷新完成", "下拉开始刷新"), said.takeLast(3))
        assertFalse("the closed header's words still show over the list", title.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun mineTabReloadsOnEachPull() {
        Backend.signIn("20001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.binding.layoutHomeTabs.rlPersonal)
        val mine = allFragments(main.supportFragmentManager).first { it is MineFragment } as MineFragment
        val fans = mine.binding.personLayout.tvFansNum
        waitFor("one fan") { fans.takeIf { it.text == "1" } }
        val undo = mutableListOf<Runnable>()
        try {
            for (count in 2..3) {
                // one more user follows the lecturer, and the pull shows the new count
                undo += Rows.add(server, "users", """{"ggId": "9990$count", "nickname": "新粉丝", "follows": ["20001"]}""")
                pull(mine.binding.refreshLayout, mine.binding.refreshLayout.getChildAt(0))
                waitFor("$count fans") { fans.takeIf { it.text == "$count" } }
            }
        } finally {
            undo.forEach { it.run() }
        }
    }

    @Test
    fun homeListReloadsOnEachPull() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = pageShows(main.supportFragmentManager, HomeRecommendFragment::class.java, "K线入门十讲") as HomeRecommendFragment
        for ((index, name) in listOf("刷新后的专辑一", "刷新后的专辑二").withIndex()) {
            // a new album goes to the top of the most viewed, and the pull shows it
            val undo = Rows.add(server, "videoAlbums", """{"view_type": 15, "albumId": ${391 + index}, "albumName": "$name", "albumPic": "", "viewNum": 999999, "lecturerGgid": 20001, "nickname": "王明"}""")
            try {
                pull(page.binding.refreshLayout, page.binding.rv)
                pageShows(main.supportFragmentManager, HomeRecommendFragment::class.java, name)
            } finally {
                undo.run()
            }
        }
    }
}
