/*
 * Provides the subscription screen's two pages: the video album fragment at position 0 and the
 * audio album fragment at position 1. Tab titles come from a list kept in the same order.
 */
package com.eldanex.finance.component.user.subscribe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.eldanex.finance.component.user.subscribe.audio.MySubAudioAlbumFragment
import com.eldanex.finance.component.user.subscribe.video.MySubVideoAlbumFragment

class SubscribeAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Titles are looked up by page position, so they must stay in the same order as the fragments
     * added in init.
     */
    private val titles: ArrayList<String> = arrayListOf("视频","音频")
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Initializers run in declaration order, so fragments is already an empty list when this block
     * adds to it.
     */
    init {
        fragments.add(MySubVideoAlbumFragment())
        fragments.add(MySubAudioAlbumFragment())
    }
}
