/*
 * Two screen modes for the player: normal and full screen.
 */
package com.eldanex.finance.component.video.player

enum class GGScreenMode {
    /**
     * 普通
     */
    Normal,

    /**
     * 全屏
     */
    Full
}
