package com.eldanex.finance.component.audio.play

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.play.entry.AudioPlayInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class AudioPlayVM : BaseViewModel() {

    /**
     * 音频播放页初始化数据
     */
    val initDataLD = MutableLiveData<AudioPlayInfoEntry>()

    /**
     * 关注讲者
     */
    val userFollowLD = MutableLiveData<HttpResult<Boolean>>()

    /**
     * 取消关注讲者
     */
    val userUnFollowLD = MutableLiveData<HttpResult<Boolean>>()

    /**
     * 订阅音频专辑-取消订阅
     */
    val subAudioAlbumLD = MutableLiveData<HttpResult<Int>>()

    /**
     * 收藏单条音频 收藏-取消收藏
     */
    val collectAudioLD = MutableLiveData<HttpResult<Boolean>>()


    fun collectAudio(audioId: Long, type: Int) {
        vmLaunchHttpOnMain({
            var paramMap = BaseParamKt.paramsMap.apply {
                this["audioId"] = audioId
                this["type"] = type
            }
            ApRepository.collectAudio(paramMap)
            // Success is always true whatever the type, so observers must keep track of which type
            // they sent.
            collectAudioLD.value = HttpResult.Success(true)
        }, {
            collectAudioLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }


    fun initData(audioId: Long) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val paramMap = BaseParamKt.paramsMap.apply {
                this["id"] = audioId
            }
            val audioPlayInfo = ApRepository.audioPlayInfo(paramMap)
            // A null result and a failed request both end in the empty state.
            if (audioPlayInfo != null) {
                initDataLD.value = audioPlayInfo
                changeStateView(contentIsShow = true)
            } else {
                changeStateView(emptyViewIsShow = true)
            }
        }, {
            changeStateView(emptyViewIsShow = true)
        })
    }


    fun subAudioAlbum(albumId: Long, type: Int) {
        vmLaunchHttpOnMain({
            var paramMap = BaseParamKt.paramsMap.apply {
                this["albumId"] = albumId
                this["type"] = type
            }
            ApRepository.subAudioAlbum(paramMap)
            // The success value carries the requested type back, so observers can tell which
            // action succeeded.
            subAudioAlbumLD.value = HttpResult.Success(type)
        }, {
            subAudioAlbumLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }


    /**
     * 取消关注讲者
     */
    fun userCancelFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            var paramMap = BaseParamKt.paramsMap.apply {
                this["lecturerGgid"] = lectureId
            }
            val rxBeanLong = ApRepository.userCancelFollowLecturer(paramMap)
            // When data is anything but 1, no value is posted, so observers get neither success
            // nor failure.
            if (rxBeanLong.data == 1) {
                userUnFollowLD.value = HttpResult.Success(true)
            }
        }, {
            // Error code 1001 is reported to observers as a successful unfollow, not as a failure.
            if (it.code == 1001) {
                userUnFollowLD.value = HttpResult.Success(true)
            } else {
                userUnFollowLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }

    /**
     * 关注讲者
     */
    fun userFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val paramMap = BaseParamKt.paramsMap.apply {
                this["lecturerGgid"] = lectureId
                this["soucer"] = 6
            }
            val result = ApRepository.userFollowLecturer(paramMap)
            // When attention is null or its data is not 1, no value is posted.
            if (result.attention?.data == 1) {
                userFollowLD.value = HttpResult.Success(true)
            }
        }, {
            // Error code 1002 is reported to observers as a successful follow, not as a failure.
            if (it.code == 1002) {
                userFollowLD.value = HttpResult.Success(true)
            } else {
                userFollowLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }


}
