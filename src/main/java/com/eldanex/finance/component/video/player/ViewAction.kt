/*
 * Operations a player control view supports: screen mode, show, hide by type and reset.
 */
package com.eldanex.finance.component.video.player

interface ViewAction {

    fun setScreenModeStatus(mode: GGScreenMode)

    fun show()

    fun hide(hideType: HideType)

    fun reset()
}
