/*
 * Shows a fixed-size loading box without background dimming; setLoadingText fills the label and
 * makes both the loading layout and the label visible.
 */
package com.eldanex.finance.common.dialog

import android.content.Context

import com.eldanex.finance.R
import com.eldanex.finance.databinding.LoadingDialogBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.ViewUtil

class LoadingDialog(mContext: Context) : BaseDialog<LoadingDialogBinding>(mContext, 0) {

    init {
        // Width and height read the same dimension, so the box is square.
        width = getResDimenPx(R.dimen.loading_dialog_back_size)
        height = getResDimenPx(R.dimen.loading_dialog_back_size)
        setDimEnabled(false)
    }

    fun setLoadingText(loadingText: String?) {
        binding.loadingText.text = loadingText
        ViewUtil.visible(binding.loadingLayout.root)
        ViewUtil.visible(binding.loadingText)
    }

    override fun initViewBinding(): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(layoutInflater)
    }

}
