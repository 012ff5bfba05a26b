/*
 * Loads the stock home screen data and publishes the results through LiveData. initData fetches
 * the first page and drives the shared state view through loading, then empty, content or error.
 * refreshData runs the same request but reports success or failure only through refreshDataLD.
 * Each change method runs one repository request with caller-given params and posts either the
 * list or the error message and code to its own LiveData. Every request goes through
 * vmLaunchHttpOnMain, whose second lambda receives the failure.
 */
package com.eldanex.finance.component.main.home.stock

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeStockVM : BaseViewModel() {

    /**
     * Set only by initData, and only with a non-null result.
     */
    val initDataLD = MutableLiveData<AppHomeStockEntry>()
    /**
     * Each refresh posts Success or Failure here and leaves the state view as it is, so observers
     * must show the refresh outcome themselves.
     */
    val refreshDataLD = MutableLiveData<HttpResult<AppHomeStockEntry>>()

    val changeVideosLD = MutableLiveData<HttpResult<List<VideoInfoEntry>>>()
    val changeAudiosLD = MutableLiveData<HttpResult<List<AudioInfoEntry>>>()
    val changeLivesLD = MutableLiveData<HttpResult<List<LiveRoomEntry>>>()
    val changeVideoAlbumLD = MutableLiveData<HttpResult<List<VideoAlbumEntry>>>()
    val changeAudioAlbumLD = MutableLiveData<HttpResult<List<AudioAlbumEntry>>>()

    fun initData() {
        // The loading state is shown before the request starts; it is replaced by the empty,
        // content or error state when the request ends.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            // apply writes type and pagenum into the map that paramsMap returns and hands that
            // same map to the repository.
            val hashMap = BaseParamKt.paramsMap.apply {
                put("type", 2)
                put("pagenum", 1)//页数默认是1
            }
            val value = ApRepository.homeStockData(hashMap)
            // A null body counts as no data and shows the empty view; a failed request below shows
            // the error view.
            if (null == value) {
                changeStateView(emptyViewIsShow = true)
            } else {
                // The data is posted before the content view is shown, so observers can fill the
                // views before they appear.
                initDataLD.value = value
                changeStateView(contentIsShow = true)
            }
        }) {
            changeStateView(errorViewIsShow = true)
        }
    }

    fun refreshData() {
        vmLaunchHttpOnMain({
            val hashMap = BaseParamKt.paramsMap.apply {
                put("type", 2)
                put("pagenum", 1)
            }
            // The body is wrapped in Success without a null check, so observers of refreshDataLD
            // can receive a null payload.
            refreshDataLD.value = HttpResult.Success(ApRepository.homeStockData(hashMap))
        }) {
            // The failure keeps the error's message and code so the observer can tell failures
            // apart.
            refreshDataLD.value = HttpResult.Failure(it.msg, it.code)
        }
    }


    /**
     * The caller supplies every request parameter; nothing is added here. As in the other change
     * methods, failures go only to the matching LiveData, never to the state view.
     */
    fun changeVideos(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val popularityVideo = ApRepository.popularityVideo(paramsMap)
            changeVideosLD.value = HttpResult.Success(popularityVideo)
        }) {
            changeVideosLD.value = HttpResult.Failure(it.msg, it.code)
        }
    }

    fun changeAudio(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val popularityAudio = ApRepository.popularityAudio(paramsMap)
            changeAudiosLD.value = HttpResult.Success(popularityAudio)
        }) {
            changeAudiosLD.value = HttpResult.Failure(it.msg, it.code)
        }
    }

    fun changeLive(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val lecturerroom = ApRepository.lecturerroom(paramsMap)
            changeLivesLD.value = HttpResult.Success(lecturerroom)
        }) {
            changeLivesLD.value = HttpResult.Failure(it.msg, it.code)
        }
    }

    fun changeVideoAlbum(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val selectedVideo = ApRepository.selectedVideo(paramsMap)
            changeVideoAlbumLD.value = HttpResult.Success(selectedVideo)
        }) {
            changeVideoAlbumLD.value = HttpResult.Failure(it.msg, it.code)
        }
    }

    fun changeAudioAlbum(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val hotAudio = ApRepository.hotaudio(paramsMap)
            changeAudioAlbumLD.value = HttpResult.Success(hotAudio)
        }) {
            changeAudioAlbumLD.value = HttpResult.Failure(it.msg, it.code)
        }
    }
}
