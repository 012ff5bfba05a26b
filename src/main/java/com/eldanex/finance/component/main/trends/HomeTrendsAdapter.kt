/*
 * Supplies a pager with two trend list pages, built once in the constructor, and the tab titles
 * that share their positions.
 */
package com.eldanex.finance.component.main.trends

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.main.trends.item.HomeTrendsItemFragment

class HomeTrendsAdapter(fm: FragmentManager): FragmentPagerAdapter(fm){
    private val fragments = ArrayList<Fragment>()
    private val titles = arrayListOf("最新","最热")

    init {
        // Position 0 holds the page made with argument 1 and position 1 the one made with 2, so
        // titles must keep this same order.
        fragments.add(HomeTrendsItemFragment.getInstance(1))
        fragments.add(HomeTrendsItemFragment.getInstance(2))
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
