/*
 * Callbacks for player state, current audio, progress and network changes; FloatActionController
 * delivers the first three to its one registered implementation.
 */
package com.eldanex.finance.component.audio.player.floatview

import com.eldanex.finance.component.audio.entry.AudioInfoEntry

interface AudioPlayerListener {
    fun playerStateChange(state: Int)

    fun playingAudioChanged(audioInfo: AudioInfoEntry?)

    fun updatePlayerProgress(position: Long, duration: Long, bufferPercentage: Int, progress: Int)

    fun netChangeListener(type: Int)
}
