/*
 * Loads the futures home page and its individual sections, and publishes each result through
 * LiveData for the view to observe. Every request goes through vmLaunchHttpOnMain with a success
 * block and a failure block, and the failure block gets an object with msg and code. initData also
 * drives the page state view and posts the plain entry. refreshData and the section methods
 * instead wrap each outcome in HttpResult.Success or HttpResult.Failure. The section methods pass
 * the caller's map to the repository unchanged.
 */
package com.eldanex.finance.component.main.home.futures

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.home.stock.AppHomeStockEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeFuturesVM : BaseViewModel() {
    /**
     * Holds the bare entry rather than an HttpResult, so initData failures show only through the
     * state view and never reach this LiveData.
     */
    val initDataLD = MutableLiveData<AppHomeStockEntry>()
    val refreshDataLD = MutableLiveData<HttpResult<AppHomeStockEntry>>()
    val changeVideosLD: MutableLiveData<HttpResult<MutableList<VideoInfoEntry>>> = MutableLiveData()
    val changeAudiosLD: MutableLiveData<HttpResult<MutableList<AudioInfoEntry>>> = MutableLiveData()
    val changeLivesLD: MutableLiveData<HttpResult<MutableList<LiveRoomEntry>>> = MutableLiveData()
    val changeVideoAlbumLD: MutableLiveData<HttpResult<MutableList<VideoAlbumEntry>>> = MutableLiveData()
    val changeAudioAlbumLD: MutableLiveData<HttpResult<MutableList<AudioAlbumEntry>>> = MutableLiveData()

    fun initData() {
        // Sets the second of the four states before the request starts. Success later sets the
        // first state, and a null response or a failure sets the third.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            {
                // Writes type 3 and page 1 into the map from BaseParamKt.paramsMap. refreshData
                // writes the same values, so both calls request the same first page.
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["type"] = 3
                paramsMap["pagenum"] = 1
                val data = ApRepository.homeFuturesData(paramsMap)
                // A null response is handled like a failure: the third state is shown and
                // initDataLD keeps its old value.
                if (data == null) {
                    changeStateView(false, false, true, false)
                } else {
                    initDataLD.value = data!!
                    changeStateView(true, false, false, false)
                }
            },
            {
                changeStateView(false, false, true, false)
            }
        )
    }

    fun refreshData() {
        vmLaunchHttpOnMain(
            {
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["type"] = 3
                paramsMap["pagenum"] = 1
                //设置了rep封装不需要自己try catch错误 直接返回错误码即可
                val data = ApRepository.homeFuturesData(paramsMap)
                // The data is wrapped without a null check, unlike in initData, so observers must
                // cope with an empty payload inside Success.
                refreshDataLD.value = HttpResult.Success(data)
            },
            {
                // The state view is not touched here, so a failed refresh leaves the current
                // screen in place and reports only through refreshDataLD.
                refreshDataLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }

    /**
     * Each section method posts to its own LiveData, so results for different sections never
     * overwrite one another.
     */
    fun changeVideos(paramsMap: MutableMap<String, Any?>) {
        vmLaunchHttpOnMain(
            {
                val data = ApRepository.popularityVideo(paramsMap)
                changeVideosLD.value = HttpResult.Success(data)
            },
            {
                changeVideosLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }

    fun changeAudio(paramsMap: MutableMap<String, Any?>) {
        vmLaunchHttpOnMain(
            {
                val data = ApRepository.popularityAudio(paramsMap)
                changeAudiosLD.value = HttpResult.Success(data)
            },
            {
                changeAudiosLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }

    fun changeLive(paramsMap: MutableMap<String, Any?>) {
        vmLaunchHttpOnMain(
            {
                val data = ApRepository.lecturerroom(paramsMap)
                changeLivesLD.value = HttpResult.Success(data)
            },
            {
                changeLivesLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }

    fun changeVideoAlbum(paramsMap: MutableMap<String, Any?>) {
        vmLaunchHttpOnMain(
            {
                val data = ApRepository.selectedVideo(paramsMap)
                changeVideoAlbumLD.value = HttpResult.Success(data)
            },
            {
                changeVideoAlbumLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }

    fun changeAudioAlbum(paramsMap: MutableMap<String, Any?>) {
        vmLaunchHttpOnMain(
            {
                val data = ApRepository.hotaudio(paramsMap)
                changeAudioAlbumLD.value = HttpResult.Success(data)
            },
            {
                changeAudioAlbumLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }
}
