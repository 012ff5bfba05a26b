/*
 * Holds a custom product's image and jump URL, both null until set.
 */
package com.eldanex.finance.component.live.chat.ad

import com.eldanex.module_common.http.base.BaseEntry

class CustomProductEntry : BaseEntry{

    //自定义产品
    var productImg: String? = null   //自定义产品图片
    var productUrl: String? = null   //自定义跳转URL
}
