/*
 * Holds the account-opening link, its image and a text flag for whether the button exists.
 */
package com.eldanex.finance.component.live.chat.ad

import com.eldanex.module_common.http.base.BaseEntry

class RoomOpenAccountEntry : BaseEntry{

    //开户
    var url: String = ""   //开户的跳转Url
    var img: String? = null   //开户图片
    var exist: String? = null   //开户按钮是否存在
}
