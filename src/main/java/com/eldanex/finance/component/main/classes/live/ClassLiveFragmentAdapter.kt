/*
 * Supplies the pages for the live tab pager, one ClassLiveItemFragment per tab, created up front
 * in init from each tab's id. Only the first tab's fragment receives the preloaded rooms list.
 * Titles come from the tab names.
 */
package com.eldanex.finance.component.main.classes.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.classes.live.item.ClassLiveItemFragment

class ClassLiveFragmentAdapter(fm: FragmentManager, private val classTabs: List<ClassTabEntry>,
                               rooms: List<LiveRoomEntry>? = null):
    FragmentStatePagerAdapter(fm) {
    /**
     * Indices match classTabs, so getItem and getPageTitle at the same position refer to the same
     * tab.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    init {
        classTabs.forEachIndexed {
                position, _ ->
            if (position == 0) {
                fragments.add(ClassLiveItemFragment.getInstance(classTabs[position].id, rooms))
            } else {
                fragments.add(ClassLiveItemFragment.getInstance(classTabs[position].id))
            }
        }
    }

    override fun getCount(): Int {
        return classTabs.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return classTabs[position].name
    }

    override fun getItemPosition(any: Any): Int {
        // Every page reports as changed, so on notifyDataSetChanged the pager drops and rebuilds
        // all pages.
        return POSITION_NONE
    }
}
