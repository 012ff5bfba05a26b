/*
 * Adds a suspend ApRepository extension that gets an album's price list, wrapped as a
 * single-object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.info.price.VideoAlbumPriceEntryList
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 课价列表
 */
suspend fun ApRepository.videoAlbumPriceList(paramsMap: MutableMap<String, Any>): BaseObjResponse<VideoAlbumPriceEntryList>? {
    // Returns the service reply as it is, with null passed through.
    return service.videoAlbumPriceList(paramsMap)
}
