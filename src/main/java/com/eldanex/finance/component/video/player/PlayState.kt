/*
 * Three playback states: playing, paused and idle.
 */
package com.eldanex.finance.component.video.player

enum class PlayState {
    Playing, Paused, Idle
}
