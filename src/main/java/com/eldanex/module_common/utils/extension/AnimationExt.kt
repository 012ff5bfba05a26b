/*
 * Adds a builder-style setAnimationListener that fills an AnimationListenerBridge with lambdas,
 * then attaches it.
 */
package com.eldanex.module_common.utils.extension

import android.view.animation.Animation

/**
 * 调用方法
 * webpageView.animation.setAnimationListener {
 *     onAnimationEnd {
 *         Log.d("TAG","动画加载完成")
 *     }
 * }
 */
inline fun Animation.setAnimationListener(
        init: AnimationListenerBridge.() -> Unit
) {
    // Attaching replaces any listener the animation already had.
    val animationListener = AnimationListenerBridge().also(init)
    this.setAnimationListener(animationListener)
}
