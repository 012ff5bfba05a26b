/*
 * Callbacks for loading gift lists: package gifts report success or failure, paid gifts report
 * only success. Results map string keys to gift lists in insertion order.
 */
package com.eldanex.finance.component.live.room.gift

import com.eldanex.finance.room.bean.Gift
import java.util.ArrayList
import java.util.LinkedHashMap

interface GiftListener {
    /**
     * 获取免费礼物(背包礼物)列表成功
     */
    fun onGetPackageGiftFinish(giftMap: LinkedHashMap<String, ArrayList<Gift>>)

    fun onGetPackageGiftFail()

    /**
     * 获取付费礼物列表成功
     */
    fun onGetGiftFinish(giftMap: LinkedHashMap<String, ArrayList<Gift>>)

}
