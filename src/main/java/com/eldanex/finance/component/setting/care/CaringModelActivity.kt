/*
 * Lets the user switch care mode on or off. The button label shows the current state, and a tap
 * logs an event chosen by that state. The tap then calls AppCommonInfo.changeAppThemeModel and,
 * 150 ms later on the main looper, shows a toast and finishes. The companion startActivity
 * launches it with a plain explicit intent.
 */
package com.eldanex.finance.component.setting.care

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.databinding.ActivityCareModelBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.app.AppUtil

class CaringModelActivity :
    BaseBindingActivity<ActivityCareModelBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CaringModelActivity::class.java))
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        // The label is set once here and is not refreshed after the toggle, because the activity
        // finishes.
        if (AppUtil.isOpenCareModel()) {
            binding.tvChangeType.text = "关闭"
        } else {
            binding.tvChangeType.text = "切换到关怀模式"
        }
        var lastClickTime = 0L
        binding.tvChangeType.setOnClickListener {
            // A tap within 1500 ms of the previous one is ignored, and the time is updated either
            // way.
            val isFastClick = System.currentTimeMillis() - lastClickTime < 1500
            lastClickTime = System.currentTimeMillis()
            if (isFastClick) {
                return@setOnClickListener
            }
            // The state is read before changeAppThemeModel runs, so the logged event describes the
            // action being taken.
            if (AppUtil.isOpenCareModel()) {
                StatisticsAgent.businessType2("我的_关怀模式_关闭关怀模式")
            } else {
                StatisticsAgent.businessType2("我的_关怀模式_切换关怀模式")
            }
            AppCommonInfo.changeAppThemeModel()
            // The toast and finish are delayed 150 ms. A second tap in that window is stopped by
            // the 1500 ms check above.
            Handler(Looper.getMainLooper()).postDelayed({
                ToastUtil.showToast("切换成功")
                finish()
            }, 150)
        }
    }
}
