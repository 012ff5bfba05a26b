/*
 * Serves the fixed pages and their titles to the ViewPager by position. titles needs at least as
 * many entries as fragments, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.eldanex.finance.component.lecture.home.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LectureVideoFragmentAdapter(fm: FragmentManager, val fragments: List<Fragment>, val titles: List<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
