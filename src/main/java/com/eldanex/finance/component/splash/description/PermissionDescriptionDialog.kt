/*
 * Builds a permission explanation dialog that cannot be cancelled and is 90% of the screen width.
 * Its OK button dismisses the dialog and runs agreeState, ignoring repeat taps that come within
 * 1.5 seconds.
 */
package com.eldanex.finance.component.splash.description

import android.content.Context
import com.eldanex.finance.databinding.DialogPermissionDescriptionBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getScreenWidth

class PermissionDescriptionDialog(mContext: Context, private val agreeState:()->Unit):BaseDialog<DialogPermissionDescriptionBinding>(mContext){
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setWidth((getScreenWidth()*0.9).toInt())

        initView()
    }

    private fun initView() {

        // The listener captures lastClick and keeps it between taps. It starts at 0, so the first
        // tap always passes.
        var lastClick=0L
        binding.tvOk.setOnClickListener {
            val timeM = System.currentTimeMillis() - lastClick
            lastClick=System.currentTimeMillis()
            // Example: taps at t and t+1000 ms give timeM 1000, so the second tap is dropped.
            // lastClick still moves to t+1000, so the gap is measured from the latest tap, not the
            // latest accepted tap.
            if (timeM < 1500L) return@setOnClickListener
            dismiss()
            agreeState()
        }

    }

    override fun initViewBinding(): DialogPermissionDescriptionBinding {
       return DialogPermissionDescriptionBinding.inflate(layoutInflater)
    }
}
