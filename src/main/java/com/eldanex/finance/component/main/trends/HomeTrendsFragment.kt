/*
 * Sets up the trends screen: a two-page pager linked to a tab layout, a page listener that logs
 * which tab was viewed, and a throttled search button that opens search and logs the tap.
 */
package com.eldanex.finance.component.main.trends

import com.eldanex.finance.component.search.AppSearchActivity
import com.eldanex.finance.databinding.FragmentTrendBinding
import com.eldanex.module_common.ui.BaseBindingFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.finance.service.statistics.StatisticsAgent

class HomeTrendsFragment :BaseBindingFragment<FragmentTrendBinding>(){
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        val adapter = HomeTrendsAdapter(childFragmentManager)
        binding.vpTrend.adapter = adapter
        // The listener is added only after this, so starting on page 0 is not logged as a
        // selection.
        binding.vpTrend.currentItem = 0
        val bridge = OnPageChangeListenerBridge()
        bridge.onPageSelected{ position ->
            if (position == 0){
                StatisticsAgent.businessType2("动态-最新")
            }else{
                StatisticsAgent.businessType2("动态-最热")
            }
        }
        binding.vpTrend.addOnPageChangeListener(bridge)

        binding.tabLayout.setupWithViewPager(binding.vpTrend)

        // Ignore clicks that follow the previous one within 1.5 seconds
        var lastClick = 0L
        binding.ivTag.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            // lastClick is updated even when a click is ignored, so taps that keep coming under
            // 1.5 s apart all stay dropped; the first tap passes because lastClick starts at 0.
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) return@setOnClickListener
            AppSearchActivity.startActivity(mContext)
            StatisticsAgent.businessType2("动态-搜索")
        }
    }
}
