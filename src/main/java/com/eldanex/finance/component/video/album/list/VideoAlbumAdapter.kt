package com.eldanex.finance.component.video.album.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Supplies two fixed pages to a ViewPager, each a VideoAlbumListFragment created up front with
 * index 0 or 1 and titled from the parallel titles array. The page count comes from titles, so
 * titles and fragments must stay the same length.
 */
class VideoAlbumAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private  val titles:Array<String> = arrayOf("火爆专区","精彩抢鲜")
    private val fragments = ArrayList<Fragment>()
    init{
        fragments.add(VideoAlbumListFragment.getInstance(0))
        fragments.add(VideoAlbumListFragment.getInstance(1))
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
