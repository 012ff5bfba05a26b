/*
 * Centered replay button that wraps its content and forwards clicks to a listener set through
 * setOnReplayListener.
 */
package com.eldanex.finance.component.video.player.tipsview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.eldanex.finance.databinding.ItemDialogReplayBinding
import com.eldanex.module_common.utils.app.AppUtil

class ReplayView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated unattached, so init can add it with wrap-content, centered params.
     */
    private val binding = ItemDialogReplayBinding.inflate(AppUtil.inflater, this, false)

    private var replayListener: (() -> Unit)? = null

    init {
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.addRule(CENTER_IN_PARENT)
        addView(binding.root, lp)
        binding.replayBtn.setOnClickListener {
            // Clicks before a listener is set, or after it is cleared with null, are ignored.
            replayListener?.invoke()
        }
    }

    fun setOnReplayListener(listener: (() -> Unit)?) {
        replayListener = listener
    }
}
