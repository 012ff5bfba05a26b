/*
 * Backs a live room screen: each public method starts a request through vmLaunchHttpOnMain, fills
 * a parameter map taken from BaseParamKt.paramsMap, calls a repository and posts the outcome into
 * one of the LiveData fields the screen observes. Favourite and lecturer calls wrap outcomes in
 * HttpResult, and the favourite calls map one specific server error code to success. Methods
 * passed no errorBlock post nothing when the request fails, so the observed value stays as it was.
 */
package com.eldanex.finance.component.live

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.ARepository
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LiveRoomVM : BaseViewModel() {
    //房间分享链接
    val roomShareUrlLD = MutableLiveData<String?>()

    val roomTitleLD = MutableLiveData<String?>()

    /**
     * 直播间电波
     */
    val userFlowerCountLD = MutableLiveData<Long?>()

    /**
     * 老师圈子信息
     */
    val lectureCircleLD = MutableLiveData<CircleInfoEntry>()

    /**
     * 老师简介信息dialog展示
     */
    val lecturerInfoDialogLD = MutableLiveData<LectureInfoEntry>()

    /**
     * 老师简介信息
     */
    val lecturerInfoLD = MutableLiveData<HttpResult<LectureInfoEntry>>()

    /**
     * Holds true only when checkFavState read a favourite state of 2, and false otherwise.
     */
    val favStateLD = MutableLiveData<Boolean>()
    /**
     * Set by doRoomFav, which posts Success(true) both on success and when the room is already a
     * favourite.
     */
    val doRoomFavLD = MutableLiveData<HttpResult<Boolean?>>()
    val cancelRoomFavLD = MutableLiveData<HttpResult<Boolean?>>()

    /**
     * On success or error code 1001, posts Success(true), so the screen handles "already not a
     * favourite" the same as a removal. Any other error posts Failure carrying the server message
     * and code.
     */
    fun cancelRoomFav(roomId: Int) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomid"] = roomId.toString()
            ApRepository.cancelRoomFav(params)
            cancelRoomFavLD.value = HttpResult.Success(true)
        }, errorBlock = {
            // 1001: the room is already not a favourite
            if (it.code == 1001) {
                cancelRoomFavLD.value = HttpResult.Success(true)
            } else {
                cancelRoomFavLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }

    /**
     * Always posts a value: a null status, any state other than 2, or a failed request all read as
     * not favourite.
     */
    fun checkFavState(roomId: Int) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomid"] = roomId.toString()
            val favStatus = ApRepository.roomFavStatus(params)
            favStateLD.value = if (favStatus != null) favStatus.state == 2 else false
        }, errorBlock = {
            favStateLD.value = false
        })
    }

    /**
     * Mirrors cancelRoomFav, with error code 1002 treated as success.
     */
    fun doRoomFav(roomId: Int) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomid"] = roomId.toString()
            ApRepository.doRoomFav(params)
            doRoomFavLD.value = HttpResult.Success(true)
        }, errorBlock = {
            // 1002: the room is already a favourite
            if (it.code == 1002) {
                doRoomFavLD.value = HttpResult.Success(true)
            } else {
                doRoomFavLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }

    /**
     * The response is discarded and no errorBlock is given, so this neither posts nor reports
     * anything.
     */
    fun enterRoom(roomId: Int) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomid"] = roomId
            ApRepository.enterRoom(params)
        })
    }

    /**
     * A null body posts Failure with code -1, which keeps it apart from failures that carry a
     * server error code.
     */
    fun getLectureInfo(manageUserId: Long) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["ggid"] = manageUserId
            ApRepository.getLecturerSimpleInfo(params)?.let {
                lecturerInfoLD.value = HttpResult.Success(it)
            } ?: kotlin.run {
                lecturerInfoLD.value = HttpResult.Failure("it.msg", -1)
            }
        }, errorBlock = {
            lecturerInfoLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    /**
     * Runs two requests in sequence and posts only when both return non-null and the follow map
     * holds 0 for this id. For example, a map of {id: 1} posts nothing, so the dialog is never
     * triggered for a followed lecturer.
     */
    fun getLectureInfoDialog(manageUserId: Long) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["ggid"] = manageUserId
            val simpleLectureInfo = ApRepository.getLecturerSimpleInfo(params)
            val userIsAttention = ApRepository.userIsAttention(arrayOf(manageUserId))
            // only shown when the user does not follow the lecturer yet
            if (simpleLectureInfo != null && userIsAttention != null
                && userIsAttention[manageUserId] != null && userIsAttention[manageUserId] == 0
            ) {
                lecturerInfoDialogLD.value = simpleLectureInfo
            }
        })
    }

    /**
     * Posts the circle only when isIn is not 1 and the circle itself is non-null; otherwise the
     * LiveData keeps its previous value.
     */
    fun getManagerCircle(manageUserId: Long) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["manageUserId"] = manageUserId
            CircleRepository.firstManageCircles(params)?.let {
                if (it.isIn != 1) {
                    it.circle?.let { circleInfo ->
                        lectureCircleLD.value = circleInfo
                    }
                }
            }
        })
    }

    /**
     * A failed request posts null, so the observer can tell it apart from a title that never
     * loaded.
     */
    fun getRoomTitle(roomId: Int) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomid"] = roomId
            roomTitleLD.value = ApRepository.getRoomTitle(params)
        }, errorBlock = {
            roomTitleLD.value = null
        })
    }

    /**
     * Posts only when the response is non-null; a failure leaves the count unchanged.
     */
    fun getUserFlowerCount() {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            ApRepository.getUserFlowerCount(params)?.let {
                userFlowerCountLD.value = it.haveFlowerNum
            }
        })
    }

    //房间分享链接
    fun upDataRoomShareUrl(roomId: Int) {
        // Always posts a URL: a null entry, a null or empty url, or a failed request all fall back
        // to AppConstants.roomShareUrl(roomId).
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomId"] = roomId
            val roomShareUrlEntry = ARepository.roomShareUrl(params)
            roomShareUrlLD.value = roomShareUrlEntry?.let {
                if (it.url.isNotNullOrEmpty()) it.url else AppConstants.roomShareUrl(roomId)
            } ?: AppConstants.roomShareUrl(roomId)
        }, errorBlock = {
            roomShareUrlLD.value = AppConstants.roomShareUrl(roomId)
        })
    }

    //完成分享房间任务
    fun userFinishShareTask(roomId: Int, eventId: Int, shareType: Int) {
        // Reports the share event without reading the response; no errorBlock is given, so
        // failures are not surfaced.
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["roomId"] = roomId
            params["shareType"] = shareType
            params["eventId"] = eventId
            ApRepository.userFinishShareTask(params)
        })
    }
}
