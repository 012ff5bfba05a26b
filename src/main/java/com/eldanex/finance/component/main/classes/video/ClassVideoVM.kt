/*
 * Loads the classification video data from ApRepository and publishes it through LiveData, and
 * also subscribes to or unsubscribes from video albums. initData drives the loading, content and
 * error state views for the first load. refreshData leaves the state view alone and reports
 * problems through errorLD. Each request runs via vmLaunchHttpOnMain with a success block and a
 * failure block, and the LiveData values are set from those blocks.
 */
package com.eldanex.finance.component.main.classes.video

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.main.classes.video.entry.ClassVideoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class ClassVideoVM : BaseViewModel() {

    /**
     * Separate from refreshDataLD so observers can tell the first load from a later refresh.
     */
    val initDataLD = MutableLiveData<ClassVideoEntry>()
    val refreshDataLD = MutableLiveData<ClassVideoEntry>()

    /**
     * On success it carries the requested type, so the observer knows whether a subscribe or a
     * cancel finished.
     */
    val subAlbumLD = MutableLiveData<HttpResult<Int>>()


    fun initData() {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            val classVideoData = ApRepository.classVideoData(params)
            // A null response is treated like a failed request and shows the error view.
            classVideoData?.let {
                initDataLD.value = classVideoData
                changeStateView(contentIsShow = true)
            } ?: let {
                changeStateView(errorViewIsShow = true)
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }

    fun refreshData() {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            val classVideoData = ApRepository.classVideoData(params)
            classVideoData?.let {
                refreshDataLD.value = classVideoData
            } ?: let {
                // A null response on refresh is turned into an ApiException with code 100, so
                // observers handle it like any other request error.
                errorLD.value = ApiException(100, "数据异常")
            }
        }, { ex ->
            errorLD.value = ex
        })
    }

    /**
     * 订阅
     */
    fun subAlbumState(albumId: Long, type: Int) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            // The common parameter map is extended with the album id, the action type and a fixed
            // source of 1 before the request.
            paramsMap["type"] = type
            paramsMap["albumId"] = albumId
            paramsMap["source"] = 1
            // Only type 1 subscribes; any other value cancels the subscription.
            if (type == 1) {
                ApRepository.subVideoAlbum(paramsMap)
            } else {
                ApRepository.cancelSubVideoAlbum(paramsMap)
            }
            // Success is posted only after the repository call returns without throwing.
            subAlbumLD.value = HttpResult.Success(type)
        }, { ex ->
            subAlbumLD.value = HttpResult.Failure(ex.msg, ex.code)
        })
    }


}
