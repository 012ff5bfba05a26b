/*
 * Exposes the video screen's network actions as LiveData of HttpResult for a view to observe:
 * collecting, liking, following a lecturer, loading video details with playback auth, and loading
 * more videos. Each public method starts a request with vmLaunchHttpOnMain, fills a params map,
 * calls ApRepository, and posts Success or Failure to its own LiveData. Two requests track their
 * Job. getGoodVideoInfo cancels an unfinished earlier call, while loadMoreVideo ignores new calls
 * until the current one completes.
 */
package com.eldanex.finance.component.video.list

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.player.VideoAuthEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult
import kotlinx.coroutines.Job
import com.eldanex.module_common.mvvm.v.BaseViewModel

class NewVideoPlayVM : BaseViewModel() {

    val moreVideoListLD = MutableLiveData<HttpResult<List<VideoInfoEntry>>>()
    /**
     * While this job is active, further loadMoreVideo calls are dropped rather than queued.
     */
    private var loadMoreJob: Job? = null
    val videoInfoWithIdLD = MutableLiveData<HttpResult<GoodVideoInfoEntry>>()
    val goodVideoInfoLD = MutableLiveData<HttpResult<GoodVideoInfoEntry>>()
    val videoPlayAuthLD = MutableLiveData<HttpResult<VideoAuthEntry>>()
    val userFollowLD = MutableLiveData<HttpResult<Long>>()
    val collectVideoLD = MutableLiveData<HttpResult<Int>>()
    val priseVideoLD = MutableLiveData<HttpResult<Int>>()
    /**
     * Holds the latest detail request, so a call for a new vid can cancel the previous one.
     */
    private var getGoodVideoInfoJob: Job? = null

    /**
     * A type of 1 collects and any other value cancels the collection. The posted Success carries
     * that type back, so the observer knows which state now holds.
     */
    fun collectVideo(videoId: Long, type: Int) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["type"] = type
            params["vid"] = videoId
            if (type == 1) {
                ApRepository.collectVideo(params)
            } else {
                ApRepository.cancelCollectVideo(params)
            }
            collectVideoLD.value = HttpResult.Success(type)
        }, { e ->
            collectVideoLD.value = HttpResult.Failure(e.msg, e.code)

        })
    }

    fun getGoodVideoInfo(vid: Long) {
        // Cancels an unfinished earlier request so that its result cannot overwrite the detail for
        // the newer vid.
        if (getGoodVideoInfoJob != null && !getGoodVideoInfoJob!!.isCompleted) {
            getGoodVideoInfoJob!!.cancel()
            getGoodVideoInfoJob = null
        }
        getGoodVideoInfoJob = vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["vid"] = vid

            val goodVideoInfo = ApRepository.goodVideoInfo(params)
            // Success is posted only when both videoInfo and lecturerInfo are present. A null
            // entry or a missing part gives Failure with code -100.
            if (goodVideoInfo?.videoInfo == null || goodVideoInfo.lecturerInfo == null) {
                goodVideoInfoLD.value = HttpResult.Failure("网络异常,请稍后重试", -100)
            } else {
                goodVideoInfoLD.value = HttpResult.Success(goodVideoInfo)
            }

            // Runs after the detail result is posted, with the same params, even if that result
            // was a Failure. An error thrown here reaches the error lambda, which writes only to
            // goodVideoInfoLD.
            val videoAuthEntry = ApRepository.getVideoCertificate(params)
            if (videoAuthEntry != null) {
                videoPlayAuthLD.value = HttpResult.Success(videoAuthEntry)
            } else {
                videoPlayAuthLD.value = HttpResult.Failure("网络异常,请稍后重试", -100)
            }

        }, { e ->
            goodVideoInfoLD.value = HttpResult.Failure(e.msg, e.code)

        })
    }

    /**
     * Applies the same completeness check as getGoodVideoInfo, but without cancelling an earlier
     * call and without fetching playback auth.
     */
    fun initDataWithId(videoId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["vid"] = videoId
            val goodVideoEntry = ApRepository.goodVideoInfo(params)
            if (goodVideoEntry?.videoInfo == null || goodVideoEntry.lecturerInfo == null) {
                videoInfoWithIdLD.value = HttpResult.Failure("网络异常,请稍后重试", -100)
            } else {
                videoInfoWithIdLD.value = HttpResult.Success(goodVideoEntry)
            }
        }, { e ->
            videoInfoWithIdLD.value = HttpResult.Failure(e.msg, e.code)

        })
    }

    fun loadMoreVideo(paramsMap: Map<String, Any>) {
        // When a job exists and is still running, the call returns without posting anything.
        if (loadMoreJob == null || loadMoreJob!!.isCompleted) {
            loadMoreJob = vmLaunchHttpOnMain({
                val videoList = ApRepository.smallVideosNew(paramsMap)
                moreVideoListLD.value = HttpResult.Success(videoList)
            }, { e ->
                moreVideoListLD.value = HttpResult.Failure(e.msg, e.code)

            })
        }
    }

    fun priseVideo(videoId: Long, type: Int) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["type"] = type
            params["vid"] = videoId
            // The type is passed through unchanged, and Success echoes it back once the call
            // returns.
            ApRepository.priseVideo(params)
            priseVideoLD.value = HttpResult.Success(type)
        }, { e ->
            priseVideoLD.value = HttpResult.Failure(e.msg, e.code)

        })
    }

    fun userFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["lecturerGgid"] = lectureId
            params["soucer"] = 5
            val userAttentionEntry = ApRepository.userFollowLecturer(params)
            // Any attention value other than 1, or a null value, posts nothing, so the observer
            // gets no result for that call.
            if (userAttentionEntry.attention?.data == 1) {
                userFollowLD.value = HttpResult.Success(lectureId)
            }
        }, { e ->
            // error code 1002 is reported as a successful follow
            if (e.code == 1002) {
                userFollowLD.value = HttpResult.Success(lectureId)
            } else {
                userFollowLD.value = HttpResult.Failure(e.msg, e.code)

            }
        })
    }

}
