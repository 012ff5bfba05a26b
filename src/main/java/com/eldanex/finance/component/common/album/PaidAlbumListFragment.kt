/*
 * Hosts the combined paid-album view: a pager filled by PaidAlbumListAdapter through
 * childFragmentManager, with the tab layout bound to that pager.
 */
package com.eldanex.finance.component.common.album

import com.eldanex.finance.databinding.FragmentPaidAlbumBinding
import com.eldanex.module_common.ui.BaseBindingFragment

class PaidAlbumListFragment : BaseBindingFragment<FragmentPaidAlbumBinding>() {

    override fun initViews() {
        super.initViews()
        val adapter = PaidAlbumListAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0
        // A limit of 2 covers both pages, so neither page is torn down when switching tabs.
        binding.viewPager.offscreenPageLimit = 2
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
