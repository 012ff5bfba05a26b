/*
 * Drives the app search screen: with the shared BackendServer fetched first, an empty query must
 * only give a toast, a one-character query must fill the adapter with a title row and then the
 * circle rows, and SearchMoreActivity, started with the same key and a kind, must list only that
 * kind's two circles.
 */
package com.eldanex.finance.component.search

import android.content.Intent
import com.eldanex.finance.component.circle.Backend
import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.finance.component.search.more.SearchMoreActivity
import com.eldanex.finance.viewtype.entry.TitleEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** App search: an empty query only asks for text; a query lists its result kinds under their titles, and "more" lists one kind. */
@RunWith(RobolectricTestRunner::class)
class AppSearchTest {

    @Test
    fun searchListsResultKindsAndMoreListsOneKind() {
        // Fetched before the activity is built, so the server exists when the screen sends its
        // first requests.
        BackendServer.shared()
        val activity = Robolectric.buildActivity(AppSearchActivity::class.java).setup().get()
        // the screen first shows its hot searches, as a user sees before searching
        Backend.waitFor { activity.mAdapter.data.any { it is TitleEntry && it.title == "热门搜索" } }
        // tvSearch is tapped while etSearchContent is still empty, so only the toast is checked.
        activity.binding.tvSearch.performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        activity.binding.etSearchContent.setText("圈")
        activity.binding.tvSearch.performClick()
        Backend.waitFor { activity.mAdapter.data.any { it is SearchCircleEntry } }
        val rows = activity.mAdapter.data
        // The circle title is expected at index 0, so the results have replaced the hot-search
        // rows rather than being added below them.
        assertEquals("圈子", (rows[0] as TitleEntry).title)
        assertEquals(listOf("王明的股友圈", "期货交流圈"), rows.filterIsInstance<SearchCircleEntry>().map { it.name })

        // The "title" extra picks the kind that SearchMoreActivity lists and "key" repeats the
        // query, so the same two circles must come back.
        val intent = Intent().putExtra("key", "圈").putExtra("title", "circles")
        val more = Robolectric.buildActivity(SearchMoreActivity::class.java, intent).setup().get()
        val moreRows = (more.binding.recyclerView.adapter as AppSearchAdapter).data
        Backend.waitFor { moreRows.isNotEmpty() }
        assertEquals(2, moreRows.filterIsInstance<SearchCircleEntry>().size)
    }
}
