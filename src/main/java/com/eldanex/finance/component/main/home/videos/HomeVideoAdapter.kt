/*
 * Builds one list fragment per category tab, passing each tab's sort value, and uses the tab name
 * as the page title.
 */
package com.eldanex.finance.component.main.home.videos

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.main.home.videos.list.HomeVideosListFragment

class HomeVideoAdapter(fm: FragmentManager, private val tabList: MutableList<VideoClassifyEntry>) :
    FragmentPagerAdapter(fm) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Fragments are created once here, so getItem returns the same instance each time and the page
     * count is fixed at the tab count given at construction.
     */
    init {
        tabList.forEach {
            fragments.add(HomeVideosListFragment.getInstance(it.sort))
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null typeName gives an empty title rather than failing.
        return tabList[position].typeName ?: ""
    }
}
