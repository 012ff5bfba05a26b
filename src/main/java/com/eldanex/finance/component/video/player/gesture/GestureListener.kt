/*
 * Callbacks for player touch gestures: taps, horizontal drags, left- and right-side vertical drags
 * reporting start and current positions, and gesture end.
 */
package com.eldanex.finance.component.video.player.gesture

interface GestureListener {

    fun onSingleTap()

    fun onDoubleTap()

    fun onHorizontalDistance(downX: Float, nowX: Float)

    fun onLeftVerticalDistance(downY: Float, nowY: Float)

    fun onRightVerticalDistance(downY: Float, nowY: Float)

    fun onGestureEnd()
}
