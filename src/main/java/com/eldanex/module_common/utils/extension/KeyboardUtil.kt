/*
 * Shows and hides the soft keyboard for a view, or for an activity's focused view, falling back to
 * its decor view when nothing has focus.
 */
package com.eldanex.module_common.utils.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    private fun manager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun showKeyboard(view: View) {
        // The input method serves the focused view, so focus comes first.
        view.requestFocus()
        manager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        manager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(activity: Activity) {
        (activity.currentFocus ?: activity.window.decorView).let { showKeyboard(it) }
    }

    fun hideKeyboard(activity: Activity) {
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }
}
