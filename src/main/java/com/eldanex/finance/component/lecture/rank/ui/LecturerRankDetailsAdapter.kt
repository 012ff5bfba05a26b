/*
 * Supplies the ranking pages, one LecturerRankFragment per title, all built once in init with the
 * title's index as its type, so position, tab title and fragment type always match.
 */
package com.eldanex.finance.component.lecture.rank.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 描述：导师详情适配器
 */
class LecturerRankDetailsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("最受欢迎", "观点最热")
    private val fragments = ArrayList<Fragment>()

    init {
        for (index in titles.indices) {
            fragments.add(LecturerRankFragment.getInstance(index))
        }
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
