/*
 * Serves a fixed list of fragments and their matching titles to a view pager, one page for each
 * fragment.
 */
package com.eldanex.finance.component.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LiveRoomFragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * titles needs an entry for every fragment index, since positions run up to fragments.size -
     * 1.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

}
