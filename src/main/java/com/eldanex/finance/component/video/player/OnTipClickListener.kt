/*
 * Receives the actions that TipsView forwards from its error, network-change and replay tip views.
 */
package com.eldanex.finance.component.video.player

interface OnTipClickListener {
    /**
     * 错误时重试
     */
    fun onRetryPlay(code: Int, msg: String?)

    /**
     * 继续播放
     */
    fun onContinuePlay()

    /**
     * 停止播放
     */
    fun onStopPlay()

    /**
     * 重播
     */
    fun onReplay()
}
