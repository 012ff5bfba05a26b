/*
 * Hosts one in-app web page described by a serializable WebPageConfig carried in the launching
 * intent, and wires the embedded web view's callbacks into the title bar, status layout, share
 * dialog and permission prompts. Launch goes through the companion's startActivity. initOnCreate
 * reads the config and sets cookies, initViews then configures the title bar and share visibility
 * and performs the first load, and finish clears the cookies again. A file input from the page is
 * held in uploadMessageAboveL until a gallery pick, camera capture, denial or cancel answers it,
 * either in the chooser dialog or in onActivityResult. Fullscreen video swaps the page container
 * for a custom view and forces landscape, and onConfigurationChanged sets or clears the fullscreen
 * window flags to match.
 */
package com.eldanex.finance.component.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.permissionx.guolindev.PermissionX
import com.eldanex.finance.R
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.common.share.AppShareDialog
import com.eldanex.finance.component.common.share.ShareEntry
import com.eldanex.finance.component.web.cookie.WebCookieManager
import com.eldanex.finance.databinding.ActivityWebviewBinding
import com.eldanex.finance.utils.StorageUtils
import com.eldanex.lib_social.SocialHelper
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.NetworkUtil
import com.eldanex.module_common.utils.extension.getQueryParams
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.lib_base.log.LogUtils
import com.eldanex.finance.utils.device.DevicePermissionUtils
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.helper.SocialHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 内置html页面，支持分享
 */
class WebPageActivity : BaseFrameActivity<ActivityWebviewBinding, WebPageVM>() {
    override fun isCanClickBack(): Boolean = false

    private var mSocialHelper: SocialHelper? = null

    private var webPageConfig: WebPageConfig? = null

    private var webUrl: String? = null

    /**
     * Pending file-input callback from the page. Every path that answers it also resets it to
     * null, so a later activity result is never delivered to a callback that was already settled.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri?>?>? = null

    /**
     * Absolute path the camera was told to write to. onActivityResult falls back to it when the
     * camera returns no data URI.
     */
    private var cameraFilePath: String? = null

    /**
     * Set once the first loadUrl has been issued, so the retry handler reloads instead of loading
     * the URL from scratch.
     */
    private var isLoaded: Boolean = false

    /**
     * When true, the title bar is hidden and leaving the page asks for confirmation through
     * showExitDialog.
     */
    private var isGift: Boolean = false

    /**
     * Set by the error listener and checked in the page-finished listener, which then shows the
     * error state instead of the content.
     */
    private var isLoadedError: Boolean = false

    /**
     * Fullscreen video view supplied by the page. It is non-null only while fullscreen playback is
     * showing.
     */
    private var mCustomView: View? = null

    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * When false, back never walks the web history and checkCloseState leaves the close button
     * untouched.
     */
    private var showWebCloseIcon: Boolean = true

    override val mViewModel: WebPageVM by viewModels()

    /**
     * Default share text and title, used until the page pushes its own values through the
     * share-content listener.
     */
    private var shareContent: String = "呱呱财经-投资从这里开始"

    private var shareTitle: String = "呱呱财经-投资从这里开始"

    /**
     * Starts empty and is set to webUrl in initViews once the URL is known to be non-empty.
     */
    private var shareUrl: String = ""

    private var shareLogoUrl: String? = null

    /**
     * Request codes that let onActivityResult tell a gallery result apart from a camera result.
     */
    private val FILE_CHOOSER_RESULT_CODE = 128
    private val FILE_CAMERA_RESULT_CODE = 129

    companion object {
        /**
         * Extra key under which the config is stored. It is read both in initOnCreate and in
         * onNewIntent.
         */
        const val WebPageConfigTAG: String = "WebPageConfig"
        /**
         * 开启内嵌Web页面
         */
        fun startActivity(context: Context, config: WebPageConfig) {
            // The config travels as a Serializable extra, so WebPageConfig must stay Serializable
            // for it to be read back on arrival.
            val intent = Intent(context, WebPageActivity::class.java)
            intent.putExtra(WebPageConfigTAG, config)
            context.startActivity(intent)
        }

    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // The safe cast yields null when the extra is missing or of another type. webUrl then
        // stays null, and initViews shows the empty state.
        webPageConfig = intent.getSerializableExtra(WebPageConfigTAG) as? WebPageConfig?
        webUrl = webPageConfig?.webUrl
        // Cookies are set before any load so that the very first request already carries them.
        if (webUrl.isNotNullOrEmpty()) {
            //在这里设置cookie，不在进入具体url时设置
            setCookie()
        }

    }

    override fun initViews() {
        super.initViews()
        binding.statusLayout.setEmptyString("获取Url错误，请返回重试!")
        // With no URL, the empty state is shown and setup stops early. The web view then gets no
        // listeners and loads nothing.
        if (webUrl.isNullOrEmpty()) {
            binding.statusLayout.showEmpty()
            return
        }
        shareUrl = webUrl!!
        LogUtils.logDebugTagged("WebTag", "URL=$webUrl")
        binding.statusLayout.showLoading()
        binding.titleLayout.setWebCloseListener {
            finish()
        }
        binding.titleLayout.setTitleBackListener {
            backHandle()
        }
        binding.titleLayout.setShareClickListener {
            showShare()
        }
        initWebView()
        // These flags are read after initWebView has registered its listeners, but those listeners
        // read them only when callbacks fire later.
        isGift = webPageConfig?.isFromGift == true
        showWebCloseIcon = webPageConfig?.showWebCloseIcon == true
        if (isGift) {
            ViewUtil.gone(binding.titleLayout)
        }
        val isShowShareIcon: Boolean = webPageConfig?.showShareIcon == true
        if (!isShowShareIcon) {
            binding.titleLayout.setShareEnable(false)
        } else {
            // 是否隐藏分享设置
            var isShowShare = true
            // The first value of a noShare query parameter decides visibility. For example,
            // "?noShare=true" hides sharing. "?noShare=1" keeps it shown, because String.toBoolean
            // is true only for "true", ignoring case.
            val params = webUrl.getQueryParams()
            if (params != null) {
                val noShare = params["noShare"]
                if (noShare != null && noShare.isNotEmpty()) {
                    isShowShare = !noShare[0].toBoolean()
                }
            }
            binding.titleLayout.setShareEnable(isShowShare)
        }
        // Only a load actually issued here marks isLoaded. Starting offline leaves it false, so a
        // later retry uses loadUrl.
        if (NetworkUtil.isNetworkConnect()) {
            isLoaded = true
            binding.webView.loadUrl(webUrl!!)
        } else {
            ToastUtil.showToast("当前没有网络,请链接后重试!")
            binding.statusLayout.showError()
        }
        // The retry handler on the status layout checks the network again before reloading or
        // performing the first load.
        binding.statusLayout.setLoadingHandler {
            if (NetworkUtil.isNetworkConnect()) {
                binding.statusLayout.showLoading()
                if (isLoaded) {
                    binding.webView.reload()
                } else {
                    binding.webView.loadUrl(webUrl!!)
                }
            } else {
                ToastUtil.showToast("当前没有网络,请链接后重试!")
                binding.statusLayout.showError()
            }
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Clears cookies through WebCookieManager before finishing, so the cookies set in setCookie do
     * not outlive this page. Both the close button and the gift exit dialog end up here.
     */
    override fun finish() {
        //清除掉本次Cookie
        WebCookieManager.clearAllCookies()
        super.finish()
    }

    /**
     * With the close icon enabled, back walks the web history first. Otherwise, or once there is
     * no history left, gift pages ask for confirmation and all other pages finish. For example,
     * with showWebCloseIcon false, back leaves the page even after several in-page navigations.
     */
    private fun backHandle() {
        if (showWebCloseIcon && binding.webView.canGoBack()) {
            binding.webView.goBack()
            checkCloseState()
        } else {
            if (isGift) {
                showExitDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * Enables the close button only while there is web history to go back to. The page-finished
     * listener calls this again so the state follows every navigation.
     */
    private fun checkCloseState() {
        // 显示网页关闭按钮？
        if (!showWebCloseIcon) return
        if (binding.webView.canGoBack()) {
            binding.titleLayout.setWebCloseEnable(true)
        } else {
            binding.titleLayout.setWebCloseEnable(false)
        }
    }

    private fun checkPermission() {
        // From API 23 permissions are requested at runtime. Below that they are granted at
        // install, so only a check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            doRequestPermission()
        } else {
            if (DevicePermissionUtils.checkCamera()) {
                getPhotoFromCamara()
            } else {
                showDeniedForCamera()
            }
        }
    }

    /**
     * Requests camera and storage together. If any is denied, the pending file callback is
     * answered with null so the page's file input is released.
     */
    private fun doRequestPermission() {
        val permissionList: MutableList<String> = ArrayList<String>()
        permissionList.add(Manifest.permission.CAMERA)
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionX.init(mActivity).permissions(permissionList)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "为保证呱呱财经能正常工作,需要使用拍照权限, 请允许",
                    "去允许",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "为保证呱呱财经能正常工作,需要使用拍照权限, 请允许",
                    "去允许",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    //拍照
                    getPhotoFromCamara()
                } else {
                    if (null != uploadMessageAboveL) {
                        uploadMessageAboveL!!.onReceiveValue(null)
                        uploadMessageAboveL = null
                    }
                }
            }
    }

    private fun getPhotoFromCamara() {
        // The file name is the current time in yyyyMMddHHmmss form followed by ".jpg", placed in
        // StorageUtils' image directory.
        val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        val imageFileName = timestamp + ".jpg"
        val storageDir = StorageUtils.getImageDir()
        val imageFile = File(storageDir, imageFileName)
        cameraFilePath = imageFile.absolutePath
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri: Uri = FileProvider.getUriForFile(mActivity, "com.eldanex.finance.provider", imageFile)
            val takePictureIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(takePictureIntent, FILE_CAMERA_RESULT_CODE)
        } else {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile))
            startActivityForResult(takePictureIntent, FILE_CAMERA_RESULT_CODE)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun initWebView() {
        // Downloads are not handled in the app; the URL is handed to whatever activity can view
        // it.
        binding.webView.setDownloadListener(DownloadListener { url: String?, _: String?, _: String?, _: String?, _: Long ->
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        })
        // A share command sent by the page opens the share dialog with the URL, title and text
        // from that command, not with the stored fields.
        binding.webView.setWebCmdParser(object : NavActionHandler(this) {
            override fun onShare(shareUrl: String, shareTitle: String, shareContent: String) {
                super.onShare(shareUrl, shareTitle, shareContent)
                showShare(shareUrl, shareTitle, shareContent)
            }

        })
        binding.webView.setOnReceiveTitleListener { title ->
            binding.titleLayout.setTitleString(title)
        }
        binding.webView.setOnPageStartedListener {
            // 重置加载失败标志
            isLoadedError = false
        }
        // Errors for ERR_UNKNOWN_URL_SCHEME are ignored, so following a link with a non-web scheme
        // does not turn the page into the error state.
        binding.webView.setOnReceivedErrorListener { _, description ->
            if (description?.contains("net::ERR_UNKNOWN_URL_SCHEME") != true) {
                isLoadedError = true
            }
        }
        // On each page finish, either the error state or the content is shown. The error flag is
        // reset after use so the next load starts clean.
        binding.webView.setOnPageFinishedListener {
            // 刷新返回状态
            checkCloseState()
            if (isLoadedError) {
                binding.statusLayout.showError()
                isLoadedError = false
            } else {
                binding.statusLayout.showContent()
            }
        }
        // Returning true tells the web view that the activity takes over the callback. It is kept
        // until the chooser flow answers it.
        binding.webView.setOnShowFileChooser {
            uploadMessageAboveL = it
            openImageChooserActivity()
            return@setOnShowFileChooser true
        }
        // A second fullscreen request while one is showing is rejected at once through its own
        // callback. Otherwise the page container is hidden and the video view fills the frame.
        binding.webView.setOnShowCustomViewListener { view, callback ->
            // If a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback?.onCustomViewHidden()
                return@setOnShowCustomViewListener
            }
            mCustomView = view
            binding.flVideo.addView(mCustomView)
            mCustomViewCallback = callback
            ViewUtil.gone(binding.llContainer)
            // When this orientation change reaches onConfigurationChanged, the landscape branch
            // there switches the window to fullscreen.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Restores the page container and portrait orientation, and tells the page its fullscreen
        // view is gone, so the next show request is accepted.
        binding.webView.setOnHideCustomViewListener {
            ViewUtil.visible(binding.llContainer)
            if (mCustomView != null) {
                ViewUtil.gone(mCustomView!!)
                binding.flVideo.removeView(mCustomView)
                mCustomViewCallback!!.onCustomViewHidden()
                mCustomView = null
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // Maps web resources to runtime permissions. For example, a request for VIDEO_CAPTURE
        // alone needs CAMERA. If the user grants it, every resource in the request is granted; if
        // not, the whole request is denied.
        binding.webView.setOnPermissionRequestListener { request ->
            val resources = request.resources
            val permissionList: MutableList<String> = ArrayList()
            for (res in resources) {
                // Only audio and video capture map to runtime permissions, and other resources are
                // ignored. The request is granted when all permissions are held, else denied.
                if (res == "android.webkit.resource.AUDIO_CAPTURE") {
                    permissionList.add(Manifest.permission.RECORD_AUDIO)
                } else if (res == "android.webkit.resource.VIDEO_CAPTURE") {
                    permissionList.add(Manifest.permission.CAMERA)
                }
            }
            if (permissionList.isNotEmpty()) {
                if (permissionList.isEmpty()) {
                    request.grant(request.resources)
                } else {
                    PermissionX.init(mActivity).permissions(permissionList)
                        .onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(
                                deniedList,
                                "为保证呱呱财经能正常工作,需要使用拍照和录音权限, 请允许",
                                "去允许",
                                "取消"
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "为保证呱呱财经能正常工作,需要使用拍照和录音权限, 请允许",
                                "去允许",
                                "取消"
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                request.grant(request.resources)
                            } else {
                                request.deny()
                            }
                        }
                }
            }
        }
        // Values pushed by the page replace the share fields only when non-empty. A page that
        // sends an empty title therefore keeps the previous one.
        binding.webView.setOnShareContentChangeListener { shareTitle, shareContent, shareUrl, shareLogoUrl ->
            if (shareTitle.isNotNullOrEmpty()) {
                this.shareTitle = shareTitle
            }
            if (shareContent.isNotNullOrEmpty()) {
                this.shareContent = shareContent
            }
            if (shareUrl.isNotNullOrEmpty()) {
                this.shareUrl = shareUrl
            }
            if (shareLogoUrl.isNotNullOrEmpty()) {
                this.shareLogoUrl = shareLogoUrl
            }
        }
    }

    /**
     * Index 0 opens the gallery and index 1 the camera; both leave the callback pending for
     * onActivityResult. Index 2, or cancelling the dialog, answers the page with null.
     */
    private fun openImageChooserActivity() {
        val chooseTypeList = arrayOf("相册", "拍照", "取消")
        AlertDialog.Builder(mActivity).setTitle("选择图片方式")
            .setItems(chooseTypeList) { dialog, which ->
                if (which == 0) {
                    // The gallery is offered only while external storage is mounted. Otherwise
                    // only a toast is shown.
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        val i = Intent(Intent.ACTION_GET_CONTENT)
                        i.addCategory(Intent.CATEGORY_OPENABLE)
                        i.type = "image/*"
                        startActivityForResult(
                            Intent.createChooser(i, "Image Chooser"),
                            FILE_CHOOSER_RESULT_CODE
                        )
                    } else {
                        ToastUtil.showToast("您已禁用访问SD卡权限")
                    }
                } else if (which == 1) {
                    checkPermission()
                } else {
                    if (null != uploadMessageAboveL) {
                        uploadMessageAboveL!!.onReceiveValue(null)
                        uploadMessageAboveL = null
                    }
                    dialog.dismiss()
                }
            }
            .setCancelable(true)
            .setOnCancelListener {
                if (null != uploadMessageAboveL) {
                    uploadMessageAboveL!!.onReceiveValue(null)
                    uploadMessageAboveL = null
                }
            }
            .create().show()
    }

    /**
     * 设置登录的cookie
     */
    private fun setCookie() {
        // Sends the cookie map from the config for webUrl to WebCookieManager. The callers reach
        // this only with a non-empty URL, so the non-null assertion holds there.
        val cookies: Map<String, String?>? = webPageConfig?.cookieMap?.cookieMap
        WebCookieManager.setGuaGuaCookies(this, webUrl!!, cookies)
    }

    /**
     * 拍照权限被拒绝
     */
    private fun showDeniedForCamera() {
        // Tells the user camera access was refused and points them to the system settings. The
        // dialog closes on its only button.
        AlertDialog.Builder(this).setPositiveButton("好的") { di, _ -> di.cancel() }
            .setMessage("您已拒绝摄像头权限,请在手机设置中开启权限").show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape switches the window to fullscreen and portrait brings the status bar back.
        // Other orientations leave the flags as they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {//全屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {//非全屏
                //显示状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 200) {
            binding.webView.loadUrl(webUrl!!)
        }
        // Results are also forwarded to the social helper, so share flows started from the share
        // dialog can complete.
        if (null != mSocialHelper) {
            mSocialHelper?.onActivityResult(requestCode, resultCode, data)
        }
        // With no pending file callback there is nothing more to do. A result that is not OK, such
        // as a cancelled camera, answers the page with null.
        if (uploadMessageAboveL == null) return
        if (resultCode != RESULT_OK) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
            return
        }
        // A camera writing to EXTRA_OUTPUT may return no data URI. In that case the file at
        // cameraFilePath is used if it exists; if neither is available, the page receives null.
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            var result = data?.data
            if (result == null && StorageUtils.isFileExist(cameraFilePath)) {
                result = Uri.fromFile(File(cameraFilePath!!))
            }
            uploadMessageAboveL!!.onReceiveValue(if (result == null) null else arrayOf(result))
            uploadMessageAboveL = null
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // 将存储图片的uri读出来并放到数组里
            var results: Array<Uri?>? = null
            // clipData yields one URI per selected item. A non-null dataString then replaces that
            // array with a single-element array. No data at all answers the page with null.
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) {
                        clipData.getItemAt(it).uri
                    }
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
            uploadMessageAboveL!!.onReceiveValue(results)
            uploadMessageAboveL = null
        }
    }

    /**
     * The same URL, compared as plain strings, refreshes cookies and reloads in place. A different
     * non-empty URL starts another WebPageActivity whose config is built from that URL alone.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        val newWebPageConfig = newIntent?.getSerializableExtra(WebPageConfigTAG) as? WebPageConfig?
        LogUtils.logDebugTagged("WebTag", "onNewIntent获取URL=$webUrl")
        if (newWebPageConfig == null) return
        val newUrl = newWebPageConfig.webUrl
        if (newUrl.isNotNullOrEmpty()) {
            //比对两个Url、是用字符串比对，而不是用Uri比对
            if (TextUtils.equals(newUrl, webUrl)) {
                //在这里重置cookie，不在Load具体url时设置
                setCookie()
                binding.webView.reload()
            } else {
                startActivity(mActivity, WebPageConfig(newUrl))
            }
        }
    }

    /**
     * Confirmation shown only for gift pages. OK goes through finish, which clears cookies, and
     * cancel keeps the page open.
     */
    private fun showExitDialog() {
        FinanceDialog.Builder(this)
            .setMessage("确定不领取大礼包吗?")
            .setNegativeButton(R.string.btn_cancel, null)
            .setPositiveButton(R.string.btn_ok) { _: DialogInterface, _: Int -> finish() }
            .show()
    }

    /**
     * System back follows the same path as the title bar's back button.
     */
    override fun onBackPressed() {
        backHandle()
    }

    /**
     * 分享当前页面
     */
    private fun showShare() {
        // The helper is taken from SocialHolder on first use and then kept, so onActivityResult
        // can forward results to it.
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        // Title-bar sharing uses the stored fields, which the page may have updated through the
        // share-content listener.
        val shareEntry =
            ShareEntry(
                2,
                shareTitle,
                shareContent,
                shareUrl,
                shareLogoUrl = shareLogoUrl
            )
        AppShareDialog(mActivity, shareEntry, mSocialHelper).show()
    }

    /**
     * 页面通过H5指令发起的分享
     */
    private fun showShare(mTargetUrl: String, mTitle: String, mContent: String) {
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        // Sharing started by an H5 command uses the values from that command, but still the logo
        // stored from the page.
        val shareEntry = ShareEntry(
            7,
            mTitle,
            mContent,
            mTargetUrl,
            shareLogoUrl = shareLogoUrl
        )
        AppShareDialog(mActivity, shareEntry, mSocialHelper).show()
    }

    override fun onDestroy() {
        // The web view is torn down before the base class finishes destroying the activity.
        binding.webView.destroyWebView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming are passed on to the web view so that it follows the activity's
        // lifecycle.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
