/*
 * Loads and sends chat messages between the current user and one other user inside a circle, and
 * publishes each outcome through LiveData for the screen to observe. initList fetches the opening
 * batch and drives the loading, empty, content and error state. Only when that batch is non-empty
 * does it go on to load both users' circle details through the same manageUserPage call.
 * sendChatMsg sends text directly, but for chat type 2 it first turns a local image path into an
 * uploaded URL through pathToString. Picture and send results are wrapped in HttpResult, so both a
 * null body and a request error reach observers as a Failure.
 */
package com.eldanex.finance.component.circle.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.page.CircleManagerPageEntry
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.finance.http.repository.NfsRepository
import com.eldanex.module_common.http.HttpResult
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleChatVM : BaseViewModel() {

    /**
     * Filled only by initList, while dataList fills dataListLD, so the screen can tell the first
     * batch apart from later ones.
     */
    val initListLD = MutableLiveData<List<CircleChatEntry>>()
    val dataListLD = MutableLiveData<List<CircleChatEntry>>()
    val receiveUserLD = MutableLiveData<CircleManagerPageEntry>()
    val myDataLD = MutableLiveData<CircleManagerPageEntry>()
    val sendChatMsgLD = MutableLiveData<HttpResult<ChatResultEntry>>()
    val getPicMsgLD = MutableLiveData<HttpResult<ChatResultEntry>>()

    /**
     * Passes the caller's map through unchanged, so paging keys are entirely up to the caller;
     * errors go to the shared errorLD.
     */
    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val result = CircleRepository.getChatContentList(paramsMap)
            dataListLD.value = result
        }, {
            errorLD.value = it
        })
    }

    //获取图片数据
    fun getPicMsgData(picId: Long) {

        vmLaunchHttpOnMain({

            val param = BaseParamKt.paramsMap
            param["id"] = picId
            val result = CircleRepository.getPic(param)

            // A null body becomes a Failure with code -1, kept apart from the server's own codes
            // that arrive through the error branch.
            if (result != null) {
                getPicMsgLD.value = HttpResult.Success(result)
            } else {
                getPicMsgLD.value = HttpResult.Failure("获取图片失败请重试", -1)
            }

        }, {
            getPicMsgLD.value = HttpResult.Failure(reason = it.msg, code = it.code)
        })
    }

    //获取圈粉、圈主 详情
    private fun getMyData(circleId: Long) {

        // No error callback is passed, so a failed lookup leaves myDataLD unchanged.
        vmLaunchHttpOnMain({

            val params = BaseParamKt.paramsMap
            // Same endpoint as getReceiveUserData; only the user id differs, and here it is the
            // logged-in user's.
            params["manageUserId"] = UserSateManager.userLongID
            params["circleId"] = circleId
            val result = CircleRepository.manageUserPage(params)

            myDataLD.value = result

        })

    }

    //聊天初始化
    fun initList(circlesId: Long, receiveUserId: Long) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({

            var param = BaseParamKt.paramsMap
            param["circlesId"] = circlesId
            param["receiveUserId"] = receiveUserId
            // Asks for at most 20 messages for the first screen.
            param["chatNum"] = 20
            val result = CircleRepository.getChatContentList(param)

            // With null or empty history the profile lookups below are skipped, so receiveUserLD
            // and myDataLD stay unset.
            if (result.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initListLD.value = result
                changeStateView(contentIsShow = true)

                getReceiveUserData(circlesId, receiveUserId)
                getMyData(circlesId)
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }

    //获取圈粉、圈主 详情
    private fun getReceiveUserData(circlesId: Long, receiveUserId: Long) {

        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap

            params["manageUserId"] = receiveUserId
            params["circleId"] = circlesId
            val result = CircleRepository.manageUserPage(params)

            receiveUserLD.value = result

        })
    }

    //发送消息
    fun sendChatMsg(
        circlesId: Long,
        receiveUserId: Long,
        chatType: Int,
        content: String
    ) {

        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["circlesId"] = circlesId
            params["receiveUserId"] = receiveUserId
            params["chatType"] = chatType
            // Type 2 means content holds a local image path that must be uploaded first; every
            // other type sends content as it is.
            if (chatType != 2) {
                params["content"] = content
            } else {
                params["content"] = pathToString(content)
            }


            val result = CircleRepository.sendChatMsg(params)

            if (result != null) {
                // The sent type is written onto the result, so observers can render it from what
                // was sent rather than from what the server returned.
                result.chatType = chatType
                sendChatMsgLD.value = HttpResult.Success(result)
            } else {
                sendChatMsgLD.value = HttpResult.Failure("发送失败请重试", -1)
            }
        }, {
            sendChatMsgLD.value =
                HttpResult.Failure(
                    reason = it.msg,
                    code = it.code
                )
        })
    }


    /**
     * Decodes the file, re-encodes it as JPEG at quality 100, Base64-encodes it without line
     * breaks and uploads it. The result is the returned URL with the size appended; for example,
     * an 800x600 picture yields the URL followed by "?size=800x600". It runs on the IO dispatcher
     * because decoding and compressing block.
     */
    private suspend fun pathToString(filePath: String) =
        withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            val size = "?size=${bitmap.width}x${bitmap.height}"
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val base64 = Base64.encode(bos.toByteArray(), Base64.NO_WRAP)
            val base64String = base64.toString(Charsets.UTF_8)
            val params =
                BaseParamKt.paramsMap.apply {
                    // The current time in milliseconds is placed before the fixed "savephoto.jpg"
                    // suffix to form the upload file name.
                    val timeStamp = System.currentTimeMillis()
                    put("fileName", "$timeStamp" + "savephoto.jpg")
                    put("fileString", base64String)
                }
            val url = NfsRepository.uploadImg(params)
            url + size
        }
}
