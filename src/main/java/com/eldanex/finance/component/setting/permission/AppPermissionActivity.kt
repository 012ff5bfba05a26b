/*
 * Shows whether the app is exempt from battery optimizations and lets the user request that
 * exemption or open the power-management settings. initViews runs checkWhiteList once and wires
 * both buttons to onClick. Tapping the whitelist button runs the check again, and when the app is
 * not exempt the check launches a request with code 200. onActivityResult matches that code and,
 * on RESULT_OK, gives the button the same disabled look the check uses.
 */
package com.eldanex.finance.component.setting.permission

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.databinding.ActivityAppPermissionBinding
import com.eldanex.module_common.power.PowerOption
import com.eldanex.module_common.ui.BaseBindingActivity

class AppPermissionActivity : BaseBindingActivity<ActivityAppPermissionBinding>(), View.OnClickListener {

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        // Runs before the listeners are attached, so the whitelist button already has its label,
        // enabled flag and background when it is shown.
        checkWhiteList()

        binding.tvSetWhite.setOnClickListener(this)
        binding.tvSetBack.setOnClickListener(this)
    }

    /**
     * Each branch sets the label, enabled flag and background together. The not-exempt branch also
     * fires the request at once, so simply opening the screen prompts the user.
     */
    private fun checkWhiteList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerOption = PowerOption
            if (powerOption.isIgnoringBatteryOptimizations(mActivity)) {
                binding.tvSetWhite.text = "已开启"
                binding.tvSetWhite.isEnabled = false
                binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common_unable)
                return
            } else {
                binding.tvSetWhite.text = "快速设置"
                binding.tvSetWhite.isEnabled = true
                binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common)
                powerOption.requestIgnoreBatteryOptimizations(mActivity, 200)
                return
            }
        }
        // Below API 23 there is no exemption to request, so the button is shown as already done.
        binding.tvSetWhite.text = "已开启"
        binding.tvSetWhite.isEnabled = false
        binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common_unable)
        return
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_set_back -> PowerOption.goPowerManagerSetting(mActivity)
            R.id.tv_set_white -> checkWhiteList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 200 must match the request code passed in checkWhiteList. Any other result leaves
            // the button enabled.
            if (requestCode == 200) {
                binding.tvSetWhite.text = "已开启"
                binding.tvSetWhite.isEnabled = false
                binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common_unable)
            }
        }
    }
}
