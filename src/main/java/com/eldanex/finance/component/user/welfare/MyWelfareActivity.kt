/*
 * Opens a screen that pairs a tab strip with a two-page pager of coupon and gift fragments.
 */
package com.eldanex.finance.component.user.welfare

import android.content.Context
import android.content.Intent
import com.eldanex.finance.databinding.ActivityMyWelfareBinding
import com.eldanex.module_common.ui.BaseBindingActivity

class MyWelfareActivity : BaseBindingActivity<ActivityMyWelfareBinding>() {
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyWelfareActivity::class.java))
        }
    }

    override fun initViews() {
        super.initViews()
        val adapter = MyWelfareAdapter(supportFragmentManager)
        binding.vpWelfare.adapter = adapter
        // There are only two pages, so a limit of 2 keeps the page that is not shown alive while
        // the user switches tabs.
        binding.vpWelfare.offscreenPageLimit = 2
        binding.vpWelfare.currentItem = 0
        // This must run after the adapter is set, because the tab strip reads its page count and
        // titles from it.
        binding.tabWelfare.setViewPager(binding.vpWelfare)
    }
}
