/*
 * TextView helpers that build a lambda-based text watcher and set compound drawables, with every
 * side optional.
 */
package com.eldanex.module_common.utils.extension

import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.annotation.DrawableRes

// TextView 主要扩展 TextWatcher
inline fun TextView.addTextChangedListener(init: TextWatcherBridge.() -> Unit) {
    // The init block runs before registration, so its callbacks are in place before the first
    // edit.
    val bridge = TextWatcherBridge()
    bridge.init()
    addTextChangedListener(bridge)
}

/**
 * A resource id of 0 leaves that side empty.
 */
fun TextView.setDrawablesWithIntrinsicBounds(@DrawableRes left: Int = 0, @DrawableRes top: Int = 0, @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/**
 * A null drawable leaves that side empty.
 */
fun TextView.setDrawablesWithIntrinsicBounds(left: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
