/*
 * Overlay that shows at most one playback tip over the player: error, replay, network loading,
 * network change or buffer loading. Each show method attaches its subview on first use, calls
 * hideAll, then makes that subview visible, so tips never stack. Clicks from the error,
 * network-change and replay subviews go to the single OnTipClickListener set through
 * setOnTipClickListener.
 */
package com.eldanex.finance.component.video.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.eldanex.finance.component.video.player.tipsview.ErrorView
import com.eldanex.finance.component.video.player.tipsview.LoadingView
import com.eldanex.finance.component.video.player.tipsview.NetChangeView
import com.eldanex.finance.component.video.player.tipsview.ReplayView
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.visible

class TipsView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These lazies use no locking, so they must be touched only on the UI thread.
     */
    private val mErrorView : ErrorView by lazy(LazyThreadSafetyMode.NONE) { ErrorView(this.context) }

    private val mReplayView : ReplayView  by lazy(LazyThreadSafetyMode.NONE) { ReplayView(this.context) }

    private val mNetLoadingView : LoadingView  by lazy(LazyThreadSafetyMode.NONE) { LoadingView(this.context) }

    private val mNetChangeView : NetChangeView  by lazy(LazyThreadSafetyMode.NONE) { NetChangeView(this.context) }

    /**
     * A second LoadingView, separate from mNetLoadingView; it is the one that receives percent
     * updates.
     */
    private val mBufferLoadingView : LoadingView  by lazy(LazyThreadSafetyMode.NONE) { LoadingView(this.context) }

    private var mOnTipClickListener: OnTipClickListener? = null

    /**
     * Touching these three lazies here creates them at construction, but they are attached only
     * when first shown. Each click reads mOnTipClickListener at that moment, so a listener set
     * later still takes effect.
     */
    init {
        mErrorView.setOnRetryClickListener { code, msg ->
            mOnTipClickListener?.onRetryPlay(code, msg)
        }
        mNetChangeView.setOnContinueListener {
            mOnTipClickListener?.onContinuePlay()
        }
        mNetChangeView.setOnStopListener {
            mOnTipClickListener?.onStopPlay()
        }
        mReplayView.setOnReplayListener {
            mOnTipClickListener?.onReplay()
        }
    }

    private fun addSubView(subView: View) {
        val params  = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            addRule(CENTER_IN_PARENT)
        }
        addView(subView, params)
    }

    /**
     * The parent check skips views that were never attached.
     */
    private fun hideErrorTipView() {
        if (mErrorView.parent != null) {
            mErrorView.gone()
        }
    }

    private fun hideReplayTipView() {
        if (mReplayView.parent != null) {
            mReplayView.gone()
        }
    }

    fun hideAll() {
        hideNetChangeTipView()
        hideErrorTipView()
        hideReplayTipView()
        hideBufferLoadingTipView()
        hideNetLoadingTipView()
    }

    fun hideBufferLoadingTipView() {
        if (mBufferLoadingView.parent != null) {
            mBufferLoadingView.gone()
        }
    }

    fun hideNetChangeTipView() {
        if (mNetChangeView.parent != null) {
            mNetChangeView.gone()
        }
    }

    fun hideNetLoadingTipView() {
        if (mNetLoadingView.parent != null) {
            mNetLoadingView.gone()
        }
    }

    /**
     * True only when the error view is attached and visible; a view that is gone or never shown
     * counts as false.
     */
    fun isErrorShow() :Boolean {
        return mErrorView.parent != null && mErrorView.visibility == View.VISIBLE
    }

    fun setOnTipClickListener(l :OnTipClickListener) {
        mOnTipClickListener = l
    }

    /**
     * hideAll also hides the target view, so visible() must come after it.
     */
    fun showBufferLoadingTipView() {
        if (mBufferLoadingView.parent == null) {
            this.addSubView(mBufferLoadingView)
        }
        hideAll()
        mBufferLoadingView.visible()
    }

    fun showErrorTipView(errorCode :Int, errorEvent:Int, errorMsg :String) {
        if (mErrorView.parent == null) {
            this.addSubView(mErrorView)
        }
        mErrorView.setErrorMsg(errorCode, errorMsg)
        hideAll()
        mErrorView.visible()
    }

    /**
     * A visible error takes priority, and the network-change tip is then dropped, not queued.
     */
    fun showNetChangeTipView(videoSize :Long) {
        if (!isErrorShow()) {
            if (mNetChangeView.parent == null) {
                this.addSubView(mNetChangeView)
            }
            hideAll()
            mNetChangeView.setVideoSize(videoSize)
            mNetChangeView.visible()
        }

    }

    fun showNetLoadingTipView() {
        if (mNetLoadingView.parent == null) {
            this.addSubView(mNetLoadingView)
        }
        hideAll()
        mNetLoadingView.visible()
    }

    fun showReplayTipView() {
        if (mReplayView.parent == null) {
            this.addSubView(mReplayView)
        }
        hideAll()
        mReplayView.visible()
    }

    /**
     * Every update goes through showBufferLoadingTipView, so any other visible tip is hidden
     * first.
     */
    fun updateLoadingPercent(percent: Int) {
        this.showBufferLoadingTipView()
        mBufferLoadingView.updateLoadingPercent(percent)
    }
}
