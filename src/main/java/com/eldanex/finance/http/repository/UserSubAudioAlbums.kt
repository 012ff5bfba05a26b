/*
 * Invoking an instance forwards the parameter map unchanged to
 * ApRepository.service.userSubAudioAlbums and returns its list response of AudioAlbumEntry items.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

private class UserSubAudioAlbums(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseListResponse<List<AudioAlbumEntry>> {
        return ApRepository.service.userSubAudioAlbums(paramsMap)
    }
}
