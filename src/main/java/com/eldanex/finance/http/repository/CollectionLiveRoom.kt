/*
 * Passes a map with non-null values to the service; the result is a single
 * MyCollectionRoomListEntry object wrapped in an object response, not a list response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.user.collection.live.MyCollectionRoomListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun collectionLiveRoom(paramsMap: Map<String,Any>): BaseObjResponse<MyCollectionRoomListEntry> {
    return ApRepository.service.collectionLiveRoom(paramsMap)
}
