/*
 * Pages two AudioAlbumListFragment instances, built in init for types 0 and 1, under two fixed tab
 * titles.
 */
package com.eldanex.finance.component.audio.album.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class AudiAlbumAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles = arrayOf(
        "火爆专区",
        "精彩抢鲜"
    )

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The page count comes from titles, so titles and fragments must stay the same length or
        // getItem goes out of range.
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    init {
        fragments.add(AudioAlbumListFragment.getInstance(0))
        fragments.add(AudioAlbumListFragment.getInstance(1))
    }
}
