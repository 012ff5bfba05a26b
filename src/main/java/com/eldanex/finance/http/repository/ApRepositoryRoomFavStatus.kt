/*
 * Sends the mutable map unchanged to service.roomFavStatus and hands back its FavStateEntry
 * response still wrapped.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.room.fav.FavStateEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 功能说明:获取房间收藏状态
 */
internal suspend fun ApRepository.roomFavStatus(paramsMap : MutableMap<String, Any?>): BaseObjResponse<FavStateEntry>{
    return service.roomFavStatus(paramsMap)
}
