package com.eldanex.finance.utils

import java.io.File

import com.eldanex.module_common.utils.app.AppUtil

/**
 * The app's own folders, made on first use: images it keeps (splash images), Glide's image cache,
 * temporary files and downloaded apks.
 */
object StorageUtils {

    private fun dir(parent: File, name: String): File = File(parent, name).apply { mkdirs() }

    @JvmStatic
    fun getAppCacheDir(): File = AppUtil.getAppContext().cacheDir

    @JvmStatic
    fun getImageDir(): File = dir(AppUtil.getAppContext().filesDir, "image")

    @JvmStatic
    fun getImageCacheDir(): File = dir(getAppCacheDir(), "image_cache")

    @JvmStatic
    fun getTempCacheDir(): File = dir(getAppCacheDir(), "temp")

    @JvmStatic
    fun getApkDir(): File = dir(AppUtil.getAppContext().filesDir, "apk")

    @JvmStatic
    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
