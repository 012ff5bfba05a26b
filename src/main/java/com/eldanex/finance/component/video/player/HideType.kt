/*
 * Two kinds of hide for ViewAction.hide: Normal and End.
 */
package com.eldanex.finance.component.video.player

enum class HideType {
    Normal, End
}
