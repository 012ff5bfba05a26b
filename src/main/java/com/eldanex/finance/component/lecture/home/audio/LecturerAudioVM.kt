/*
 * Fetches a lecturer's audio albums through ApRepository inside vmLaunchHttpOnMain and publishes
 * the results through LiveData. initList handles the first load and drives the page state view
 * through loading, empty, content or error. dataList only posts the lecturer album list and sends
 * failures to errorLD. Both take the same request parameter map.
 */
package com.eldanex.finance.component.lecture.home.audio

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class LecturerAudioVM: BaseViewModel() {

    //初始加载列表
    val initListLD = MutableLiveData<LecturerAudioAlbumEntry>()
    /**
     * Nullable because lecturerAlbum is posted as returned, with no null or empty check.
     */
    val dataListLD = MutableLiveData<List<AudioAlbumEntry>?>()

    fun dataList(paramsMap: Map<String, Any>) {
        // Unlike initList, this path never changes the state view, so the content stays visible
        // and the screen must react to errorLD.
        vmLaunchHttpOnMain(block = {
            val dataRet = ApRepository.lecturerAudioAlbum(paramsMap)
            dataListLD.value = dataRet.lecturerAlbum
        }, errorBlock = { e: ApiException ->
            errorLD.value = e
        })
    }

    /**
     * 初始加载列表
     */
    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(block = {
            val dataRet = ApRepository.lecturerAudioAlbum(paramsMap)
            if (dataRet.lecturerAlbum.isNullOrEmpty()) {
                // The empty view appears only when both lists are null or empty; if either list
                // has items, the whole result is posted.
                if (dataRet.recommendAlbum.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    // 只显示推荐专辑
                    initListLD.value = dataRet
                    changeStateView(contentIsShow = true)
                }
            } else {
                // 正常并且显示推荐专辑
                initListLD.value = dataRet
                changeStateView(contentIsShow = true)
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }


}
