/*
 * Loads the financial home screen's data through ApRepository and publishes each result on its own
 * LiveData for the view to observe. initData drives the page's state view (loading, error,
 * content) and emits the bare entry. refreshData and the change methods instead wrap outcomes in
 * HttpResult, so observers can tell success from failure. Each section reload (videos, video
 * albums, audio, audio albums, lives) has its own request and LiveData, so sections update
 * independently of each other.
 */
package com.eldanex.finance.component.main.home.financial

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

class HomeFinancialVM : BaseViewModel() {

    /**
     * Only receives a value when the first load succeeds; a failed first load shows the error view
     * and emits nothing here.
     */
    val initDataLD = MutableLiveData<AppHomeFinanceEntry>()
    /**
     * Emits one HttpResult per refreshData call, built from the same request parameters as
     * initData.
     */
    val refreshDataLD = MutableLiveData<HttpResult<AppHomeFinanceEntry>>()
    val changeVideosLD = MutableLiveData<HttpResult<List<VideoInfoEntry>>>()
    val changeAudiosLD = MutableLiveData<HttpResult<List<AudioInfoEntry>>>()
    val changeLivesLD = MutableLiveData<HttpResult<List<LiveRoomEntry>>>()
    val changeVideoAlbumLD = MutableLiveData<HttpResult<List<VideoAlbumEntry>>>()
    val changeAudioAlbumLD = MutableLiveData<HttpResult<List<AudioAlbumEntry>>>()

    fun initData() {
        changeStateView(initLoading = true)
        // Sets type 4 and pagenum 1 on the map from BaseParamKt.paramsMap. A null entry is treated
        // like a thrown failure, so the content view is only shown when data arrived.
        vmLaunchHttpOnMain(block = {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["type"] = 4
            paramsMap["pagenum"] = 1
            val entry = ApRepository.homeFinancialData(paramsMap)
            if (entry == null) {
                changeStateView(errorViewIsShow = true)
            } else {
                initDataLD.value = entry
                changeStateView(contentIsShow = true)
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * Unlike initData, this never calls changeStateView and reports its outcome only through
     * refreshDataLD.
     */
    fun refreshData() {
        vmLaunchHttpOnMain(block = {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["type"] = 4
            paramsMap["pagenum"] = 1
            val entry = ApRepository.homeFinancialData(paramsMap)
            refreshDataLD.value = HttpResult.Success(entry)
        }, errorBlock = {
            refreshDataLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

    /**
     * 刷新投资视频
     */
    fun changeVideos(paramsMap: MutableMap<String, Any>) {
        // The caller's map goes to the repository as given; on failure the error's msg and code
        // are forwarded so the observer can report them.
        vmLaunchHttpOnMain(block = {
            val list = ApRepository.popularityVideo(paramsMap)
            changeVideosLD.value = HttpResult.Success(list)
        }, errorBlock = {
            changeVideosLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

    /**
     * 刷新视频专辑
     */
    fun changeVideoAlbum(paramsMap: MutableMap<String, Any>) {
        // Same pattern as changeVideos, using the selectedVideo request.
        vmLaunchHttpOnMain(block = {
            val list = ApRepository.selectedVideo(paramsMap)
            changeVideoAlbumLD.value = HttpResult.Success(list)
        }, errorBlock = {
            changeVideoAlbumLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

    /**
     * 刷新投资音频
     */
    fun changeAudio(paramsMap: MutableMap<String, Any>) {
        // Same pattern, using the popularityAudio request.
        vmLaunchHttpOnMain(block = {
            val list = ApRepository.popularityAudio(paramsMap)
            changeAudiosLD.value = HttpResult.Success(list)
        }, errorBlock = {
            changeAudiosLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

    /**
     * 刷新音频专辑
     */
    fun changeAudioAlbum(paramsMap: MutableMap<String, Any>) {
        // Same pattern, using the hotaudio request.
        vmLaunchHttpOnMain(block = {
            val list = ApRepository.hotaudio(paramsMap)
            changeAudioAlbumLD.value = HttpResult.Success(list)
        }, errorBlock = {
            changeAudioAlbumLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

    /**
     * 刷新投资名师
     */
    fun changeLive(paramsMap: MutableMap<String, Any>) {
        // Same pattern, using the lecturerroom request.
        vmLaunchHttpOnMain(block = {
            val list = ApRepository.lecturerroom(paramsMap)
            changeLivesLD.value = HttpResult.Success(list)
        }, errorBlock = {
            changeLivesLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }
}
