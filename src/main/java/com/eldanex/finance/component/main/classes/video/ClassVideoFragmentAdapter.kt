/*
 * Builds one pager fragment per classification tab eagerly at construction and hands them back by
 * position, with each tab's typeName as its page title. Only the first tab's fragment is created
 * with the preloaded video list.
 */
package com.eldanex.finance.component.main.classes.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyVideoEntry
import com.eldanex.finance.component.main.classes.video.item.ClassVideoItemFragment
import com.eldanex.finance.component.video.entry.VideoInfoEntry

class ClassVideoFragmentAdapter constructor(
    fm: FragmentManager,
    private val classTabs: List<ClassifyVideoEntry>,
    datas: MutableList<VideoInfoEntry>? = null
) : FragmentStatePagerAdapter(fm) {

    /**
     * Holds exactly one fragment per entry of classTabs in the same order, so getItem can index it
     * directly with the pager position.
     */
    private val fragments = ArrayList<Fragment>()

    init {
        // Only the first tab receives the preloaded data
        classTabs.forEachIndexed { index, classifyVideoEntry ->
            if (index == 0) {
                // The first tab gets datas as given, which may be null when nothing was preloaded.
                fragments.add(ClassVideoItemFragment.getInstance(classifyVideoEntry, datas))
            } else {
                fragments.add(ClassVideoItemFragment.getInstance(classifyVideoEntry))
            }
        }
    }

    override fun getCount(): Int = classTabs.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getPageTitle(position: Int): CharSequence {
        // A tab with a null typeName shows an empty title instead of failing.
        return classTabs[position].typeName ?: ""
    }

    override fun getItemPosition(any: Any): Int {
        // Returning POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so pages are rebuilt from getItem.
        return PagerAdapter.POSITION_NONE
    }
}
