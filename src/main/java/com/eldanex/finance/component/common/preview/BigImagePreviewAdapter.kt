/*
 * Builds one BigImagePreviewFragment for every url when it is constructed, each with the shared
 * fromType. It then serves them to the pager by position from that fixed list, so the page count
 * always equals the number of urls.
 */
package com.eldanex.finance.component.common.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 加载所有大图的Adapter。
 */
internal class BigImagePreviewAdapter(fm: FragmentManager, urls: Array<String>, fromType: String?) :
    FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()

    init {
        for (item in urls) {
            fragments.add(BigImagePreviewFragment.getInstance(item, fromType))
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
