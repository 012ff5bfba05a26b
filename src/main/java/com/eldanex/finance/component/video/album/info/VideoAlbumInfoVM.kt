/*
 * Loads one video album's details and follows or unfollows it, publishing the results through two
 * LiveData fields for the page to observe. initData also switches the page between its loading,
 * content and error views, while subAlbumState reports only through subAlbumLD.
 */
package com.eldanex.finance.component.video.album.info

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * 视频专辑列表页面 ViewModel
 */
class VideoAlbumInfoVM : BaseViewModel() {

    val initDataLD = MutableLiveData<VideoAlbumEntry>()
    /**
     * Carries the requested type on success, or the error message and code on failure.
     */
    val subAlbumLD = MutableLiveData<HttpResult<Int>>()


    fun initData(albumId:Long) {
        changeStateView(initLoading = true)
        // Only albumInfo is read from the reply; the request asks for page 1 with one item.
        vmLaunchHttpOnMain(block = {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["albumId"] = albumId
            paramsMap["pagenum"] = 1
            paramsMap["pagesize"] = 1

            val entry = ApRepository.videoAlbumInfo(paramsMap)
            val albumInfo = entry?.albumInfo
            if(albumInfo != null) {
                initDataLD.value = albumInfo
                changeStateView(contentIsShow = true)
            }else{
                // A reply with no albumInfo shows the error view, the same as a failed request.
                changeStateView(errorViewIsShow = true)
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }

    fun subAlbumState(albumId:Long, type:Int) {
        vmLaunchHttpOnMain(block = {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["type"] = type      //0取关 1关注
            paramsMap["albumId"] = albumId
            paramsMap["source"] = 2
            if(type == 1) {
                ApRepository.subVideoAlbum(paramsMap)
            }else{
                ApRepository.cancelSubVideoAlbum(paramsMap)
            }
            subAlbumLD.value = HttpResult.Success(type)
        }, errorBlock = {
            subAlbumLD.value = HttpResult.Failure(it.msg,it.code)
        })
    }
}
