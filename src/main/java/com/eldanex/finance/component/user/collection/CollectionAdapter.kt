/*
 * Feeds a ViewPager three collection pages (live, video and audio), which are created once in init
 * and kept for the adapter's lifetime. getItem and getPageTitle read the same position, so the
 * fragments list and titles must stay in the same order.
 */
package com.eldanex.finance.component.user.collection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.eldanex.finance.component.user.collection.audio.MyCollectionAudioFragment
import com.eldanex.finance.component.user.collection.live.MyCollectionLiveFragment
import com.eldanex.finance.component.user.collection.video.MyCollectionVideoFragment

class CollectionAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()
    /**
     * Tab labels, indexed in step with fragments: 0 is the live page, 1 the video page and 2 the
     * audio page.
     */
    private val titles = arrayListOf("直播", "视频", "音频")

    init {
        fragments.add(MyCollectionLiveFragment())
        fragments.add(MyCollectionVideoFragment())
        fragments.add(MyCollectionAudioFragment())
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles.get(position)
    }
}
