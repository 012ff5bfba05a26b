package com.eldanex.finance.component.main

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.component.login.LoginActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/** Lets the main looper run (a frame at a time) until [probe] answers: the app's HTTP answers come from other threads. */
fun <T> waitFor(what: String, probe: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        probe()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** Every text shown under the view; a list shows each of its rows as its adapter binds them, on screen or not. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is RecyclerView -> rowTexts(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

@Suppress("UNCHECKED_CAST")
private fun rowTexts(list: RecyclerView): List<String> {
    val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
    return (0 until adapter.itemCount).flatMap { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        shownTexts(holder.itemView)
    }
}

/** The fragments of the manager and of all their children. */
fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** Waits until a page of the given class shows the text; a failure names what the pages show. */
fun pageShows(fm: FragmentManager, page: Class<out Fragment>, text: String) = try {
    waitFor("\"$text\" on ${page.simpleName}") {
        allFragments(fm).firstOrNull { page.isInstance(it) && it.view != null && shownTexts(it.requireView()).any { t -> text in t } }
    }
} catch (e: AssertionError) {
    throw AssertionError("${e.message}; shown: ${allFragments(fm).filter { page.isInstance(it) }.map { f -> f.view?.let { shownTexts(it) } }}")
}

/** Taps the view as a finger would, once it is scrolled into sight: it must show on screen with a size, and the touch reaches it only if it takes taps. */
fun tap(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val seen = Rect()
    if (!view.isShown || !view.getGlobalVisibleRect(seen) || seen.isEmpty) throw AssertionError("no user can see $view")
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Drags a finger 400 px down the view from its top, a frame at a time, and lets go: a pull to refresh. */
fun dragDown(view: View) {
    val x = view.width / 2f
    val down = SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
    touch(MotionEvent.ACTION_DOWN, 10f)
    for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + step * 20)
    touch(MotionEvent.ACTION_UP, 410f)
}

/**
 * Scrolls the list to its first line and drags the refresh layout down from there as a finger would, then lets go;
 * answers whether the layout let go into a refresh, which a fast answer may already have ended.
 */
fun pullFromTop(list: RecyclerView, layout: SmartRefreshLayout): Boolean {
    list.scrollToPosition(0)
    shadowOf(Looper.getMainLooper()).idle()
    val states = mutableListOf<RefreshState>()
    layout.setOnMultiListener(Proxy.newProxyInstance(OnMultiListener::class.java.classLoader, arrayOf(OnMultiListener::class.java)) { self, method, args ->
        when (method.name) {
            "onStateChanged" -> states += args[2] as RefreshState
            "equals" -> return@newProxyInstance self === args[0]
            "hashCode" -> return@newProxyInstance System.identityHashCode(self)
        }
        null
    } as OnMultiListener)
    dragDown(layout)
    layout.setOnMultiListener(null)
    return RefreshState.RefreshReleased in states
}

/** Types into a field that a user can see and that says by its hint what it takes. */
fun type(field: TextView, text: String) {
    if (!field.isShown || field.width == 0 || field.hint.isNullOrBlank()) throw AssertionError("no labelled field a user can see: $field")
    field.text = text
}

/** Logs in on the login screen as a user would; answers the Intent of the screen it goes on to. */
fun logIn(account: String, password: String): Intent {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    type(login.binding.etLoginUserCount, account)
    type(login.binding.etLoginPassword, password)
    tap(login.binding.cbLoginAgreement)
    tap(login.binding.btSignIn)
    return waitFor("the screen after login") { shadowOf(login).nextStartedActivity }
}
