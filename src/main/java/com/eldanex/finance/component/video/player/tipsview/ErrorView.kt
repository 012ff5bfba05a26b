/*
 * Full-size error overlay whose retry button reports back the last code and message set on it.
 */
package com.eldanex.finance.component.video.player.tipsview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.eldanex.finance.databinding.ItemDialogErrorBinding
import com.eldanex.module_common.utils.app.AppUtil

class ErrorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so the init block can add it with its own centered, full-size
     * layout params.
     */
    private val binding = ItemDialogErrorBinding.inflate(AppUtil.inflater, this, false)
    private var retryListener: ((code: Int, reason: String) -> Unit)? = null
    private var code = 0
    private var msg: String = ""

    init {
        msg = ""
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lp.addRule(CENTER_IN_PARENT)
        addView(binding.root, lp)
        binding.retryBtn.setOnClickListener {
            // Passes whatever setErrorMsg stored most recently, which is code 0 and an empty
            // message before any call; nothing happens if no listener is set.
            retryListener?.invoke(code, msg)
        }
    }

    fun setErrorMsg(code: Int, msg: String) {
        this.code = code
        this.msg = msg
    }

    fun setOnRetryClickListener(listener: ((code: Int, reason: String) -> Unit)?) {
        retryListener = listener
    }

}
