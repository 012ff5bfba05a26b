/*
 * Shows a view pager of ranking pages under a tab strip. Callers open it through the companion
 * startActivity, which passes the tab to select as the "tabPosition" extra; initViews reads it
 * back, defaulting to 0.
 */
package com.eldanex.finance.component.lecture.rank.ui

import android.content.Context
import android.content.Intent
import com.eldanex.finance.databinding.ActivityRankDetailsBinding
import com.eldanex.module_common.ui.BaseBindingActivity

/**
 * 描述：精彩导师榜详情
 */
class LecturerRankDetailsActivity : BaseBindingActivity<ActivityRankDetailsBinding>() {

    private var tabPosition = 0

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        if (intent != null) {
            tabPosition = intent.getIntExtra("tabPosition", 0)
        }
        val adapter = LecturerRankDetailsAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = tabPosition
        // Keeps up to three pages on each side of the current one alive, so both ranking pages
        // stay created while switching tabs.
        binding.viewPager.offscreenPageLimit = 3
    }

    companion object {
        fun startActivity(context: Context, tabPosition: Int = 0) {
            val intent = Intent(context, LecturerRankDetailsActivity::class.java)
            intent.putExtra("tabPosition", tabPosition)
            context.startActivity(intent)
        }
    }
}
