/*
 * Shows a heart burst where the user touches. showLoveView adds an ImageView near the touch point
 * and plays one AnimatorSet built from the small factory methods, each of which returns a
 * configured ObjectAnimator. The view is removed when the set ends. All animators in the set start
 * together, so only their start delays order the steps: pop in, settle, then rise, fade and grow.
 */
package com.eldanex.finance.component.video.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eldanex.finance.R
import kotlin.random.Random

class LoveView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var mContext: Context? = null
    /**
     * Tilt angles in degrees; each heart takes one at random.
     */
    var num = floatArrayOf(-35f, -25f, 0f, 25f, 35f)
    fun alphaAni(
            view: View,
            from: Float, to: Float, time: Long,
            delayTime: Long
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        animator.interpolator = LinearInterpolator()
        animator.duration = time
        animator.startDelay = delayTime
        return animator
    }

    fun rotation(
            view: View,
            time: Long, delayTime: Long, vararg values: Float
    ): ObjectAnimator {
        val rotation = ObjectAnimator.ofFloat(view, "rotation", *values)
        rotation.duration = time
        rotation.startDelay = delayTime
        // Identity interpolator, so the rotation is linear; with the zero duration used below, the
        // tilt is applied at once.
        rotation.interpolator = TimeInterpolator { it }
        return rotation
    }

    /**
     * propertyName must name a float setter on View such as "scaleX"; ObjectAnimator looks the
     * setter up by that name.
     */
    fun scaleAni(
            view: View,
            propertyName: String,
            from: Float, to: Float,
            time: Long,
            delayTime: Long
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, propertyName, from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    fun showLoveView(event: MotionEvent) {
        val iv = ImageView(context)
        // A fixed 300x300 px image, pinned to the parent's left and top by margins. A tap at (500,
        // 800) gives margins 350 and 570, so the image is centred horizontally on the tap and sits
        // with the tap 80 px below its centre.
        val layoutParams = LayoutParams(300, 300)
        layoutParams.leftToLeft = 0
        layoutParams.topToTop = 0
        layoutParams.leftMargin = (event.x - 150).toInt()
        layoutParams.topMargin = (event.y - 230).toInt()
        iv.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.img_player_favourite)
        )
        iv.layoutParams = layoutParams
        addView(iv)
        val animatorSet = AnimatorSet()
        // Timeline in ms: 0–100 shrink from 2x to 0.9x and fade in; 150–200 settle to 1x; 400–700
        // fade out; 400–1100 grow to 3x; 400–1200 rise 600 px. The set ends at 1200 ms.
        animatorSet.play(scaleAni(iv, "scaleX", 2.0f, 0.9f, 100, 0))
                .
                with(scaleAni(iv, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(rotation(iv, 0, 0, num[Random.nextInt(4)]))
                .with(alphaAni(iv, 0.0f, 1.0f, 100, 0))
                .with(scaleAni(iv, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(scaleAni(iv, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(iv, 0.0f, -600f, 800, 400))
                .with(alphaAni(iv, 1.0f, 0.0f, 300, 400))
                .with(scaleAni(iv, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(scaleAni(iv, "scaleY", 1.0f, 3.0f, 700, 400))
        animatorSet.start()
        // The listener is still called although it is added after start(), because the set runs on
        // later frames. removeViewInLayout drops the heart without requesting a new layout pass.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeViewInLayout(iv)
            }
        })


    }

    /**
     * Unlike the other factories, this one takes the duration before the end value.
     */
    fun translationX(
            view: View,
            from: Float, time: Long,
            to: Float, delayTime: Long
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", from, to)
        animator.startDelay = delayTime
        animator.duration = time
        animator.interpolator = LinearInterpolator()
        return animator
    }


    fun translationY(
            view: View, from: Float, to: Float,
            time: Long, delayTime: Long
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationY", from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }


    private val mHits = LongArray(2)
}
