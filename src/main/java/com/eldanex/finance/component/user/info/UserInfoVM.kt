/*
 * Backs the user-info screen by loading the user's summary into simpleInfoLD and switching between
 * loading, content and error views, and by sending nickname or avatar changes and reporting the
 * outcome through modifyLD. For an avatar change, the image is uploaded first and the string that
 * upload returns is sent as the face value.
 */
package com.eldanex.finance.component.user.info

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.NfsRepository
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.app.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eldanex.module_common.mvvm.v.BaseViewModel
import java.io.ByteArrayOutputStream

class UserInfoVM : BaseViewModel() {

    val simpleInfoLD = MutableLiveData<SimpleUserInfoEntry>()
    val modifyLD = MutableLiveData<HttpResult<Boolean>>()

    fun getUserSimpleInfo() {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            // A null summary is handled like a failed request and shows the error view.
            ApRepository.getUserSimpleInfo(BaseParamKt.paramsMap)?.let {
                simpleInfoLD.value = it
                changeStateView(contentIsShow = true)
            } ?: changeStateView(errorViewIsShow = true)
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * Either argument may be null; only non-null ones are added, so a call with neither sends just
     * the base parameters.
     */
    fun modifyUserInfo(nickName: String? = null, uri: String? = null) {
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                nickName?.let { put("nickname", it) }
                // convertBitmap suspends here, so the avatar upload completes before the modify
                // request is built and sent.
                uri?.let { put("face", convertBitmap(uri)) }
            }
            UserRepository.modifyUserInfo(map)
            modifyLD.value = HttpResult.Success(true)
        }, {
            modifyLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    private suspend fun convertBitmap(uri: String): String = withContext(Dispatchers.IO) {
        val baos = ByteArrayOutputStream()
        // Glide's submit().get() blocks the calling thread, which is why this runs on
        // Dispatchers.IO; both caches are skipped so the image is decoded fresh each time.
        val bitmap = Glide.with(AppUtil.getAppContext())
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .submit()
            .get()
            .apply {
                // Quality 100 re-encodes the bitmap at maximum JPEG quality into baos, whose bytes
                // are then Base64-encoded without line breaks.
                compress(Bitmap.CompressFormat.JPEG, 100, baos)
            }
        NfsRepository.uploadImg(BaseParamKt.paramsMap.apply {
            put(
                "fileName",
                java.lang.String.valueOf(System.currentTimeMillis()).plus("savephoto.jpg")
            )
            put(
                "fileString",
                String(
                    Base64.encode(baos.toByteArray(), Base64.NO_WRAP),
                    Charsets.UTF_8
                )
            )
        })
    }

}
