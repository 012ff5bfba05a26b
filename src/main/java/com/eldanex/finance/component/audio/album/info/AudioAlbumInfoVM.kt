/*
 * Loads an album's details and sends subscription changes through ApRepository, and publishes each
 * outcome to the view through a LiveData field. Both calls run inside vmLaunchHttpOnMain and put
 * their own keys into BaseParamKt.paramsMap before making the request. Only initData also switches
 * the page between loading, content and error views.
 */
package com.eldanex.finance.component.audio.album.info

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.play.entry.AudioInfoIndexEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class AudioAlbumInfoVM : BaseViewModel() {
    /**
     * Set only when the response has a non-null info, so observers get no value on any error path.
     */
    val initDataLD = MutableLiveData<AudioInfoIndexEntry>()
    /**
     * Holds the type that was sent on success, or the ApiException message and code on failure.
     */
    val subAudioAlbumLD = MutableLiveData<HttpResult<Int>>()

    fun initData(albumId: Long) {
        // The loading view shown here is always replaced by the content view or the error view
        // below.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            block = {
                val param = BaseParamKt.paramsMap
                param["id"] = albumId
                val entry = ApRepository.audioAlbumInfo(param)
                val info = entry?.info
                if (info != null) {
                    initDataLD.value = info
                    changeStateView(contentIsShow = true)
                } else {
                    // A response with no info is handled the same way as a failed request.
                    changeStateView(errorViewIsShow = true)
                }
            }, errorBlock = {
                changeStateView(errorViewIsShow = true)
            })
    }

    fun subAudioAlbum(albumId: Long, type: Int) {
        vmLaunchHttpOnMain(
            block = {
                val param = BaseParamKt.paramsMap
                param["albumId"] = albumId
                param["type"] = type
                ApRepository.subAudioAlbum(param)
                subAudioAlbumLD.value = HttpResult.Success(type)
            }, errorBlock = { e: ApiException ->
                subAudioAlbumLD.value = HttpResult.Failure(e.msg, e.code)
            })
    }
}
