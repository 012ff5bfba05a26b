/*
 * Supplies a view pager with three fixed pages for live, video and audio, each built once when the
 * adapter is created and returned by position, with a tab title for each position.
 */
package com.eldanex.finance.component.main.classes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.eldanex.finance.component.main.classes.audio.ClassAudioFragment
import com.eldanex.finance.component.main.classes.live.ClassLiveFragment
import com.eldanex.finance.component.main.classes.video.ClassVideoFragment

class HomeClassAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Titles pair with fragments by index, so reordering one list without the other mislabels the
     * tabs.
     */
    private val titles: ArrayList<String> = arrayListOf("直播", "视频", "音频")

    init {
        //直播
        fragments.add(ClassLiveFragment())
        //视频
        fragments.add(ClassVideoFragment())
        //音频
        fragments.add(ClassAudioFragment())
    }
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the same stored instance on every call for that position.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
