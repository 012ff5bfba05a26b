/*
 * Opens BigImagePreviewActivity when the page calls openImage, passing every image URL and the
 * tapped index; open so subclasses may override it.
 */
package com.eldanex.finance.component.web.js

import android.content.Context
import android.webkit.JavascriptInterface

import com.eldanex.finance.component.common.preview.BigImagePreviewActivity

/**
 *点击图片的时候打开图片
 */
open class OpenImageJSObject constructor(private val mContext: Context) {
    @JavascriptInterface
    open fun openImage(i: Int, srcs: Array<String>) {
        BigImagePreviewActivity.startPreviewBigImage(mContext,srcs,i)
    }


}
