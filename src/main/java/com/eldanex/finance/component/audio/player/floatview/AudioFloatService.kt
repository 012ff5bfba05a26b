/*
 * Keeps the floating audio bar alive for as long as this started service runs. Creating the
 * service registers it as the sole listener of FloatActionController and adds the window.
 * Destroying it unregisters the listener and removes the window. Each player event it receives is
 * passed unchanged to FloatWindowManager, which updates the view, and network changes are ignored.
 * Binding is not supported, so the service is only started and stopped.
 */
package com.eldanex.finance.component.audio.player.floatview

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.player.AudioPlayerManager

class AudioFloatService : Service(), AudioPlayerListener {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        ///注册监听播放器
        FloatActionController.registerPlayerListener(this)
        ///创建悬浮框
        FloatWindowManager.createFloatWindow(this)
        FloatWindowManager.playingAudioChanged(AudioPlayerManager.playAudio)
    }

    override fun onDestroy() {
        super.onDestroy()
        FloatActionController.registerPlayerListener(null)
        FloatWindowManager.removeFloatWindowManager()
    }

    override fun playerStateChange(state: Int) {
        FloatWindowManager.playerStateChange(state)
    }

    override fun updatePlayerProgress(position: Long, duration: Long, bufferPercentage: Int, progress: Int) {
        FloatWindowManager.updatePlayerProgress(position, duration, bufferPercentage, progress)
    }

    override fun netChangeListener(type: Int) {

    }

    override fun playingAudioChanged(audioInfo: AudioInfoEntry?) {
        FloatWindowManager.playingAudioChanged(audioInfo)
    }

}
