/*
 * Adapts Animation.AnimationListener to optional lambdas: the one-argument setters store a
 * callback, and the matching interface overrides invoke it when the animation reports that event.
 */
package com.eldanex.module_common.utils.extension

import android.view.animation.Animation

class AnimationListenerBridge : Animation.AnimationListener {
    /**
     * Each callback stays null until set, so unset events are ignored; calling a setter again
     * replaces the earlier lambda.
     */
    private var animationEnd: (() -> Unit)? = null
    private var animationRepeat: (() -> Unit)? = null
    private var animationStart: (() -> Unit)? = null

    fun onAnimationEnd(listener: () -> Unit) {
        this.animationEnd = listener
    }

    fun onAnimationRepeat(listener: () -> Unit) {
        this.animationRepeat = listener
    }

    fun onAnimationStart(listener: () -> Unit) {
        this.animationStart = listener
    }

    override fun onAnimationEnd(animation: Animation?) {
        animationEnd?.invoke()
    }


    override fun onAnimationRepeat(animation: Animation?) {
        animationRepeat?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
        animationStart?.invoke()
    }
}
