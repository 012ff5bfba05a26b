/*
 * Forwards the map to the service and returns its AudioInfoEntry list response; unlike the class
 * fetchers, this map cannot hold null values.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun collectionAudios(paramsMap: Map<String, Any>):BaseListResponse<List<AudioInfoEntry>>{
    return  ApRepository.service.collectionAudios(paramsMap)
}
