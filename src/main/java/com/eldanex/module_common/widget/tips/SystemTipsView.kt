/*
 * Shows a tip banner inside a BaseActivity that slides down on entry and is removed after a
 * countdown, a tap or a swipe. showTips runs enterAnimator and starts a countdown whose finish
 * runs downAnimator. Touches reach mOnGestureListener through onTouchEvent and the
 * GestureDetector. Every exit animator shares mAnimatorListener, which hides the view and asks the
 * activity, if still referenced, to drop it via reMoveTipsView. isGestureEnable is false during
 * entry and after any exit starts, so later gestures cannot start a second exit; content and click
 * handling are delegated to the optional SystemTipsOption.
 */
package com.eldanex.module_common.widget.tips

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.eldanex.module_common.R
import com.eldanex.module_common.ui.BaseActivity
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.lib_base.log.LogUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@SuppressLint("ObjectAnimatorBinding", "ViewConstructor")
class SystemTipsView(
    mContext: BaseActivity,
    private var systemTips: SystemTips,
    private val options: SystemTipsOption?
) :
    FrameLayout(mContext) {
    /**
     * Half of the dp_80 dimension in pixels, e.g. 160 gives 80; enterAnimator moves the view down
     * by this much and downAnimator brings it back to 0.
     */
    private val paddingBottomPx = getResDimenPx(R.dimen.dp_80)/2
    /**
     * Held weakly so a tip still animating or counting down does not keep the activity alive;
     * cleared on detach.
     */
    private val activityWeek = WeakReference(mContext)

    init {
        // Runs before the properties declared below are initialised, so the option's
        // initSystemView cannot rely on them.
        initView(systemTips)
    }

    /**
     * Horizontal exits slide the view a full screen width right here, or left in leftAnimator;
     * both end in mAnimatorListener.
     */
    private val rightAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "translationX", 0f, getScreenWidth().toFloat()).apply {
            addListener(mAnimatorListener)
            duration = 500
        }
    }
    private val leftAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "translationX", 0f, -getScreenWidth().toFloat()).apply {
            addListener(mAnimatorListener)
            duration = 500
        }
    }
    /**
     * Animates from paddingBottomPx back to 0, reversing enterAnimator's offset, then removes the
     * tip when it ends.
     */
    private val downAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "translationY", paddingBottomPx.toFloat(), 0f).apply {
            addListener(mAnimatorListener)
            duration = 500
        }
    }
    /**
     * The only animator using mEnterAnimatorListener, so finishing it never removes the view.
     */
    private val enterAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "translationY", 0f, paddingBottomPx.toFloat()).apply {
            addListener(mEnterAnimatorListener)
            duration = 500
        }
    }
    /**
     * Auto-dismiss timer from showTips; every gesture exit cancels it first so its onFinish cannot
     * start downAnimator again.
     */
    private var countDownByFlow: Job?=null


    /**
     * Blocks swipes and taps while the tip is entering.
     */
    private val mEnterAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            isGestureEnable = false
        }

        override fun onAnimationEnd(animation: Animator) {
            isGestureEnable = true
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }
    /**
     * Read by onSingleTapUp and onScroll; set false by entry start, each exit and the timer, and
     * true only when entry ends.
     */
    private var isGestureEnable = true

    private val mAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Hidden at once so the view is gone even when the activity reference is cleared and
            // reMoveTipsView is skipped.
            visibility = GONE
            activityWeek.get()?.reMoveTipsView()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    private val mOnGestureListener: GestureDetector.OnGestureListener = object : GestureDetector.OnGestureListener {
        private var mXDown = 0f
        override fun onDown(e: MotionEvent): Boolean {
            LogUtils.logInfo("onDown")
            mXDown = e.x
            // Returning true for the down event keeps the detector receiving the rest of the
            // gesture, which onScroll and onSingleTapUp need.
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            LogUtils.logInfo("onShowPress")
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            LogUtils.logInfo("onSingleTapUp")
            if (!isGestureEnable) {
                return false
            }
            // The timer is cancelled and gestures are locked before options are notified, so a
            // repeated tap during the exit is ignored.
            countDownByFlow?.cancel()
            downAnimator.start()
            isGestureEnable = false
            onTipsClick()
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isGestureEnable) {
                return false
            }
            // distanceX is the previous x minus the current x, so a finger moving from x=300 to
            // x=280 gives 20 and slides the tip left; equal magnitudes take the vertical branch.
            return if (abs(distanceX) > abs(distanceY)) {
                if (distanceX > 0) {
                    countDownByFlow?.cancel()
                    leftAnimator.start()
                } else {
                    countDownByFlow?.cancel()
                    rightAnimator.start()
                }
                isGestureEnable = false
                true
            } else {
                // Any mainly vertical scroll, up or down, dismisses with downAnimator.
                countDownByFlow?.cancel()
                downAnimator.start()
                isGestureEnable = false

                true
            }
        }

        override fun onLongPress(e: MotionEvent) {

            LogUtils.logInfo("onLongPress")
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            LogUtils.logInfo("onFling")
            // Returns false; exits are chosen in onScroll.
            return false
        }
    }
    private val mGestureDetector: GestureDetector = GestureDetector(mContext, mOnGestureListener)

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(systemTips: SystemTips) {
        this.options?.initSystemView(systemTips,this);


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared before the cancels because cancelling a running animator also calls
        // onAnimationEnd, which then finds no activity and skips reMoveTipsView.
        activityWeek.clear()
        downAnimator.cancel()
        enterAnimator.cancel()
        rightAnimator.cancel()
        leftAnimator.cancel()
    }

    fun onTipsClick() {
        this.options?.onTipsClick(systemTips)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes through the detector, and its result decides whether this view consumes
        // the event.
        return mGestureDetector.onTouchEvent(event)
    }

    fun showTips(){
        enterAnimator.start()
        // Dropping any earlier timer keeps a single pending auto-dismiss when showTips is called
        // again.
        if (countDownByFlow!=null){
            countDownByFlow?.cancel()
            countDownByFlow=null
        }
         // The onFinish block locks gestures and runs downAnimator, removing the tip without user
         // input.
         countDownByFlow= countDownByFlow(5, CoroutineScope(Dispatchers.Main), onFinish = {
            isGestureEnable = false
            downAnimator.start()
        })
    }
}
