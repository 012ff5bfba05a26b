package com.eldanex.finance.component.circle.chat

/**
 * The size, in pixels, a chat picture is shown at.
 */
class ImageSizeEntry {
    var width: Int = 0
    var height: Int = 0
}
