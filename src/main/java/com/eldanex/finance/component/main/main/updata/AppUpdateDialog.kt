/*
 * Shows a centered update prompt that cannot be cancelled, with the version and a scrollable HTML
 * description taken from a CheckVersionEntry. Tapping update either opens an app store, or
 * downloads the APK with FileDownloader, shows progress, and then starts the package installer.
 * The download callback and later taps share mFile and isDoInstall, so a tap after a finished
 * download installs the saved file instead of downloading again. The cancel icon either exits the
 * app or dismisses the dialog, depending on the entry's type.
 */
package com.eldanex.finance.component.main.main.updata

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View

import androidx.core.content.FileProvider

import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.databinding.DialogAppUpdateBinding
import com.eldanex.finance.utils.StorageUtils
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.toHtml
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import com.eldanex.lib_base.log.LogUtils

import java.io.File

class AppUpdateDialog(private val mContext: Context, private val versionResult: CheckVersionEntry) :
    BaseDialog<DialogAppUpdateBinding>(mContext),View.OnClickListener {

    /**
     * Assigned in downApk before the download starts and read by the completed callback and later
     * taps; null until the first download.
     */
    private var mFile: File?=null
    /**
     * Becomes true only in the completed callback; from then on the update button reinstalls
     * instead of downloading.
     */
    private var isDoInstall = false
    override fun initViewBinding(): DialogAppUpdateBinding {
        return DialogAppUpdateBinding.inflate(layoutInflater)
    }
    init {
        setGravity(Gravity.CENTER)
        // The dialog width comes from a dimension resource converted to pixels.
        setWidth(R.dimen.dp_270.getResDimenPx())
        initView()
    }
    /*安装应用*/
    private fun doInstallApk(file: File?) {
        // If nothing was downloaded or the file was deleted, a toast is shown instead of starting
        // the installer.
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                val apkUri = FileProvider.getUriForFile(
                    this.mContext,
                    "com.eldanex.finance.provider",
                    file
                )
                val install = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is required because mContext may not be an Activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without this grant the installer cannot read the content URI.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                install.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
                mContext.startActivity(install)
            } else {
                val i = Intent(Intent.ACTION_VIEW)
                i.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(i)
            }
        } else {
            ToastUtil.showToast("apk文件被删除,请重新下载")
        }
    }
    /*下载apk*/
    private fun downApk(appVersionBean: CheckVersionEntry) {
        // The name is built as Finance_<ver>.apk, so ver "2.1.0" gives Finance_2.1.0.apk and a
        // null ver gives Finance_null.apk; taking File(...).name keeps only the last path segment
        // of that name.
        mFile= File(
            StorageUtils.getApkDir(),
            File("Finance_" + appVersionBean.ver + ".apk").name
        )
        // The library is initialized with the context before getImpl is used.
        FileDownloader.setup(mContext)
        FileDownloader.getImpl().create(appVersionBean.url)
            .setPath(mFile!!.absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun pending(baseDownloadTask: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LogUtils.logInfo("pending")
                }

                override fun progress(baseDownloadTask: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Float math avoids integer division truncating to zero; for example, 512 of
                    // 2048 bytes gives 0.25 × 100 = 25.
                    binding.pbDownload.progress=(soFarBytes * 1.0f / totalBytes * 100).toInt()
                }

                override fun paused(baseDownloadTask: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LogUtils.logInfo("paused")
                }

                // Swaps the progress bar back for the update button, relabels it, marks the file
                // installable, and starts installation right away; the button stays so the user
                // can retry if the install is abandoned.
                override fun completed(baseDownloadTask: BaseDownloadTask) {
                    binding.pbDownload.progress=100
                    if (binding.tvUpdate.getVisibility() == View.GONE) {
                        binding.tvUpdate.setVisibility(View.VISIBLE)
                    }
                    if (binding.pbDownload.getVisibility() == View.VISIBLE) {
                        binding.pbDownload.setVisibility(View.GONE)
                    }
                    binding.tvUpdate.text = "立即安装"
                    isDoInstall = true
                    doInstallApk(mFile)
                }

                override fun error(baseDownloadTask: BaseDownloadTask, throwable: Throwable) {
                    LogUtils.logInfo("error")
                    ToastUtil.showToast("网络异常，升级中断，请稍后再试")
                    // Any download failure shows a toast and closes the dialog.
                    dismiss()
                }

                override fun warn(baseDownloadTask: BaseDownloadTask) {
                    LogUtils.logInfo("warn")
                }
            }).start()
    }
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The description is rendered from HTML, and ScrollingMovementMethod lets long text scroll
        // inside the TextView.
        binding.tvDesc.text = versionResult.verDesc?.toHtml()
        binding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvVersion.text = "V${versionResult.ver}"
        binding.tvUpdate.setOnClickListener(this)
        binding.ivCancel.setOnClickListener(this)
        // Outside taps and the back key are disabled, so the dialog closes only through the paths
        // in onClick or a download error.
        setCanceledOnTouchOutside(false)
        setCancelable(false);
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_update) {
            // When model is 1, the update goes through an app store instead of an in-app download.
            if (1 == versionResult.model) {
                try {
                    val manufacturer = Build.BRAND
                    //市场类型,专门为三星手机特定的
                    val uri: Uri
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    if (manufacturer.equals("samsung",ignoreCase = true)){
                        uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + mContext.packageName)
                        marketIntent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
                    } else{
                        //市场类型～其他手机通用
                        uri = Uri.parse("market://details?id=" + mContext.packageName)
                    }
                    marketIntent.data = uri
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext.startActivity(marketIntent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.showToast(R.string.text_no_marketplace_alert)
                    dismiss()
                }

            }else{
                // On the first tap, the cancel icon and update button are hidden and the progress
                // bar is shown, so the user cannot leave during the download.
                if (!isDoInstall) {
                    if (binding.ivCancel.getVisibility() == View.VISIBLE) {
                        binding.ivCancel.setVisibility(View.GONE)
                    }
                    if (binding.tvUpdate.getVisibility() == View.VISIBLE) {
                        binding.tvUpdate.setVisibility(View.GONE)
                    }
                    if (binding.pbDownload.getVisibility() == View.GONE) {
                        binding.pbDownload.setVisibility(View.VISIBLE)
                    }
                    downApk(versionResult)
                } else {
                    doInstallApk(mFile)
                }
            }
        } else if (view.id == R.id.iv_cancel) {
            // When type is 1, cancelling exits the whole app instead of only closing the dialog.
            if (1==versionResult.type){
                AppCommonInfo.exitApp()
            } else {
                dismiss()
            }
        }
    }
}
