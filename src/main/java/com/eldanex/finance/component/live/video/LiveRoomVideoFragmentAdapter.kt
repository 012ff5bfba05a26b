/*
 * Supplies the two pages of the room's video pager, each a LiveRoomVideoItemFragment built eagerly
 * in init with index 0 or 1 and the room id. The page count comes from the fragment list and
 * titles are looked up by the same index, so both lists must stay the same length.
 */
package com.eldanex.finance.component.live.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.live.video.item.LiveRoomVideoItemFragment

class LiveRoomVideoFragmentAdapter(fm: FragmentManager, roomId: Int) : FragmentPagerAdapter(fm) {

    private val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private val titles: ArrayList<String> = arrayListOf("最新", "最热")
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    init {
        fragments.add(LiveRoomVideoItemFragment.getInstance(0, roomId))
        fragments.add(LiveRoomVideoItemFragment.getInstance(1, roomId))
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
