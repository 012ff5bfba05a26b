/*
 * Shows a fixed-size dialog telling the user how many flowers were received, with a close button
 * that dismisses it.
 */
package com.eldanex.finance.component.live.room.celebration

import android.annotation.SuppressLint
import android.content.Context
import com.eldanex.finance.R
import com.eldanex.finance.databinding.DialogCelebrationGetFlowerBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResDimenPx

/**
 * 领取鲜花弹框
 * */
class CelebrationGetFlowerDialog(context: Context, private val flowerCount: Int) :
    BaseDialog<DialogCelebrationGetFlowerBinding>(context) {

    init {
        // Size comes from dimension resources, and initView runs inside init after sizing, so
        // binding is used while the constructor is still running.
        setWidth(getResDimenPx(R.dimen.dp_261))
        setHeight(getResDimenPx(R.dimen.dp_168))
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // A flowerCount of 5 displays as X5.
        binding.tvFlowerCount.text = "X$flowerCount"
    }

    override fun initViewBinding(): DialogCelebrationGetFlowerBinding {
        return DialogCelebrationGetFlowerBinding.inflate(layoutInflater)
    }
}
