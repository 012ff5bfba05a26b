/*
 * Supplies the home pager with four child fragments and their titles, matched by index. The
 * fragments are created once in init, so getItem returns the same instance each time for a
 * position. Any position outside 0 to 3 throws from the list lookup.
 */
package com.eldanex.finance.component.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.eldanex.finance.component.main.home.follow.HomeFollowFragment
import com.eldanex.finance.component.main.home.live.HomeLiveFragment
import com.eldanex.finance.component.main.home.recommend.HomeRecommendFragment
import com.eldanex.finance.component.main.home.videos.HomeVideoFragment

class HomeFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Must stay in the same order as the fragments added in init, since both are read by the same
     * position.
     */
    private val titles = arrayListOf("关注", "推荐", "直播", "小视频")

    init {
        fragments.add(HomeFollowFragment())
        fragments.add(HomeRecommendFragment())
        fragments.add(HomeLiveFragment())
        fragments.add(HomeVideoFragment())
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
