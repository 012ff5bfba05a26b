/*
 * Full-size overlay asking whether to keep playing at the cost of data traffic. Its continue and
 * stop buttons forward to listeners set from outside, and its message names the video size when
 * that size is known.
 */
package com.eldanex.finance.component.video.player.tipsview

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.eldanex.finance.R
import com.eldanex.finance.databinding.ItemDialogNetchangeBinding
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.SpanUtil
import com.eldanex.module_common.utils.extension.getResColor

class NetChangeView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ItemDialogNetchangeBinding.inflate(AppUtil.inflater, this, false)

    private var continueListener: (() -> Unit)? = null
    private var stopListener: (() -> Unit)? = null


    init {
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lp.addRule(CENTER_IN_PARENT)
        addView(binding.root, lp)

        binding.continuePlay.setOnClickListener {
            // The buttons do nothing until the matching listener is set, and passing null removes
            // it again.
            continueListener?.invoke()
        }
        binding.stopPlay.setOnClickListener {
            stopListener?.invoke()
        }
    }

    fun setOnContinueListener(listener: (() -> Unit)?) {
        continueListener = listener
    }

    fun setOnStopListener(listener: (() -> Unit)?) {
        stopListener = listener
    }

    @SuppressLint("SetTextI18n")
    fun setVideoSize(videoSize: Long) {
        if (videoSize > 0) {
            val size = DateFormatUtils.formatFileSize(videoSize)
            val text = "播放将花费" + size + " 流量"
            // The prefix before the size is five characters long, so the span from 5 to 5 +
            // size.length colors exactly the formatted size in common_select_red; changing the
            // prefix means changing 5. INCLUSIVE_EXCLUSIVE lets text inserted at the span start
            // join the span, but not text inserted at its end.
            SpanUtil.setFgColorSpan(
                binding.msg, text,
                R.color.common_select_red.getResColor(), 5, 5 + size.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            binding.msg.text = "继续播放将花费您的数据流量!"
        }
    }

}
