/*
 * A centered pop-up at 90% of screen width with scale animation. The close button dismisses it.
 * The copy button puts a fixed string on the clipboard and shows a toast.
 */
package com.eldanex.finance.component.main.circles

import android.content.Context
import android.view.Gravity
import com.eldanex.finance.R
import com.eldanex.finance.databinding.DialogHowCreateCircleBinding
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.screenWidth
import com.eldanex.module_common.utils.statics.SystemUtils

class HowCreateCircleDialog(context: Context) : BaseDialog<DialogHowCreateCircleBinding>(context) {

    init {
        // Example: on a 1080 px wide screen, (1080 * 0.9).toInt() gives a width of 972 px.
        setWidth((screenWidth * 0.9).toInt())
        setGravity(Gravity.CENTER)
        setAnimations(R.style.CenterScaleAnim)

        // Listeners are attached once, when the dialog is built.
        initView()
    }

    override fun initViewBinding(): DialogHowCreateCircleBinding {
        return DialogHowCreateCircleBinding.inflate(layoutInflater)
    }

    private fun initView() {
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnCopy.setOnClickListener {
            SystemUtils.copyTextToClip(AppUtil.getAppContext(), "100200300")
            ToastUtil.showToast("已复制")
        }
    }
}
