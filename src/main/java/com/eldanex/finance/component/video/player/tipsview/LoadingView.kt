/*
 * Loading indicator, 50dp square and centered in its parent, with a progress text that starts at
 * 0% and is rewritten by updateLoadingPercent.
 */
package com.eldanex.finance.component.video.player.tipsview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.eldanex.finance.R
import com.eldanex.finance.databinding.ItemDialogLoadingBinding
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.gone

@SuppressLint("SetTextI18n")
class LoadingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ItemDialogLoadingBinding.inflate(AppUtil.inflater, this, false)

    init {
        val lp = LayoutParams(R.dimen.dp_50.getResDimenPx(), R.dimen.dp_50.getResDimenPx())
        lp.addRule(CENTER_IN_PARENT)
        addView(binding.root, lp)
        binding.loadingText.text = "loading 0%"
    }

    fun setOnlyLoading() {
        // Calls the gone() extension on loadingLayout; nothing in this class undoes it, so the
        // view keeps that state for its lifetime.
        binding.loadingLayout.gone()
    }

    fun updateLoadingPercent(percent: Int) {
        // The percent is written as given, with no range check.
        binding.loadingText.text = "loading ${percent}%"
    }
}
