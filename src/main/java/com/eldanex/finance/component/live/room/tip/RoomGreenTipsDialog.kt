/*
 * Bottom-anchored dialog with a slide animation that shows a web page of tips at a height the
 * caller gives. Each show loads the page into the embedded web view, and dismiss destroys the web
 * view before closing.
 */
package com.eldanex.finance.component.live.room.tip

import android.content.Context
import android.view.Gravity
import com.eldanex.finance.R
import com.eldanex.finance.databinding.DialogGreenTipBinding
import com.eldanex.module_common.ui.dialog.BaseDialog

class RoomGreenTipsDialog(mContext: Context, height: Int) :
    BaseDialog<DialogGreenTipBinding>(mContext) {

    init {
        setHeight(height)
        gravity = Gravity.BOTTOM
        setAnimations(R.style.bottomWindowAnim)
        initView()
    }

    private fun initView() {
        var lastClick = 0L
        binding.closeTip.setOnClickListener {
            // ignore repeated clicks within 1.5 s
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastClick
            // An ignored tap still moves the timestamp forward, so only a tap after a gap of at
            // least 1.5 s closes the dialog.
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) return@setOnClickListener
            dismiss()
        }
    }

    override fun dismiss() {
        // The web view is destroyed before super.dismiss, so every call to dismiss releases it,
        // including the close button's.
        binding.webView.destroyWebView()
        super.dismiss()
    }

    override fun show() {
        super.show()
        // Loading after super.show means the page is requested only once the dialog is showing,
        // and again on each show.
        binding.webView.loadUrl("https://assets.example/2017/6/green0/index.htm")
    }

    override fun initViewBinding(): DialogGreenTipBinding {
        return DialogGreenTipBinding.inflate(layoutInflater)
    }
}
