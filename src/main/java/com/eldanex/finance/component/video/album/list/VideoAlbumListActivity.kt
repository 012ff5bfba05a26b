/*
 * Hosts the two album-list pages in a ViewPager with a tab strip and opens on the tab passed by
 * startActivity.
 */
package com.eldanex.finance.component.video.album.list

import android.content.Context
import android.content.Intent
import com.eldanex.finance.databinding.ActivityAlbumListBinding
import com.eldanex.module_common.ui.BaseBindingActivity

class VideoAlbumListActivity : BaseBindingActivity<ActivityAlbumListBinding>() {
    companion object {
        fun startActivity(context: Context, tabPosition: Int) {
            val intent = Intent(context, VideoAlbumListActivity::class.java)
            // Same key that initViews reads; when it is absent, the first tab is shown.
            intent.putExtra("album_list_POSTION", tabPosition)
            context.startActivity(intent)
        }
    }

    private var tabPosition = 0
    override fun initViews() {
        super.initViews()
        tabPosition = intent.getIntExtra("album_list_POSTION", 0)
        var adapter = VideoAlbumAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        // The tab strip is bound after the adapter is set, so it can read the page count and
        // titles.
        binding.tab.setViewPager(binding.viewPager)
        // ViewPager clamps an out-of-range position to the valid pages.
        binding.viewPager.currentItem = tabPosition
        // Keeps both pages alive when switching tabs.
        binding.viewPager.offscreenPageLimit = 2
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

}
