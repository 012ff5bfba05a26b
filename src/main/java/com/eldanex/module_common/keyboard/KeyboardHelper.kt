package com.eldanex.module_common.keyboard

import android.app.Activity

import com.eldanex.lib_base.keyboard.KeyboardHeightObserver

/** Tells a listener when the soft keyboard shows or hides in an activity, with its height. */
object KeyboardHelper {

    interface KeyboardListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    fun addListener(activity: Activity, listener: KeyboardListener) {
        KeyboardHeightObserver.observe(activity, object : KeyboardHeightObserver.HeightChangeListener {
            override fun onKeyboardShown(keyboardHeight: Int) = listener.keyBoardShow(keyboardHeight)

            override fun onKeyboardHidden(keyboardHeight: Int) = listener.keyBoardHide(keyboardHeight)
        })
    }
}
