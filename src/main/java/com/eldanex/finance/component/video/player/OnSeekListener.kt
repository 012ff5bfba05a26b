/*
 * Seek callbacks: one when a seek starts, one with the position when it ends.
 */
package com.eldanex.finance.component.video.player

interface OnSeekListener {
    fun onSeekStart()
    fun onSeekEnd(position: Int)
}
