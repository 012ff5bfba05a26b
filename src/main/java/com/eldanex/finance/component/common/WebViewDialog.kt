/*
 * Shows web content in a centered, fixed-width dialog with a transparent background and rounded
 * corners. It takes raw HTML through loadWebString or a page address through loadWebUrl. The
 * header text follows the title the web view reports, and closing the dialog releases the web view
 * first.
 */
package com.eldanex.finance.component.common

import android.content.Context
import android.view.Gravity
import com.eldanex.finance.R
import com.eldanex.finance.databinding.DialogWebviewBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx

/**
 * @desc： Web的弹窗
 */
class WebViewDialog(context: Context) : BaseDialog<DialogWebviewBinding>(context) {
    init {
        setBackgroundColor(getResColor(R.color.transparent))
        setWidth(getResDimenPx(R.dimen.dp_250))
        setGravity(Gravity.CENTER)
        initView()
    }

    private fun initView() {
        // Back presses and outside taps do not close it, so the close icon or a call to dismiss is
        // the way out.
        setCancelable(false)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.webView.setOnReceiveTitleListener {
            binding.tvTitle.text = it
        }
    }


    override fun dismiss() {
        binding.webView.destroyWebView()
        super.dismiss()
    }

    /**
     * 加载文本
     */
    fun loadWebString(webString: String) {
        binding.webView.loadDataWithBaseURL(null, webString, "text/html", "utf-8", null)
    }

    /**
     * 加载Url
     */
    fun loadWebUrl(url: String) {
        binding.webView.loadUrl(url)
    }


    override fun initViewBinding(): DialogWebviewBinding {
        setRadius(getResDimenPx(R.dimen.dp_5))
        return DialogWebviewBinding.inflate(layoutInflater)
    }
}
