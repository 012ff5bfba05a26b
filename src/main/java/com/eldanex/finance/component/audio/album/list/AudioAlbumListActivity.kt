/*
 * Hosts the two-tab album list. startActivity puts the starting tab index into the intent.
 * initViews reads it back, attaches the pager adapter to the tab strip, and then selects that tab.
 */
package com.eldanex.finance.component.audio.album.list

import android.content.Context
import android.content.Intent
import com.eldanex.finance.databinding.ActivityAlbumListBinding
import com.eldanex.module_common.ui.BaseBindingActivity

class AudioAlbumListActivity : BaseBindingActivity<ActivityAlbumListBinding>() {
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    private var tabPosition = 0

    override fun initViews() {
        super.initViews()
        // The key must match the one written in startActivity; a missing extra falls back to 0,
        // the first tab.
        tabPosition = intent.getIntExtra("album_list_POSTION", 0)

        val adapter = AudiAlbumAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tab.setViewPager(binding.viewPager)
        // Set after the adapter is attached so the index refers to an existing page.
        binding.viewPager.currentItem=tabPosition
        // A limit of 2 keeps both pages attached when the user switches tabs.
        binding.viewPager.offscreenPageLimit = 2

    }

    companion object {
        fun startActivity(context: Context,tabPosition : Int) {
            val intent = Intent(context, AudioAlbumListActivity::class.java)
            intent.putExtra("album_list_POSTION", tabPosition)
            context.startActivity(intent)
        }
    }


}
