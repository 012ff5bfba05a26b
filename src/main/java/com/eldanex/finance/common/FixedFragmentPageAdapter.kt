package com.eldanex.finance.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over a list of fragments. Each page hears setUserVisibleHint, which the lazy loading of
 * BaseFragment waits for. When the list is refilled and the adapter notified, the new fragments
 * replace the old ones: each page is known by its fragment, not by its position.
 */
class FixedFragmentPageAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun getItemPosition(any: Any): Int = fragments.indexOf(any).takeIf { it >= 0 } ?: POSITION_NONE
}
