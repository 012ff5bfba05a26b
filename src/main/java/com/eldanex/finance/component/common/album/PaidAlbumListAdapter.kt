/*
 * Supplies the two pages of the combined paid-album pager. Position 0 is a video album fragment
 * and position 1 an audio album fragment, both built once in init with HOME_PAID_ALBUM as their
 * type. titles is read by the same index as fragments, so both lists must keep the same order and
 * length.
 */
package com.eldanex.finance.component.common.album

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.eldanex.finance.component.audio.album.paid.PaidAudioAlbumFragment
import com.eldanex.finance.component.video.album.paid.PaidVideoAlbumFragment

class PaidAlbumListAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()
    private val titles = arrayListOf("视频", "音频")

    init {
        fragments.add(PaidVideoAlbumFragment.getInstance(PaidAlbumListActivity.HOME_PAID_ALBUM))
        fragments.add(PaidAudioAlbumFragment.getInstance(PaidAlbumListActivity.HOME_PAID_ALBUM))
    }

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
