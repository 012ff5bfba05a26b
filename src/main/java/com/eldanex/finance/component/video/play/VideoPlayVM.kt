/*
 * View model for the video play screen. It sends each user action to ApRepository inside
 * vmLaunchHttpOnMain and publishes the outcome on its own MutableLiveData for the screen to
 * observe. Each request builds its parameters from BaseParamKt.paramsMap. Success values usually
 * echo the requested type or true, and failures carry the error's msg and code. initData also
 * drives the state view and reports errors through errorLD rather than a result wrapper.
 */
package com.eldanex.finance.component.video.play

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class VideoPlayVM: BaseViewModel() {

    /**
     * Holds the plain index entry, not an HttpResult, so a failed load reaches the screen only
     * through errorLD and the error view.
     */
    val initDataLD = MutableLiveData<VideoInfoIndexEntry>()

    val videoSimilarListLD = MutableLiveData<HttpResult<List<VideoInfoEntry>>>()

    val userFollowLD = MutableLiveData<HttpResult<Boolean>>()

    val userUnFollowLD = MutableLiveData<HttpResult<Boolean>>()

    val collectVideoLD = MutableLiveData<HttpResult<Int>>()

    val priseVideoLD = MutableLiveData<HttpResult<Int>>()

    val subAlbumLD = MutableLiveData<HttpResult<Int>>()

    /**
     * 收藏视频
     * @param type 视频状态 1：收藏 2：取消收藏
     */
    fun collectVideo(videoId:Long,type:Int) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("type",type)
            paramsMap.put("vid",videoId)
            if (type == 1) {
                ApRepository.collectVideo(paramsMap)
            } else {
                ApRepository.cancelCollectVideo(paramsMap)
            }
            // Success carries the requested type so the observer can tell which action finished.
            // For example, collectVideo(id, 2) calls cancelCollectVideo and then posts Success(2).
            collectVideoLD.value = HttpResult.Success(type)
        }, {
            collectVideoLD.value = HttpResult.Failure(it.msg,it.code)
        })
    }

    /**
     * 初始化
     */
    fun initData(videoId: Long) {
        // The content view is shown before the request starts. If the request fails, the error
        // callback switches to the error view.
        changeStateView(contentIsShow = true)
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("vid", videoId)
            initDataLD.value = ApRepository.videoInfoIndex(paramsMap)
        }, {
            errorLD.value = it
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * 点赞视频
     * @param videoId 视频id
     * @param type 视频状态 1：点赞 2：取消点赞
     */
    fun priseVideo(videoId: Long,type: Int) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("type",type)
            paramsMap.put("vid",videoId)
            // Liking and unliking go through the same repository call, and only the type parameter
            // differs. Collecting and album subscription instead choose between two calls.
            ApRepository.priseVideo(paramsMap)
            priseVideoLD.value = HttpResult.Success(type)
        }, {
            priseVideoLD.value = HttpResult.Failure(it.msg,it.code)
        })
    }

    /**
     * 订阅专辑
     * @param type 专辑状态 1：订阅 2：取消订阅
     * @param albumId 专辑id
     */
    fun subAlbumState(albumId:Long,type:Int) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("type",type)
            paramsMap.put("albumId",albumId)
            // Album subscriptions from this screen always send source 3, whether subscribing or
            // cancelling.
            paramsMap.put("source",3)
            if (type == 1) {
                ApRepository.subVideoAlbum(paramsMap)
            }else {
                ApRepository.cancelSubVideoAlbum(paramsMap)
            }
            subAlbumLD.value = HttpResult.Success(type)
        }, {
            subAlbumLD.value = HttpResult.Failure(it.msg,it.code)
        })
    }

    /**
     * 取消关注
     * @param lectureId 讲师id
     */
    fun userCancelFollowLecturer(lectureId:Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("lecturerGgid",lectureId)
            val data = ApRepository.userCancelFollowLecturer(paramsMap)
            // A Success is posted only when data equals 1. Any other value posts nothing, so the
            // observer receives no update for that call.
            if (data.data == 1) {
                userUnFollowLD.value = HttpResult.Success(true)
            }
        }, {
            // Error code 1001 is posted as Success(true) instead of Failure, so the screen handles
            // it the same as a completed unfollow.
            if (it.code == 1001) {
                userUnFollowLD.value = HttpResult.Success(true)
            }else {
                userUnFollowLD.value = HttpResult.Failure(it.msg,it.code)
            }
        })
    }

    /**
     * 添加订阅
     * @param lectureId 讲师id
     */
    fun userFollowLecturer(lectureId:Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("lecturerGgid",lectureId)
            // This request sends the key soucer with the value 5.
            paramsMap.put("soucer",5)
            val entry = ApRepository.userFollowLecturer(paramsMap)
            // A null attention, or an attention whose data is not 1, leaves userFollowLD
            // unchanged.
            entry.attention?.apply {
                if (data == 1) {
                    userFollowLD.value = HttpResult.Success(true)
                }
            }
        }, {
            // Error code 1002 is posted as Success(true), mirroring how 1001 is handled for
            // unfollowing.
            if (it.code == 1002) {
                userFollowLD.value = HttpResult.Success(true)
            }else {
                userFollowLD.value = HttpResult.Failure(it.msg,it.code)
            }
        })
    }

    /**
     * 视频的更多推荐
     */
    fun videoSimilarList(videoId: Long,pageNum:Int) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap.put("vid",videoId)
            paramsMap.put("pagenum",pageNum)
            // The page size is fixed at 4. Each call asks for the page numbered pageNum with four
            // items per page, and the list is posted as returned.
            paramsMap.put("pagesize",4)
            val list = ApRepository.videoSimilarList(paramsMap)
            videoSimilarListLD.value = HttpResult.Success(list)
        }, {
            videoSimilarListLD.value = HttpResult.Failure(it.msg,it.code)
        })
    }
}
