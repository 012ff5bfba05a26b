/*
 * Backs the home recommend screen. Each public method starts a request through vmLaunchHttpOnMain
 * and posts the outcome to its own MutableLiveData for the view to observe. initData also drives
 * the page's state view: loading, then content or error. refreshData, the like and
 * live-reservation actions and the three change calls wrap their results in HttpResult.Success or
 * HttpResult.Failure, so one observer handles both outcomes. loadCircleTrends posts only successes
 * to its own LiveData and sends failures to errorLD. Request parameters start from
 * BaseParamKt.paramsMap, with call-specific keys added.
 */
package com.eldanex.finance.component.main.home.recommend

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.home.recommend.entry.AppHomeRecommendEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeRecommendVM : BaseViewModel() {

    val initDataLD = MutableLiveData<AppHomeRecommendEntry>()
    /**
     * Unlike initDataLD, this carries failures as well, because a refresh does not switch the
     * state view.
     */
    val refreshDataLD = MutableLiveData<HttpResult<AppHomeRecommendEntry>>()
    val dataListLD = MutableLiveData<MutableList<CircleTrendsEntry>>()
    val priseStateLD = MutableLiveData<HttpResult<Boolean>>()
    val orderLiveRoomLD = MutableLiveData<HttpResult<Int>>()
    val changeVideosLD = MutableLiveData<HttpResult<MutableList<VideoInfoEntry>>>()
    val changeAudiosLD = MutableLiveData<HttpResult<MutableList<AudioInfoEntry>>>()
    val changeLivesLD = MutableLiveData<HttpResult<MutableList<LiveRoomEntry>>>()

    /**
     * 初始化数据
     */
    fun initData() {
        // The loading view stays until the block or errorBlock switches to content or error.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            block = {
                val params = BaseParamKt.paramsMap
                params["type"] = 1
                params["pagenum"] = 1
                val homeInitEntry = ApRepository.recommendDataList(params)
                if (homeInitEntry == null) {
                    // A null recommend result counts as a failure and shows the same error view as
                    // a thrown request error.
                    changeStateView(errorViewIsShow = true)
                } else {
                    initDataLD.value = homeInitEntry
                    changeStateView(contentIsShow = true)
                }
            },
            errorBlock = {
                changeStateView(errorViewIsShow = true)
            }
        )
    }

    /**
     * 加载圈子动态
     */
    fun loadCircleTrends() {
        // Always asks for the first page of 20 trends. Failures go to errorLD, so dataListLD only
        // changes when a list arrives.
        vmLaunchHttpOnMain(
            block = {
                val params = BaseParamKt.paramsMap
                params["enterType"] = 1
                params["pageNum"] = 1
                params["pageSize"] = 20
                val mutableList = CircleRepository.circleTrendsList(params)
                dataListLD.value = mutableList
            },
            errorBlock = {
                errorLD.value = it
            }
        )
    }

    /**
     * 操作点赞
     */
    fun doPrise(hasLike: Boolean, dynamicId: Long) {
        // Sends type 4 when hasLike is true and 3 when it is false. Success(true) only says the
        // request finished without error and carries no new like state.
        vmLaunchHttpOnMain(
            block = {
                val params = BaseParamKt.paramsMap
                params["type"] = if (hasLike) 4 else 3
                params["dynamicId"] = dynamicId
                CircleRepository.shareCommentLike(params)
                priseStateLD.value = HttpResult.Success(true)
            },
            errorBlock = {
                priseStateLD.value = HttpResult.Failure(it.msg,it.code)
            }
        )
    }

    /**
     * 操作直播预约
     */
    fun orderLiveRoomState(rotateId: Long, orderState: Int) {
        // Success posts orderState back unchanged, so the observer learns which action finished.
        // For example, orderState 0 yields Success(0).
        vmLaunchHttpOnMain(
            block = {
                val params = BaseParamKt.paramsMap
                params["rotateId"] = rotateId
                if (orderState == 1) {
                    // Only orderState 1 reserves the room; any other value goes to the cancel
                    // branch.
                    ApRepository.orderLiveRoom(params)
                }else{
                    ApRepository.unOrderLiveRoom(params)
                }
                orderLiveRoomLD.value = HttpResult.Success(orderState)
            },
            errorBlock = {
                orderLiveRoomLD.value = HttpResult.Failure(it.msg,it.code)
            }
        )
    }


    /**
     * 刷新数据
     */
    fun refreshData(){
        // Uses the same type and pagenum as initData but leaves the state view alone and reports
        // through refreshDataLD.
        vmLaunchHttpOnMain(
            block = {
                val params = BaseParamKt.paramsMap
                params["type"] = 1
                params["pagenum"] = 1
                 val refreshInitEntry = ApRepository.recommendDataList(params)
                refreshDataLD.value = HttpResult.Success(refreshInitEntry!!)
            },
            errorBlock = {
                refreshDataLD.value = HttpResult.Failure(it.msg,it.code)
            }
        )
    }

    /**
     * The caller builds the whole parameter map. The returned list, or the failure's msg and code,
     * goes to changeVideosLD.
     */
    fun changeVideos(paramsMap:Map<String, Any>){
        vmLaunchHttpOnMain(block = {
            val data = ApRepository.popularityVideo(paramsMap)
            changeVideosLD.value =  HttpResult.Success(data)
        }, errorBlock = {
            changeVideosLD.value =  HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }
    /**
     * Same pattern as changeVideos, using popularityAudio and changeAudiosLD.
     */
    fun changeAudio(paramsMap:Map<String, Any>){
        vmLaunchHttpOnMain(block = {
            val data = ApRepository.popularityAudio(paramsMap)
            changeAudiosLD.value =  HttpResult.Success(data)
        }, errorBlock = {
            changeAudiosLD.value =  HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }
    /**
     * Same pattern, using liveChange and posting live rooms to changeLivesLD.
     */
    fun changeLive(paramsMap:Map<String, Any>){
        vmLaunchHttpOnMain(block = {
            val data = ApRepository.liveChange(paramsMap)
            changeLivesLD.value =  HttpResult.Success(data)
        }, errorBlock = {
            changeLivesLD.value =  HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

}
