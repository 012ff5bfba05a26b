/*
 * Supplies the two order tabs, video and audio, to a ViewPager. Each tab's fragment is built once
 * when the adapter is created. Pages are then served by position from a fixed list.
 */
package com.eldanex.finance.component.user.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.user.order.audio.AudioOrderFragment
import com.eldanex.finance.component.user.order.video.VideoOrderFragment

internal class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Fragments are created up front in init, so getItem returns the same instances and never
     * builds new ones.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Titles must stay in the same order and count as fragments, because getCount uses titles.size
     * while getItem indexes fragments.
     */
    private val titles = arrayOf("视频", "音频")
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    init {
        fragments.add(VideoOrderFragment.getInstance())
        fragments.add(AudioOrderFragment.getInstance())
    }
}
