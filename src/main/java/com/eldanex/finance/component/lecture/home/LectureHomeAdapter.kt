/*
 * Serves a fixed set of pages to a pager, pairing fragments and titles by index. titles must be at
 * least as long as fragments, or getPageTitle throws.
 */
package com.eldanex.finance.component.lecture.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LectureHomeAdapter(fm: FragmentManager, val fragments: List<Fragment>, val titles: List<String>) :
    FragmentPagerAdapter(fm) {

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
