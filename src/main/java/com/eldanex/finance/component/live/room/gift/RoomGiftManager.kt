/*
 * Fetches the gift catalogue from the network, groups the gifts by category name into an
 * insertion-ordered map, and hands that map to RoomManager and the optional GiftListener.
 * sendGiftList makes an incremental request when a last-update timestamp is stored. The listener
 * must be set before sendGiftList for a network result to be saved: only then are the local gift
 * table rewritten and the server timestamp stored. Otherwise the same map is rebuilt from GiftDao.
 */
package com.eldanex.finance.component.live.room.gift

import android.text.TextUtils
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.room.bean.Gift
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.MMKVHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eldanex.finance.db.GiftDao

class RoomGiftManager {
    val SUPER_GIFT_PREFIX = "super_gift_prefix"
    val SUPER_GIFT_SUFFIX = "super_gift_suffix"
    val SUPER_GIFT_NAME_PREFIX = ".gif"
    val ZIP = ".zip"

    private val BUFFER_SIZE = 2048 + 1

    private var curTimeStamp = ""

    private var giftListener: GiftListener? = null
    var isUpdate = false

    fun setGiftListener(giftListener: GiftListener?) {
        this.giftListener = giftListener
    }

    /**
     * 发请更新礼物列表请求
     */
    fun sendGiftList() {
        //上次更新礼物列表时间
        val lastUpdateTime = MMKVHelper.getString("gift_last_update_time", "")
        //有上次更新时间时带上时间戳请求
        if (TextUtils.isEmpty(lastUpdateTime)) {
            getGiftListFromNet(null)
        } else {
            getGiftListFromNet(lastUpdateTime)
        }
    }


    /**
     * 获取礼物列表
     */
    private fun getGiftListFromNet(updateTime: String?) {
        // The timestamp goes into the shared BaseParamKt.paramsMap in place, and only when
        // updateTime is non-empty.
        BaseParamKt.paramsMap.apply { if (!TextUtils.isEmpty(updateTime)) put("timestamp", updateTime ?: "") }
        CoroutineScope(Dispatchers.Main).launchHttpOnMain({
            // A null response ends this block with no callback to the listener.
            val requestBean = ApRepository.getAppGiftList(BaseParamKt.paramsMap) ?: return@launchHttpOnMain
            val giftMap = linkedMapOf<String, ArrayList<Gift>>()
            // Kept as text so it can be stored below. It is only persisted when gifts arrived and
            // a listener is set.
            curTimeStamp = requestBean.timestmap.toString()
            if (requestBean.list.isNotNullOrEmpty()) {
                // Each category with a non-empty gift list becomes one map entry keyed by its
                // name.
                for (pos in 0 until requestBean.list!!.size) {
                    if (requestBean.list!![pos].list.isNotNullOrEmpty()) {
                        val giftList = arrayListOf<Gift>()
                        for (j in requestBean.list!![pos].list!!.indices) {
                            val gift = Gift()
                            gift.typeId = requestBean.list!![pos].list!![j].cid
                            gift.typeName = requestBean.list!![pos].name
                            gift.giftId = requestBean.list!![pos].list!![j].good_id.toString()
                            gift.baseGoodId = requestBean.list!![pos].list!![j].base_good_id.toString()
                            gift.name = requestBean.list!![pos].list!![j].name
                            gift.giftPrice = requestBean.list!![pos].list!![j].price
                            gift.giftDesc = requestBean.list!![pos].list!![j].desc
                            gift.giftViewSrc = requestBean.list!![pos].list!![j].url
                            gift.isSuper = requestBean.list!![pos].list!![j].is_super
                            gift.unit = requestBean.list!![pos].list!![j].unit
                            giftList.add(gift)
                        }
                        if (giftList.size > 0) {
                            // A repeated category name replaces the earlier list. LinkedHashMap
                            // keeps that key at its first insertion position.
                            giftMap[requestBean.list!![pos].name!!] = giftList
                        }
                    }
                }
            }

            // Without a listener, or with no gifts, the cache and timestamp are left untouched.
            if (giftMap.size > 0 && giftListener != null) {  //如果从网络获取到礼物，并且有监听者才更新数据库
                upDateGiftDB(giftMap)
                if (!TextUtils.isEmpty(curTimeStamp))
                    MMKVHelper.putString("gift_last_update_time", curTimeStamp)
                RoomManager.getInstance().setGiftsByTab(giftMap)
                giftListener?.onGetGiftFinish(giftMap)
            } else {
                // An empty result still yields data, because it falls back to whatever the local
                // table holds.
                getDataFromDB().apply {
                    RoomManager.getInstance().setGiftsByTab(this)
                    giftListener?.onGetGiftFinish(this)
                }
            }
        }, {
            // This second block falls back to the cached gifts, the same way as the empty-result
            // case.
            getDataFromDB().apply {
                RoomManager.getInstance().setGiftsByTab(this)
                giftListener?.onGetGiftFinish(this)
            }
        })
    }

    /**
     * Rebuilds the grouping by typeName in the order each name first appears; for example, rows
     * A(hot), B(new), C(hot) give {hot=[A,C], new=[B]}. A null findAll gives an empty map.
     */
    private suspend fun getDataFromDB(): LinkedHashMap<String, ArrayList<Gift>> = withContext(Dispatchers.IO) {
        val giftMap = linkedMapOf<String, ArrayList<Gift>>()
        val gifts = GiftDao.findAll()
        gifts?.forEach {
            val giftList = when {
                !giftMap.containsKey(it.typeName) -> arrayListOf<Gift>().also { list -> giftMap[it.typeName] = list }
                else -> giftMap[it.typeName]!!
            }
            giftList!!.add(it)
        }
        giftMap
    }

    /**
     * Clears the table first, so only the categories saved below remain cached.
     */
    private suspend fun upDateGiftDB(giftMap: LinkedHashMap<String, ArrayList<Gift>>) {
        withContext(Dispatchers.IO) {
            GiftDao.clearAll()
            for (giftList in giftMap) {
                GiftDao.saveAll(giftList.value)
                // The check runs after saving, so at most six categories are stored; with 8
                // categories, indices 0 to 5 are saved and the loop then stops.
                if (giftMap.keys.indexOf(giftList.key) >= 5) break
            }
        }
    }
}
