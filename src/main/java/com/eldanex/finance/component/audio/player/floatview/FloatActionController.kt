/*
 * Relays player events to a single registered AudioPlayerListener and starts or stops
 * AudioFloatService. Registering replaces any earlier listener, and null unregisters it. Each
 * relay does nothing while no listener is set. The userList flag is stored by startFloatServer,
 * then read and cleared by the floating view's tap handler to decide whether the playlist is
 * passed on.
 */
package com.eldanex.finance.component.audio.player.floatview

import android.content.Context
import android.content.Intent

import com.eldanex.finance.component.audio.entry.AudioInfoEntry

object FloatActionController {
    private var mPlayerListener: AudioPlayerListener? = null
    fun playerStateChange(state: Int) {
        if (mPlayerListener != null) {
            mPlayerListener!!.playerStateChange(state)
        }
    }

    fun playingAudioChanged(audioInfo: AudioInfoEntry?) {
        if (mPlayerListener != null) {
            mPlayerListener!!.playingAudioChanged(audioInfo)
        }
    }

    fun registerPlayerListener(playerListener: AudioPlayerListener?) {
        mPlayerListener = playerListener
    }

    fun startFloatServer(context: Context, userList: Boolean) {
        this.userList = userList
        context.startService(Intent(context, AudioFloatService::class.java))
    }

    fun stopFloatServer(context: Context) {
        context.stopService(Intent(context, AudioFloatService::class.java))
    }

    fun updatePlayerProgress(position: Long, duration: Long, bufferPercentage: Int, progress: Int) {
        if (mPlayerListener != null) {
            mPlayerListener!!.updatePlayerProgress(position, duration, bufferPercentage, progress)
        }
    }

    @get:JvmName("isUserList")
    var userList: Boolean = false
}
