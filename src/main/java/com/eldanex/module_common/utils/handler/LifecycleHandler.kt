package com.eldanex.module_common.utils.handler

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * A main-thread Handler that drops its pending messages and callbacks when its owner is destroyed.
 */
class LifecycleHandler(owner: LifecycleOwner, callback: ((Message) -> Boolean)? = null) :
    Handler(Looper.getMainLooper(), callback?.let { Callback(it) }), LifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        removeCallbacksAndMessages(null)
    }
}
