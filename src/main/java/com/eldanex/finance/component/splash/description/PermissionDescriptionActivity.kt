/*
 * Shows a permission explanation screen that the user can leave only through its OK button, which
 * sets RESULT_OK for whoever started it for a result.
 */
package com.eldanex.finance.component.splash.description

import android.annotation.SuppressLint
import android.view.KeyEvent
import com.eldanex.finance.databinding.ActivityPermissionDescriptionBinding
import com.eldanex.module_common.ui.BaseBindingActivity

class PermissionDescriptionActivity:BaseBindingActivity<ActivityPermissionDescriptionBinding>() {

    override fun isOverridePendingTransition(): Boolean = false

    override fun isCanClickBack(): Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()

        binding.okButton.setOnClickListener {
            // The result is set before finish so that it is delivered to the caller.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun changeDate() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //拦截手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Consuming the back key-down means a back press never closes the screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
