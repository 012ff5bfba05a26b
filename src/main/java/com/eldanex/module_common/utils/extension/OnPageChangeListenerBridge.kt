/*
 * Lets a caller register one lambda per ViewPager page event; each interface callback forwards its
 * arguments to the stored lambda, and an event with no lambda set is ignored.
 */
package com.eldanex.module_common.utils.extension

import androidx.viewpager.widget.ViewPager

/** A ViewPager page listener set up with lambdas, like TextWatcherBridge. */
class OnPageChangeListenerBridge : ViewPager.OnPageChangeListener {

    /**
     * Each stays null until its registration method is called.
     */
    private var selected: ((Int) -> Unit)? = null
    private var scrolled: ((Int, Float, Int) -> Unit)? = null
    private var stateChanged: ((Int) -> Unit)? = null

    /**
     * Registering again replaces the previous lambda; there is one slot per event.
     */
    fun onPageSelected(listener: (position: Int) -> Unit) {
        selected = listener
    }

    fun onPageScrolled(listener: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
        scrolled = listener
    }

    fun onPageScrollStateChanged(listener: (state: Int) -> Unit) {
        stateChanged = listener
    }

    override fun onPageSelected(position: Int) {
        selected?.invoke(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        stateChanged?.invoke(state)
    }
}
