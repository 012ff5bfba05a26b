/*
 * Main-looper Handler that passes each message to the given callback only while the weakly held
 * object from construction is still reachable; after it is collected, messages are silently
 * dropped.
 */
package com.eldanex.finance.component.audio.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakRefHandler<T> constructor(t: T, private val mCallback: Handler.Callback?) :
        Handler(Looper.getMainLooper()) {

    private val mWeakReference: WeakReference<T> = WeakReference(t)

    private val isAlive: Boolean
        get() = mWeakReference.get() != null

    override fun handleMessage(msg: Message) {
        if (isAlive) {
            mCallback?.handleMessage(msg)
        }
    }
}
