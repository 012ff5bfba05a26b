package com.eldanex.finance.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.component.user.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Intent that a screen's own start call sends from a host activity. */
fun startedBy(start: (Context) -> Unit): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(host)
    return shadowOf(host).nextStartedActivity
}

/** Opens the screen the way the app does: its own start call, then Android creating it from that Intent. */
fun <T : Activity> launch(cls: Class<T>, start: (Context) -> Unit): T {
    val intent = startedBy(start)
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The Intent that the activity sent next, once it has sent one. */
fun nextStarted(activity: Activity): Intent {
    waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

/** Waits for the list's rows, lays it out and clicks the row that [pick] chooses among the adapter's items. */
fun <T> clickRow(list: RecyclerView, pick: (T) -> Boolean) {
    waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
    @Suppress("UNCHECKED_CAST")
    val items = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<T, *>).data
    val position = items.indexOfFirst(pick)
    list.scrollToPosition(position)
    list.measure(0, 0); list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
