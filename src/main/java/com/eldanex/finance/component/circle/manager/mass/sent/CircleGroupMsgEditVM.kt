/*
 * Sends a group message to a circle as an optional text message followed by one message per image,
 * and reports the outcome through sentResultLD. sentGroupMessage drives the sequence inside
 * vmLaunchHttpOnMain. For each image, pathToString turns the local path into an uploaded address
 * on the IO dispatcher. Messages go out one after another: text first, then images in list order.
 */
package com.eldanex.finance.component.circle.manager.mass.sent

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt.paramsMap
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.finance.http.repository.NfsRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleGroupMsgEditVM : BaseViewModel() {

    val sentResultLD = MutableLiveData<HttpResult<Boolean>>()
    /**
     * 将本地图片转成文件流上传时返回的地址拼接size后的图片路径
     */
    private suspend fun pathToString(filePath: String) = withContext(Dispatchers.IO) {
        val bitmap: Bitmap = BitmapFactory.decodeFile(filePath)
        // For an 800x600 image this gives "?size=800x600", which is appended after the address the
        // upload returns.
        val size = "?size=${bitmap.width}x${bitmap.height}"
        val baos = ByteArrayOutputStream()
        //bitmap转为base64，使用JPEG 质量100%
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        val base64 = Base64.encode(imageBytes, Base64.NO_WRAP)
        val postParams = paramsMap.apply {
            // The current millisecond time prefixes the file name, so uploads made at different
            // moments get different names.
            put("fileName", "${System.currentTimeMillis()}savephoto.jpg")
            put("fileString", String(base64))
        }
        val address = NfsRepository.uploadImg(postParams)
        "$address$size"
    }

    /**
     * 发送群聊信息
     * @param circlesId 圈子Id
     * @param userIds 筛选规则用户id列表
     * @param editContext 文字内容
     * @param imagesPath 图片列表
     */
    fun sentGroupMessage(circlesId:Long, userIds:StringBuilder, editContext:String?, imagesPath:List<String>?) {
        vmLaunchHttpOnMain(block = {
            if (editContext.isNotNullOrEmpty()){
                val textParamsMap = paramsMap.apply {
                    put("circlesId", circlesId)
                    put("userIds", userIds)
                    put("content", editContext!!)
                    put("chatType", 1)
                }
                //先发送文字
                CircleRepository.sendChatGroupMsg(textParamsMap)
            }
            val imgList = imagesPath?:return@vmLaunchHttpOnMain sentResultLD.setValue(HttpResult.Success(true))

            for (path in imgList){
                val imgParamsMap = paramsMap.apply {
                    put("circlesId", circlesId)
                    put("userIds", userIds)
                    // The upload finishes before this image's message is sent, so images keep
                    // their list order.
                    put("content", pathToString(path))
                    put("chatType", 2)
                }
                //发送图片
                CircleRepository.sendChatGroupMsg(imgParamsMap)
            }
            sentResultLD.setValue(HttpResult.Success(true))
        }, errorBlock = {
            sentResultLD.setValue(HttpResult.Failure(it.msg, it.code))
        })
    }
}
