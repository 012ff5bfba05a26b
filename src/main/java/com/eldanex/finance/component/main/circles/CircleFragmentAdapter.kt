/*
 * Builds one CircleClassifyFragment for each tab when the adapter is created, and hands them to a
 * ViewPager through FragmentPagerAdapter. Page count and titles come straight from tabList, and
 * fragments come from fragmentList, both using the same index.
 */
package com.eldanex.finance.component.main.circles

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.circle.classify.CircleClassifyFragment
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.circle.entry.CircleTabItemEntry

class CircleFragmentAdapter(
    fm: FragmentManager, private val tabList: List<CircleTabItemEntry>,
    private val list: List<CircleInfoEntry>? = null
) : FragmentPagerAdapter(fm) {

    private val fragmentList = SparseArray<Fragment>()

    init {
        for (i in tabList.indices) {
            if (i == 0) {
                // Only the first tab receives the optional preloaded circle list; every later tab
                // is created from its id alone.
                fragmentList.put(i, CircleClassifyFragment.getInstance(tabList[i].id, list))
            } else {
                fragmentList.put(i, CircleClassifyFragment.getInstance(tabList[i].id))
            }
        }
    }

    override fun getCount(): Int {
        return tabList.size
    }

    override fun getItem(position: Int): Fragment {
        // SparseArray returns null for a missing key, but init fills every index below
        // tabList.size.
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabList[position].name
    }
}
