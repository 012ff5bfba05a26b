/*
 * Sets up the home video screen as a horizontal tab strip and a view pager kept in step. Tapping a
 * tab moves the pager, and swiping the pager highlights the matching tab and scrolls to it. Both
 * paths clear every isCheck flag, set the one at the position and redraw the whole strip. One tab
 * list feeds both adapters, so tab positions and page positions match.
 */
package com.eldanex.finance.component.main.home.videos

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.databinding.FragmentHomeVideosBinding
import com.eldanex.module_common.ui.BaseBindingFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.widget.LinearHorizontalItemDecoration

class HomeVideoFragment : BaseBindingFragment<FragmentHomeVideosBinding>() {

    private val tabAdapter = ClassTabsAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(
            LinearHorizontalItemDecoration(R.dimen.dp_20.getResDimenPx(), R.dimen.dp_12.getResDimenPx())
        )
        // tab点击事件
        tabAdapter.setOnItemClickListener { adapter, _, pos ->
            tabAdapter.data.forEach { it.isCheck = false }
            tabAdapter.data[pos].isCheck = true
            // When the page actually changes, setCurrentItem also triggers the onPageSelected
            // handler below, which sets the same flags a second time.
            binding.viewPager.setCurrentItem(pos)
            // A full refresh is needed because the previously selected tab changes style too.
            adapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter = tabAdapter

        // viewpager滑动事件
        val bridge = OnPageChangeListenerBridge()
        bridge.onPageSelected { pos ->
            tabAdapter.data.forEach { it.isCheck = false }
            tabAdapter.data[pos].isCheck = true
            binding.recyclerView.smoothScrollToPosition(pos)
            tabAdapter.notifyDataSetChanged()
        }
        binding.viewPager.addOnPageChangeListener(bridge)

        val tabs = mutableListOf<VideoClassifyEntry>()
        tabs.add(VideoClassifyEntry().apply {
            // Only the first tab starts checked, which matches the pager's initial page 0.
            isCheck = true
            typeName = "全部"
            sort = 0
        })
        tabs.add(VideoClassifyEntry().apply {
            isCheck = false
            typeName = "最新"
            sort = 1
        })
        tabAdapter.setList(tabs)

        val fragMgr = childFragmentManager
        val adapter = HomeVideoAdapter(fragMgr, tabs)
        binding.viewPager.adapter = adapter
        // Keeping every page alive means switching tabs never recreates a list fragment; with the
        // two tabs here, the limit is 2.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.setCurrentItem(0)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
