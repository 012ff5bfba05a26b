/*
 * Fetches the splash configuration on an IO coroutine and downloads the first entry's image
 * through Glide. The image is cached under an MD5-named file in the image directory. The file
 * name, action type and show time are written to MMKV only after the copy succeeds. Every failure
 * path resets the three keys, so no stale image is referenced.
 */
package com.eldanex.finance.component.splash.ad

import com.bumptech.glide.Glide
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.utils.FileUtils
import com.eldanex.finance.utils.StorageUtils
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.statics.MD5
import com.eldanex.module_common.utils.statics.MMKVHelper
import java.io.File
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Called with no arguments, it writes each parameter's default value to its key, clearing the
 * previous splash settings.
 */
private fun initSplashConfig(imgURL: String? = "",
                             actionType: String? = "",
                             imageShowTime: String? = "") {
    MMKVHelper.putString("splash_image_url", imgURL)
    MMKVHelper.putString("splash_image_act_type", actionType)
    MMKVHelper.putString("splash_image_show_time", imageShowTime)
}

fun splashImageLoad(strings: List<String>) {
    launchHttpOnIO(CoroutineScope(Dispatchers.IO)) {
        val response: SplashConfigListEntry? = ApRepository.splashConfigList(strings)
        if (response == null) {
            initSplashConfig()
            return@launchHttpOnIO
        }
        if (response.list.isNullOrEmpty()) {
            initSplashConfig()
            return@launchHttpOnIO
        }
        val configData = response.list!![0]

        // A URL without a scheme, such as //host/a.png, gets http: prepended.
        val splashImageUrl = if (configData.splashImageUrl?.startsWith("http") == true) {
            configData.splashImageUrl!!
        } else {
            "http:" + configData.splashImageUrl
        }

        try {
            val targetFileName = MD5.md5(splashImageUrl)
            val targetFile = File(StorageUtils.getImageDir(), targetFileName)
            // The value stored under splash_image_url is the file name, not the URL. An unchanged
            // URL whose file still exists and is non-empty therefore skips the download.
            if (MMKVHelper.getString("splash_image_url") == targetFileName &&
                targetFile.exists() && targetFile.length() != 0L) { //已下载最新的
                return@launchHttpOnIO
            }
            // 下载新图片
            val future: Future<File> = Glide.with(AppUtil.getAppContext()).downloadOnly()
                .load(splashImageUrl)
                .submit()

            // Blocks this IO thread until Glide finishes. Download errors surface as exceptions
            // and are caught below.
            val downloadFile: File = future.get()
            if (FileUtils.copyFile(downloadFile,  targetFile, true)) { // 下载新图
                initSplashConfig(targetFileName, configData.actionType, configData.imageShowTime)
            } else {
                initSplashConfig()
            }
        } catch (e : Exception) {
            e.printStackTrace()
            initSplashConfig()
        }
    }
}
