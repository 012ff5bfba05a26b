/*
 * Backs a settings screen: it measures and clears three cache directories, checks the server for a
 * newer app version and requests an app config list. Results reach the screen only through the
 * LiveData fields below, which are set on the main coroutine. The file work in getFileSize and
 * deleteFile is moved to Dispatchers.IO so the screen thread is not blocked. Both helpers look
 * only at the direct children of each directory.
 */
package com.eldanex.finance.component.setting

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.main.main.updata.CheckVersionEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.finance.utils.StorageUtils

import java.io.File
import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.eldanex.module_common.mvvm.v.BaseViewModel
import com.eldanex.module_common.mvvm.v.launchOnMain
import com.eldanex.module_common.utils.extension.compareVersion

class SettingViewModel : BaseViewModel() {
    /**
     * Receives the server's entry only when its version is newer than the installed one.
     */
    val versionLiveDate = MutableLiveData<CheckVersionEntry>()
    val fileSizeLiveDate = MutableLiveData<String>()
    val deleteFileLiveDate = MutableLiveData<Boolean>()

    /**
     * A null directory, or a null result from listFiles, does nothing. Subdirectories are not
     * descended into, so a non-empty one stays because File.delete fails on it.
     */
    private suspend fun deleteFile(cacheDir: File?) {
        withContext(Dispatchers.IO) {
            cacheDir?.listFiles()?.forEach { file ->
                file?.delete()
            }
        }
    }

    /**
     * A null directory or a null listing adds 0, so a missing cache counts as empty.
     */
    private suspend fun getFileSize(cacheDir: File?): Long {
        return withContext(Dispatchers.IO) {
            var size = 0L
            cacheDir?.listFiles()?.forEach { file ->
                size += file.length()
            }
            size
        }
    }

    fun checkAppCacheFileSize() {
        launchOnMain {
            val sizeApp = getFileSize(StorageUtils.getAppCacheDir())
            val sizeImage = getFileSize(StorageUtils.getImageCacheDir())
            val sizeTemp = getFileSize(StorageUtils.getTempCacheDir())

            val size = sizeApp + sizeImage + sizeTemp
            if (size == 0L) {
                fileSizeLiveDate.value = "0.0M"
            } else {
                val dcBase = BigDecimal(size)
                val dcHandle = BigDecimal(1024 * 1024)
                // This works out megabytes to two decimals, rounding away from zero. For example,
                // 1,572,864 bytes / 1,048,576 gives "1.5M", and a single byte gives "0.01M".
                val sizeF = dcBase.divide(dcHandle, 2, BigDecimal.ROUND_UP).toFloat()
                fileSizeLiveDate.value = sizeF.toString() + "M"
            }

        }
    }

    fun checkAppUpdate() {
        vmLaunchHttpOnMain({
            val entry = UserRepository.checkVersion(BaseParamKt.paramsMap)
            val serviceVersion = entry?.ver
            // Versions compare component by component; a missing ver counts as zero, so nothing is
            // posted unless the server's version is newer than the installed one.
            if ((serviceVersion?.let { compareVersion(it, AppCommonInfo.appVersionName) } ?: 0) > 0) {
                versionLiveDate.value = entry

            }

        })
    }

    fun deleteCacheFiles() {
        launchOnMain {
            deleteFile(StorageUtils.getAppCacheDir())
            // The directories are cleared one after another, and each call suspends until its
            // directory is done.
            deleteFile(StorageUtils.getImageCacheDir())
            deleteFile(StorageUtils.getTempCacheDir())
            // "0.0M" is posted without measuring again, even if some files could not be deleted.
            fileSizeLiveDate.value = "0.0M"
            deleteFileLiveDate.value=true
        }
    }
    fun initData(){
        vmLaunchHttpOnMain({
            val list=ArrayList<String>()
            list.add("11|null|null")
            ApRepository.appConfigList(list)
        })
    }
}
