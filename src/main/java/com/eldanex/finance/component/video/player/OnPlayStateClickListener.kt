/*
 * Single no-argument callback, onPlayStateClick, for play-state clicks.
 */
package com.eldanex.finance.component.video.player

interface OnPlayStateClickListener {
    fun onPlayStateClick()
}
