/*
 * Shows a fixed-size tip dialog that points the user to care mode. Each of its three buttons keeps
 * its own last-tap time in a local variable captured by its listener. A tap within 1500 ms of the
 * previous tap on the same button is dropped. The care-mode button opens CaringModelActivity,
 * dismisses the dialog and logs an event. The OK button dismisses and logs, and the close icon
 * only dismisses.
 */
package com.eldanex.finance.component.setting.care

import android.content.Context
import com.eldanex.finance.R
import com.eldanex.finance.databinding.DialogCareModelTipBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResDimenPx

class CareModelTipDialog(private val mContext: Context) :
    BaseDialog<DialogCareModelTipBinding>(mContext, 0) {

    init {
        // The size comes from dimension resources and is set before the listeners are attached.
        setWidth(getResDimenPx(R.dimen.dp_270))
        setHeight(getResDimenPx(R.dimen.dp_435))
        initView()
    }

    private fun initView() {
        // Starting at 0 lets the first tap through, since the current epoch milliseconds far
        // exceed 1500.
        var time = 0L
        binding.tvGoCareModel.setOnClickListener {
            val isFastClick =
                System.currentTimeMillis() - time < 1500
            // The time is updated even when a tap is dropped. Taps at 0, 1000 and 2000 ms
            // therefore run only the first: each later tap is 1000 ms after the previous one.
            time = System.currentTimeMillis()
            if (isFastClick) {
                return@setOnClickListener
            }
            // The activity is started from the dialog's context before the dialog is dismissed.
            CaringModelActivity.startActivity(mContext)
            dismiss()
            StatisticsAgent.businessType2("关怀版公告页_设置关怀模式")
        }
        var okClickTime = 0L
        binding.tvOk.setOnClickListener {
            val isFastClick =
                System.currentTimeMillis() - okClickTime < 1500
            okClickTime = System.currentTimeMillis()
            if (isFastClick) {
                return@setOnClickListener
            }
            dismiss()
            StatisticsAgent.businessType2("关怀版公告页_我知道了")
        }
        var closeClickTime = 0L
        binding.ivClose.setOnClickListener {
            val isFastClick =
                System.currentTimeMillis() - closeClickTime < 1500
            closeClickTime = System.currentTimeMillis()
            if (isFastClick) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    override fun initViewBinding(): DialogCareModelTipBinding {
        return DialogCareModelTipBinding.inflate(layoutInflater)
    }

}
