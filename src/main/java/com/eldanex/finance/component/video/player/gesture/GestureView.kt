/*
 * Turns touches on the player into single taps, double taps and drags, and forwards them to one
 * GestureListener. The touch listener feeds every event to a GestureDetector. The first scroll of
 * a gesture fixes its kind in mDrag, and an up or cancel event ends the gesture and clears mDrag.
 * Visibility follows the ViewAction calls.
 */
package com.eldanex.finance.component.video.player.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.eldanex.finance.component.video.player.GGScreenMode
import com.eldanex.finance.component.video.player.HideType
import com.eldanex.finance.component.video.player.ViewAction
import kotlin.math.abs

/**
 * The player's touch layer: taps, double taps, and drags across (seek) or up and down on the
 * left (brightness) or right (volume) half, reported from where the finger went down.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class GestureView(context: Context) : View(context), ViewAction {

    /**
     * Kind of the current drag; None between gestures and before the first scroll.
     */
    private enum class Drag { None, Horizontal, Left, Right }

    private var mListener: GestureListener? = null
    private var mDrag = Drag.None
    private var mHideType: HideType? = null

    private val mDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        // Fires only once a double tap is ruled out, so a double tap produces no single tap.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mListener?.onSingleTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            mListener?.onDoubleTap()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Without the down event there is no start point, so the scroll is ignored.
            val down = e1 ?: return false
            if (mDrag == Drag.None) {
                mDrag = when {
                    // Chosen once per gesture, and ties go horizontal. Otherwise the side where
                    // the finger went down decides, so on a 1000-pixel-wide view a vertical drag
                    // starting at x 300 is Left.
                    abs(e2.x - down.x) >= abs(e2.y - down.y) -> Drag.Horizontal
                    down.x < width / 2f -> Drag.Left
                    else -> Drag.Right
                }
            }
            when (mDrag) {
                // The start and current coordinates are passed, not the step distance, so the
                // listener sees the whole drag.
                Drag.Horizontal -> mListener?.onHorizontalDistance(down.x, e2.x)
                Drag.Left -> mListener?.onLeftVerticalDistance(down.y, e2.y)
                Drag.Right -> mListener?.onRightVerticalDistance(down.y, e2.y)
                Drag.None -> {}
            }
            return true
        }
    })

    init {
        setOnTouchListener { _, event ->
            mDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // A plain tap ends without onGestureEnd, since no drag kind was set.
                if (mDrag != Drag.None) mListener?.onGestureEnd()
                mDrag = Drag.None
            }
            // Every touch is consumed, so views beneath get none.
            true
        }
    }

    fun setOnGestureListener(listener: GestureListener?) {
        mListener = listener
    }

    override fun setScreenModeStatus(mode: GGScreenMode) {}

    override fun show() {
        // The end of the video hides the layer for good until it is reset.
        if (mHideType == HideType.End) return
        visibility = VISIBLE
    }

    override fun hide(hideType: HideType) {
        if (mHideType != HideType.End) mHideType = hideType
        visibility = GONE
    }

    override fun reset() {
        mHideType = null
        mDrag = Drag.None
        visibility = VISIBLE
    }

    fun release() {
        mListener = null
    }
}
