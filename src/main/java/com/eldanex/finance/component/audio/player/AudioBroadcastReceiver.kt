/*
 * Sends and receives the app's audio-control broadcasts. Each sender in the companion puts an
 * action code, and sometimes a Bundle holding the audio entry and seek progress, into an Intent
 * guarded by RECEIVER_PERMISSION. An instance registers a receiver that passes every intent with a
 * code on to a single listener. The listener is read when a broadcast arrives, not when the
 * receiver is registered. unregisterReceiver must be given the context that registerReceiver used.
 */
package com.eldanex.finance.component.audio.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import com.eldanex.finance.component.audio.entry.AudioInfoEntry

class AudioBroadcastReceiver {

    companion object {

        const val RECEIVER_PERMISSION = "com.eldanex.finance.permissions.RECEIVER"

        private const val RECEIVER_ACTION = "com.eldanex.finance.receiver.audio.action"

        private const val ACTION_CODE_KEY = "com.eldanex.finance.receiver.audio.action.code.key"

        const val ACTION_BUNDLEKEY = "com.eldanex.finance.receiver.audio.action.bundle.key"

        const val ACTION_DATA_KEY = "com.eldanex.finance.receiver.audio.action.data.key"

        const val ACTION_DATA_KEY_INT = "com.eldanex.finance.receiver.audio.action.data.key.int"

        const val ACTION_CODE_PLAY = 1

        const val ACTION_CODE_PAUSE = 2

        const val ACTION_CODE_PRE = 3

        const val ACTION_CODE_NEXT = 4

        const val ACTION_CODE_START_SEEK = 5

        const val ACTION_CODE_END_SEEK = 6

        const val ACTION_CODE_INIT = 7

        const val ACTION_CODE_RELEASE = 8

        /**
         * Sends only the action code, with no Bundle attached.
         */
        fun sendReceiver(context: Context, code: Int) {
            sendReceiver(context, code, null, null)
        }

        /**
         * The Bundle is attached only when bundleKey is non-empty and bundleValue is non-null, so
         * otherwise the intent carries just the code. FLAG_INCLUDE_STOPPED_PACKAGES lets packages
         * in the stopped state receive it, and the permission argument limits delivery to
         * receivers that hold RECEIVER_PERMISSION.
         */
        fun sendReceiver(context: Context, code: Int, bundleKey: String?, bundleValue: Bundle?) {
            val intent = Intent(RECEIVER_ACTION)
            intent.putExtra(ACTION_CODE_KEY, code)
            if (!TextUtils.isEmpty(bundleKey) && bundleValue != null) {
                intent.putExtra(bundleKey, bundleValue)
            }
            intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            context.sendBroadcast(intent, RECEIVER_PERMISSION)
        }

        /**
         * The entry sits under ACTION_DATA_KEY inside a Bundle stored under ACTION_BUNDLEKEY. A
         * receiver reads it with getBundleExtra(ACTION_BUNDLEKEY) and then
         * getSerializable(ACTION_DATA_KEY). A null audioInfo is still sent.
         */
        fun sendPlayReceiver(context: Context, audioInfo: AudioInfoEntry?) {
            val bundle = Bundle()
            bundle.putSerializable(ACTION_DATA_KEY, audioInfo)
            sendReceiver(context, ACTION_CODE_PLAY, ACTION_BUNDLEKEY, bundle)
        }

        fun sendPlayPauseReceiver(context: Context) {
            sendReceiver(context, ACTION_CODE_PAUSE, null, null)
        }

        fun sendPlayPreReceiver(context: Context, audioInfo: AudioInfoEntry?) {
            val bundle = Bundle()
            bundle.putSerializable(ACTION_DATA_KEY, audioInfo)
            sendReceiver(context, ACTION_CODE_PRE, ACTION_BUNDLEKEY, bundle)
        }

        fun sendPlayNextReceiver(context: Context, audioInfo: AudioInfoEntry?) {
            val bundle = Bundle()
            bundle.putSerializable(ACTION_DATA_KEY, audioInfo)
            sendReceiver(context, ACTION_CODE_NEXT, ACTION_BUNDLEKEY, bundle)
        }

        fun sendPlayStartSeekReceiver(context: Context) {
            sendReceiver(context, ACTION_CODE_START_SEEK, null, null)
        }

        /**
         * The progress goes in the same Bundle as the entry, under ACTION_DATA_KEY_INT.
         */
        fun sendPlayEndSeekReceiver(context: Context, progress: Int, audioInfo: AudioInfoEntry?) {
            val bundle = Bundle()
            bundle.putSerializable(ACTION_DATA_KEY, audioInfo)
            bundle.putInt(ACTION_DATA_KEY_INT, progress)
            sendReceiver(context, ACTION_CODE_END_SEEK, ACTION_BUNDLEKEY, bundle)
        }

        fun sendReleasePlayReceiver(context: Context) {
            sendReceiver(context, ACTION_CODE_RELEASE, null, null)
        }

        fun sendInitPlayReceiver(context: Context, audioInfo: AudioInfoEntry?) {
            val bundle = Bundle()
            bundle.putSerializable(ACTION_DATA_KEY, audioInfo)
            sendReceiver(context, ACTION_CODE_INIT, ACTION_BUNDLEKEY, bundle)
        }
    }

    /**
     * Holds the receiver from the latest registerReceiver call, which unregisterReceiver uses.
     */
    private var mBroadcastReceiver: BroadcastReceiver? = null

    private var mIntentFilter: IntentFilter? = IntentFilter()
    private var mReceiverListener: ((intent: Intent, actionCode: Int) -> Unit)? = null

    /**
     * The filter matches only RECEIVER_ACTION.
     */
    init {
        mIntentFilter!!.addAction(RECEIVER_ACTION)
    }

    fun registerReceiver(context: Context) {
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (mReceiverListener != null) {
                    // -1 marks a missing code, and every defined code is from 1 to 8, so an intent
                    // without ACTION_CODE_KEY is dropped.
                    val actionCode = intent.getIntExtra(ACTION_CODE_KEY, -1)
                    if (actionCode != -1) {
                        mReceiverListener?.invoke(intent, actionCode)
                    }
                }
            }
        }
        // Requires the broadcasting side to hold RECEIVER_PERMISSION.
        context.registerReceiver(
                mBroadcastReceiver, mIntentFilter, RECEIVER_PERMISSION, null
        )
    }

    /**
     * Does nothing if registerReceiver was never called, and it does not clear the stored
     * reference.
     */
    fun unregisterReceiver(context: Context) {
        mBroadcastReceiver?.let {
            context.unregisterReceiver(it)
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setReceiverListener(listener: (intent: Intent, actionCode: Int) -> Unit) {
        mReceiverListener = listener
    }
}
