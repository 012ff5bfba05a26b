package com.eldanex.module_common.utils.extension

import androidx.viewpager.widget.ViewPager

// ViewPager.OnPageChangeListener 简化扩展
class OnPageChangeListenerBridge : ViewPager.OnPageChangeListener {
    private var onPageSelected: ((Int) -> Unit)? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    fun onPageSelected(listener: (Int) -> Unit) {
        onPageSelected = listener
    }
}
