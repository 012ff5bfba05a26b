/*
 * Shows the user's orders as tabbed pages. MyAdapter feeds the pager, and the tab strip is bound
 * to it once the adapter is set.
 */
package com.eldanex.finance.component.user.order

import android.content.Context
import android.content.Intent
import com.eldanex.finance.databinding.ActivityMyOrderBinding
import com.eldanex.module_common.ui.BaseBindingActivity

class MyOrderActivity : BaseBindingActivity<ActivityMyOrderBinding>() {

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        val myOrderAdapter = MyAdapter(supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = myOrderAdapter
        viewPager.currentItem = 0
        // A limit of 2 covers both pages, so neither tab's fragment is torn down when switching.
        viewPager.offscreenPageLimit = 2
        // This must come after the adapter is assigned, since the tabs are built from the pager's
        // adapter titles.
        binding.tabLayout.setViewPager(viewPager)
    }

    companion object {
        /**
         * Any Context works, though a non-Activity context may need a new-task flag to launch.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyOrderActivity::class.java))
        }
    }

}
