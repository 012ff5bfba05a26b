/*
 * Hosts the classroom screen as a pager of the live, video and audio pages, with a tab strip and a
 * search button. Selecting any page but video releases the shared player, and each selection
 * reports a statistics label. An event with code 19 names a tab and moves the pager to it.
 */
package com.eldanex.finance.component.main.classes

import com.eldanex.finance.component.search.AppSearchActivity
import com.eldanex.finance.databinding.FragmentClassRoomBinding
import com.eldanex.finance.component.video.player.GGPlayerViewManager
import com.eldanex.finance.event.entry.ChangeTab
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.ui.BaseBindingFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

class HomeClassFragment : BaseBindingFragment<FragmentClassRoomBinding>() {
    override fun initViews() {
        super.initViews()
        binding.vp.adapter = HomeClassAdapter(childFragmentManager)
        //设置缓存数为3页
        binding.vp.offscreenPageLimit = 3
        binding.vp.currentItem = 0
        // Bound after the adapter is set, so the strip can read the page titles.
        binding.tabs.setViewPager(binding.vp)
        binding.search.setOnClickListener {
            AppSearchActivity.startActivity(mContext)
        }
        binding.vp.addOnPageChangeListener(OnPageChangeListenerBridge().apply {
            onPageSelected {
                // Index 1 is the video page, so selecting any other page releases the shared
                // player.
                if (it != 1) {
                    //如果不是在视频tab
                    GGPlayerViewManager.releaseVideoPlayer()
                }
                when (it) {
                    0 -> StatisticsAgent.businessType2("课堂-直播")
                    1 -> StatisticsAgent.businessType2("课堂-视频")
                    2 -> StatisticsAgent.businessType2("课堂-音频")
                }
            }
        })
    }

    /**
     * 更换日期
     */
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<out Any?>) {
        super.receiveEvent(event)
        when (event.code) {

            // switch the class room tab
            19 -> {

                // Throws if the data is not a ChangeTab; names match the adapter's titles, and an
                // unknown name leaves the page unchanged.
                val tab: ChangeTab = event.data as ChangeTab
                if (tab.tabName.isNotNullOrEmpty()) {

                    when (tab.tabName) {
                        "直播" -> {

                            binding.vp.currentItem = 0
                        }
                        "视频" -> {

                            binding.vp.currentItem = 1
                        }
                        "音频" -> {

                            binding.vp.currentItem = 2
                        }
                    }
                }
            }
        }
    }

}
