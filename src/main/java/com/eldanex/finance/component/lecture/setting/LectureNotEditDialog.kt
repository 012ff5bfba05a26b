/*
 * Shows a modal that fills the screen height over a transparent background with the window behind
 * dimmed to 0.8, and that back presses and outside touches cannot close.
 */
package com.eldanex.finance.component.lecture.setting

import android.graphics.Color
import com.eldanex.finance.databinding.DialogLecturerProfileSaveBinding
import com.eldanex.module_common.ui.dialog.BaseDialogFragment
import com.eldanex.module_common.utils.extension.screenHeight

class LectureNotEditDialog : BaseDialogFragment<DialogLecturerProfileSaveBinding>() {

    init {
        setCanceledBack(false)
        setCanceledOnTouchOutside(false)
        setHeight(screenHeight)
        setBackgroundColor(Color.TRANSPARENT)
        setDimAmount(0.8f)
    }

    override fun initViewBinding(): DialogLecturerProfileSaveBinding {
        return DialogLecturerProfileSaveBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.btnConfirm.setOnClickListener {
            dismiss()
            // Closing the host activity too means confirming is the only way off the screen that
            // opened this dialog.
            requireActivity().finish()
        }
    }
}
