/*
 * Supplies one ClassAudioItemFragment per audio category to a ViewPager, with page titles taken
 * from the category names. Every fragment is created up front when the adapter is constructed.
 * getItem then simply indexes that list, so the page count always equals the number of categories.
 */
package com.eldanex.finance.component.main.classes.audio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.main.classes.audio.entry.classy.ClassifyAudioEntry
import com.eldanex.finance.component.main.classes.audio.item.ClassAudioItemFragment

class ClassAudioFragmentAdapter(
    fm: FragmentManager,
    private val classTabs: List<ClassifyAudioEntry>,
    datas: MutableList<AudioInfoEntry>? = null
) :
    FragmentStatePagerAdapter(fm) {
    private val fragments = arrayListOf<Fragment>()

    @Override
    override fun getCount() = classTabs.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Only the first category receives the preloaded audio list; the rest get just their category
     * entry.
     */
    init {
        classTabs.forEachIndexed { i, entry ->
            if (i == 0) {
                fragments.add(ClassAudioItemFragment.getInstance(entry, datas))
            } else {
                fragments.add(ClassAudioItemFragment.getInstance(entry))
            }
        }
    }

    @Override
    override fun getPageTitle(position: Int): CharSequence {
        // A missing name shows as an empty title.
        return classTabs[position].name?:""
    }

    @Override
    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
