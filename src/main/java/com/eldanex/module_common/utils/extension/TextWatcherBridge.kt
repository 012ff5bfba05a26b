/*
 * Adapts TextWatcher to optional lambdas. The three registration functions store callbacks, and
 * each overridden watcher method forwards its event to the stored callback or does nothing when
 * none is set.
 */
package com.eldanex.module_common.utils.extension

import android.text.Editable
import android.text.TextWatcher

// TextWatcher 简化扩展
class TextWatcherBridge : TextWatcher {
    /**
     * These fields share names with the functions below. Calls resolve by parameter types, so
     * invoke reaches the stored lambda.
     */
    private var afterTextChanged: ((Editable) -> Unit)? = null
    private var beforeTextChanged: ((CharSequence, Int, Int, Int) -> Unit)? = null
    private var onTextChanged: ((CharSequence, Int, Int, Int) -> Unit)? = null

    override fun afterTextChanged(s: Editable) {
        afterTextChanged?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        this.beforeTextChanged?.invoke(s, start, count, after)
    }

    /**
     * The argument order here is start, before, count, which differs from beforeTextChanged. Both
     * are forwarded unchanged.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        this.onTextChanged?.invoke(s, start, before, count)
    }

    /**
     * Calling this again replaces the earlier listener, so each event holds at most one callback.
     */
    fun afterTextChanged(listener: (Editable) -> Unit) {
        afterTextChanged = listener
    }

    fun beforeTextChanged(listener: (CharSequence, Int, Int, Int) -> Unit) {
        this.beforeTextChanged = listener
    }

    fun onTextChanged(listener: (CharSequence, Int, Int, Int) -> Unit) {
        this.onTextChanged = listener
    }
}
