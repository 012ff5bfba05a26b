/*
 * Shows the user's subscribed albums on two swipeable pages under a tab strip, and can hand
 * control back to the main screen's live page. initViews attaches a SubscribeAdapter to the
 * ViewPager and then links the tab layout to it. goHomeLive looks through the activity stack for a
 * MainActivity, asks it to switch pages, and then closes this screen.
 */
package com.eldanex.finance.component.user.subscribe

import android.content.Context
import android.content.Intent

import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.databinding.ActivityMySubscribtionsBinding
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.statics.ActivityStackManager

class MySubscribeActivity : BaseBindingActivity<ActivityMySubscribtionsBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MySubscribeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        val adapter = SubscribeAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        // The adapter has two pages, so a limit of 2 keeps both fragments alive while the user
        // swipes.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
        // This must run after the adapter is set, because the tab layout reads its page count and
        // titles from the adapter.
        binding.tabLayout.setViewPager(binding.viewPager)
    }


    /**
     * 去首页直播频道直播间
     */
    fun goHomeLive(string: String) {
        // Only the first MainActivity found is told to switch. finish still runs when none is in
        // the stack.
        for (activity in ActivityStackManager.activityList) {
            if (activity is MainActivity) {
                activity.switchToLivePage(1, string)
                break
            }
        }
        finish()
    }
}
