/*
 * Shows the collection screen. initViews puts a CollectionAdapter into the view pager, opens on
 * page 0, reports each selected tab to StatisticsAgent and ties the tab layout to that pager.
 * goHomeLive lets a page send the user to the live section of an open MainActivity, then closes
 * this screen.
 */
package com.eldanex.finance.component.user.collection

import android.content.Context
import android.content.Intent

import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.databinding.ActivityMyCollectionBinding
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.finance.service.statistics.StatisticsAgent

/**
 * 我的收藏
 */
class MyCollectionActivity : BaseBindingActivity<ActivityMyCollectionBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyCollectionActivity::class.java))
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        val adapter = CollectionAdapter(supportFragmentManager)
        binding.vp.adapter = adapter
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        binding.vp.offscreenPageLimit = 3
        binding.vp.currentItem=0

        binding.vp.addOnPageChangeListener(OnPageChangeListenerBridge().apply {
            onPageSelected {
                // Positions follow CollectionAdapter's order: 0 is live, 1 video and 2 audio. Any
                // other position reports nothing.
                when (it){
                    0->StatisticsAgent.businessType2("我的-我的收藏-直播tab")
                    1->StatisticsAgent.businessType2("我的-我的收藏-视频tab")
                    2->StatisticsAgent.businessType2("我的-我的收藏-音频tab")
                }
            }
        })
        binding.tabLayout.setViewPager(binding.vp)
    }

    /**
     * 去直播间
     */
    fun goHomeLive(string: String) {
        // Uses the first MainActivity found in the stack and passes it 1 and the given string. If
        // there is none, the screen still closes.
        for (acticity in ActivityStackManager.activityList) {
            if (acticity is MainActivity) {
                acticity.switchToLivePage(1, string)
                break
            }
        }
        finish()
    }

}
