/*
 * Shows a web page inside the app. It reads a URL and an optional cookie map from the launching
 * intent, sets the cookies, configures the WebView and loads the page, switching the status layout
 * between loading, error and content. PageClient drives navigation and load-error tracking, and
 * after each page finishes it runs a script that passes share metadata back through the local_obj
 * JavaScript bridge. ChromeClient handles titles, fullscreen video, page permission requests and
 * file-upload requests. An upload request's ValueCallback is kept in a field until a gallery or
 * camera result reaches onActivityResult or a cancel path hands it null. Cookies are cleared in
 * finish, and the WebView is torn down in onDestroy.
 */
package com.eldanex.finance.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.SerializableMap;
import com.eldanex.finance.databinding.ActivityWebviewBinding;
import com.eldanex.finance.helper.ShareDialog;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.NavWebViewClient;
import com.eldanex.finance.navigation.NavigationHandler;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.ExternalAppUtils;
import com.eldanex.finance.utils.StorageUtil;
import com.eldanex.finance.utils.device.DevicePermissionUtils;
import com.eldanex.finance.webview.CookieHelper;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_social.SocialHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebViewActivity extends FinanceBaseActivity<ActivityWebviewBinding> {

    /**
     * Intent extra key for the page URL. Both initView and onNewIntent read it, and it is public
     * and non-final, so callers use the same key when starting this screen.
     */
    public static String EXTRA_URL = "url";
    /**
     * Intent extra key for a SerializableMap of cookies. loadUrlWithCookies applies it before the
     * first load.
     */
    public static String EXTRA_COOKIE_MAP = "cookieMap";

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_GALLERY = 128;
    private static final int REQUEST_CAMERA = 129;
    /**
     * Subdirectory name under the app cache directory, passed to the WebView as its app cache
     * path.
     */
    private static final String APP_CACHE_DIR = "app_web_cache";

    /**
     * 拍照的照片路径
     */
    private String photoPath;
    /**
     * Share title. setShareData replaces it with the page's data-desc attribute, because that
     * method assigns its shareContent parameter here.
     */
    private String defaultShareTitle = "示例应用-投资从这里开始";
    /**
     * Share text. setShareData fills it from data-title, and onReceivedTitle fills it from the
     * page title only while it is still blank.
     */
    private String shareContent = "";
    /**
     * Starts as the loaded URL in initView and is replaced by a non-empty data-shareurl from the
     * page.
     */
    private String shareUrl = "";
    /**
     * Page URL from the intent. When it is empty, initView shows the empty state and configures
     * nothing else.
     */
    protected String url;
    private SocialHelper socialHelper;
    /**
     * Navigation handler handed to PageClient in its constructor. initView must create it before
     * setupWebView builds the PageClient, otherwise the client gets null.
     */
    private NavigationHandler webClientCallback;

    private ShareDialog shareController;
    /**
     * Set only when initView actually started a load. reloadPage uses it to choose reload() over a
     * fresh loadUrl(url).
     */
    private boolean hasLoaded;
    /**
     * Set by onReceivedError, cleared in onPageStarted, and read and cleared in onPageFinished to
     * pick the error or content state.
     */
    private boolean hasLoadError = false;
    /**
     * 获取大礼包页面
     */
    private boolean isGift;
    private boolean isFromPoint;
    /**
     * When true, back always finishes instead of walking history, and the close button is left
     * alone.
     */
    private boolean isNoClose;
    /**
     * Created lazily, on the first camera click on Android M and newer or on the first page
     * permission request.
     */
    private RxPermissions permissions;
    /**
     * Running results of one requestEach run, reset in onSubscribe. Granted is ANDed and the
     * rationale flag is ORed across every emitted permission. The camera flow and the
     * page-permission flow share these two fields.
     */
    private boolean permissionGranted = true;
    private boolean permissionDenied = false;
    /**
     * Dialogs are cached so that repeated denials reuse one instance, and the isShowing check
     * keeps them from stacking.
     */
    private AlertDialog settingsDialog;
    private AlertDialog retryDialog;
    /**
     * Pending upload callbacks. The single-Uri form comes from the openFileChooser overloads and
     * the array form from onShowFileChooser. Each must be completed, with a value or null, and
     * then set to null.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackAboveL;


    /**
     * Enables the close button only when the WebView has history to go back through. It is skipped
     * entirely when isNoClose is set.
     */
    private void updateCloseButton() {
        if (isNoClose) {
            return;
        }
        binding.titleLayout.setWebCloseEnable(binding.webView.canGoBack());
    }

    /**
     * On M and newer, runtime permissions go through RxPermissions. Older versions check the
     * camera through DevicePermissionUtils and show the denied dialog when that check fails.
     */
    private void onCameraClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions == null) {
                permissions = new RxPermissions(activity);
            }
            requestCameraPermissions();
        } else if (DevicePermissionUtils.checkCamera()) {
            openCamera();
        } else {
            showCameraDeniedDialog();
        }
    }

    private void requestCameraPermissions() {
        // requestEach emits one Permission for each of the three names and then completes.
        // onComplete sees the folded result. For example, camera granted and storage denied with a
        // rationale gives granted false and denied true, which shows the retry dialog.
        permissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        permissionGranted = true;
                        permissionDenied = false;
                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {
                        permissionGranted = permissionGranted & permission.granted;
                        permissionDenied = permissionDenied | permission.shouldShowRationale;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Outcomes: all three granted opens the camera; any denial that still
                        // allows a rationale offers to ask again; otherwise the user is sent to
                        // app settings.
                        if (permissionGranted) {
                            openCamera();
                        } else if (permissionDenied) {
                            showCameraRetryDialog();
                        } else {
                            showCameraPermissionDialog();
                        }
                    }
                });
    }

    /**
     * Names the photo with a fourteen-digit timestamp plus .jpg inside StorageUtil's picture
     * directory. It keeps the absolute path in photoPath so onActivityResult can fall back to the
     * file when the camera returns no data.
     */
    private void openCamera() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String filename = dateFormat.format(new Date()) + ".jpg";
        File parentDir = StorageUtil.getPicDir();
        File photoFile = new File(parentDir, filename);
        photoPath = photoFile.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoUri = FileProvider.getUriForFile(activity, "com.eldanex.finance.provider", photoFile);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Lets the camera app use the content URI it was given as its output target.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    /**
     * Configures settings, scrollbars, cache, the JavaScript bridge and the clients. It must run
     * after webClientCallback exists because PageClient reads it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This mode is overwritten by the network check below, so it only holds until that check
        // runs.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // Exposes InJavaScriptLocalObj to page scripts as window.local_obj. The script that
        // PageClient.onPageFinished injects calls setShareData on it.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);

        // Before KitKat, images start disabled, and onPageFinished turns them on once the page has
        // loaded.
        webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        //去除水平滚动条
        webView.setHorizontalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);

        // With a network, the cache is used normally. Offline, cached content is preferred and the
        // network is used only when nothing is cached.
        if (NetworkUtil.isNetworkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCachePath(getCacheDir() + File.separator + APP_CACHE_DIR);
        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // Downloads are not saved inside the app. The URL is handed to onDownloadStart.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, length) -> onDownloadStart(url, userAgent, contentDisposition, mimetype, length));
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Title-bar back. A gift page always asks for confirmation first; otherwise it finishes when
     * isNoClose is set or there is no history, and steps back one page otherwise.
     */
    private void onBackClick(View view) {
        if (isGift) {
            showExitGiftDialog();
        } else {
            if (isNoClose || !binding.webView.canGoBack()) {
                finish();
            } else {
                binding.webView.goBack();
                updateCloseButton();
            }
        }
    }

    private void onShareClick(View view) {
        shareWeb();
    }

    /**
     * Retry handler set on the status layout in initView. Offline, it shows a toast and the error
     * state again. Exceptions are only printed, so a retry never crashes the screen.
     */
    private void reloadPage() {
        try {
            if (NetworkUtil.isNetworkAvailable(this)) {
                binding.statusLayout.showLoading();
                if (hasLoaded) {
                    binding.webView.reload();
                } else {
                    binding.webView.loadUrl(url);
                }
            } else {
                ToastUtil.showToast("当前没有网络,请链接后重试!");
                binding.statusLayout.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the download URL with ACTION_VIEW so another app handles it. The agent, disposition,
     * type and length are ignored.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * which is the index into the items built in showImageChooser: 0 is the album, 1 is the
     * camera, and anything else is treated as cancel.
     */
    private void onChooserItemClick(DialogInterface dialog, int which) {
        if (which == 1) {
            onCameraClick();
        } else if (which == 0) {
            // Without mounted external storage, the gallery picker is not started and the pending
            // callback stays open.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtil.showToast("您已禁用访问SD卡权限");
            } else {
                Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
                albumIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(albumIntent, "Image Chooser"), REQUEST_GALLERY);
            }
        } else {
            // 取消上传图片动作
            if (fileCallbackAboveL != null) {
                fileCallbackAboveL.onReceiveValue(null);
                fileCallbackAboveL = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            dialog.dismiss();
        }
    }

    /**
     * Runs when the dialog is dismissed by back or an outside touch. Completing with null lets the
     * page open a new chooser later, because the WebView waits for every callback to be answered.
     */
    private void onChooserCancel(DialogInterface dialog) {
        // 取消上传图片动作
        if (fileCallbackAboveL != null) {
            fileCallbackAboveL.onReceiveValue(null);
            fileCallbackAboveL = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    private void onExitConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Sends the user to this app's details screen in system settings. The pending upload is
     * completed with null at once, since returning from settings does not restart the pick.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
        settingsIntent.setData(packageUri);
        startActivity(settingsIntent);
        // 取消上传图片动作
        if (fileCallbackAboveL != null) {
            fileCallbackAboveL.onReceiveValue(null);
            fileCallbackAboveL = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * Negative button of the settings dialog. It completes the pending upload with null.
     */
    private void onChooserDeny(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 取消上传图片动作
        if (fileCallbackAboveL != null) {
            fileCallbackAboveL.onReceiveValue(null);
            fileCallbackAboveL = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * Positive button of the retry dialog. It runs the same three-permission request again, which
     * resets the shared flags in onSubscribe.
     */
    private void onRetryPermission(DialogInterface dialog, int which) {
        dialog.dismiss();
        requestCameraPermissions();
    }

    /**
     * Negative button of the retry dialog. It completes the pending upload with null.
     */
    private void onPermissionDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 取消上传图片动作
        if (fileCallbackAboveL != null) {
            fileCallbackAboveL.onReceiveValue(null);
            fileCallbackAboveL = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }


    /**
     * Builds the Uri array for the array callback from a gallery result. Each ClipData item is
     * collected first, but a non-null data string replaces the array with a single entry. A null
     * intent passes null. The caller only reaches this when fileCallbackAboveL is non-null.
     */
    @TargetApi(21)
    private void handleChooserResult(Intent intent) {
        Uri[] uris = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris[i] = item.getUri();
                }
            }
            if (dataString != null) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }
        fileCallbackAboveL.onReceiveValue(uris);
        fileCallbackAboveL = null;
    }

    /**
     * Shows the source picker. The item order must stay in line with the index checks in
     * onChooserItemClick.
     */
    private void showImageChooser() {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片方式")
                .setItems(new String[]{"相册", "拍照", "取消"}, (dialog, which) -> onChooserItemClick(dialog, which))
                .setCancelable(true)
                .setOnCancelListener(dialog -> onChooserCancel(dialog))
                .create().show();
    }

    /**
     * Reads the cookie map extra, which may be absent and is then passed as null, and hands it
     * with the URL to CookieHelper before any load.
     */
    private void loadUrlWithCookies() {
        Map<String, String> cookies = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SerializableMap serializableMap = (SerializableMap) bundle.get(EXTRA_COOKIE_MAP);
            if (serializableMap != null) {
                cookies = serializableMap.getMap();
            }
        }
        CookieHelper.setLoginCookies(this, url, cookies);
    }

    /**
     * Exit confirmation for gift pages. Only the confirm button finishes the activity.
     */
    private void showExitGiftDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage("确定不领取大礼包吗?");
        builder.setCancelButton(R.string.btn_cancel, null);
        builder.setConfirmButton(R.string.btn_ok, (dialog, which) -> onExitConfirm(dialog, which));
        builder.show();
    }

    /**
     * Used when a permission is denied without a rationale, meaning the system will not show its
     * own prompt again, so the only way left is app settings.
     */
    private void showCameraPermissionDialog() {
        if (settingsDialog == null) {
            settingsDialog = new AlertDialog.Builder(activity)
                    .setMessage("为保证示例应用能正常工作,需要使用拍照权限, 请允许")
                    .setPositiveButton("去允许", (dialog, which) -> openAppSettings(dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> onChooserDeny(dialog, which))
                    .create();
        }
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    /**
     * Used when a rationale is still allowed, so asking again can still show the system prompt.
     */
    private void showCameraRetryDialog() {
        if (retryDialog == null) {
            retryDialog = new AlertDialog.Builder(activity)
                    .setMessage("为保证示例应用能正常工作,需要使用拍照权限, 请允许")
                    .setPositiveButton("去允许", (dialog, which) -> onRetryPermission(dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> onPermissionDenied(dialog, which))
                    .create();
        }
        if (!retryDialog.isShowing()) {
            retryDialog.show();
        }
    }

    /**
     * Title-bar share. It uses whatever share fields the page and title callbacks have filled so
     * far, and builds a new ShareDialog on each tap.
     */
    private void shareWeb() {
        if (socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        shareController = new ShareDialog(activity, 2, socialHelper);
        shareController.setQqShare(shareUrl, shareContent, defaultShareTitle);
        shareController.setWechatSessionShare(shareUrl, shareContent, defaultShareTitle);
        shareController.setWechatTimelineShare(shareUrl, shareContent, defaultShareTitle);
        shareController.showWithQq();
    }

    /**
     * Share triggered by ShareClient.dispatchUrl. It uses the values passed in rather than the
     * fields, and a different dialog mode and show method from shareWeb.
     */
    private void shareWithData(String shareUrl, String shareContent, String shareTitle) {
        if (socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        shareController = new ShareDialog(activity, 7, socialHelper);
        shareController.setQqShare(shareUrl, shareContent, shareTitle);
        shareController.setWechatSessionShare(shareUrl, shareContent, shareTitle);
        shareController.setWechatTimelineShare(shareUrl, shareContent, shareTitle);
        shareController.showWithoutQq();
    }

    /**
     * Order matters here: the navigation handler before setupWebView, cookies before loadUrl, and
     * the retry handler last.
     */
    @Override
    protected void initView() {
        super.initView();
        webClientCallback = new ShareClient(this);
        url = getIntent().getStringExtra(EXTRA_URL);
        binding.statusLayout.setEmptyString("获取Url错误，请返回重试!");
        // With no URL, the empty message is shown and the WebView is never configured or loaded,
        // so the later handlers see an unset WebView.
        if (TextUtils.isEmpty(url)) {
            binding.statusLayout.setEmptyVisible(true);
            return;
        }
        shareUrl = url;
        isNoClose = getIntent().getBooleanExtra("isNoClose", false);
        LogUtils.logInfoTagged("WebTag", "URL=" + url);
        isGift = getIntent().getBooleanExtra("isGift", false);
        isFromPoint = getIntent().getBooleanExtra("isFromPoint", false);
        boolean isNotShowShare = getIntent().getBooleanExtra("isNotShowShare", false);
        binding.statusLayout.showLoading();
        // The title layout takes Kotlin function types, so each Java lambda must return Unit.
        binding.titleLayout.setWebCloseListener(() -> { onCloseClick(null); return kotlin.Unit.INSTANCE; });
        binding.titleLayout.setTitleBackListener(() -> { onBackClick(null); return kotlin.Unit.INSTANCE; });
        binding.titleLayout.setShareClickListener(() -> { onShareClick(null); return kotlin.Unit.INSTANCE; });
        loadUrlWithCookies();
        setupWebView(binding.webView);
        //“大礼包”url webview需要全屏
        if (isGift) {
            binding.titleLayout.setVisibility(View.GONE);
        }
        if (isNotShowShare) {
            binding.titleLayout.setShareEnable(false);
        } else {
            // 是否显示分享
            boolean disableShare = false;
            // The noShare query value is read with Boolean.parseBoolean, so only "true" in any
            // letter case disables sharing. For example, ?noShare=TRUE hides the share button and
            // ?noShare=1 keeps it.
            Map<String, List<String>> params = StringExtKt.getQueryParams(url);
            if (params != null) {
                List<String> shareValues = params.get("noShare");
                if (shareValues != null && !shareValues.isEmpty()) {
                    String share = shareValues.get(0);
                    disableShare = Boolean.parseBoolean(share);
                }
            }
            binding.titleLayout.setShareEnable(!disableShare);
        }

        // hasLoaded is set only when a load is really started. Offline, the first retry uses
        // loadUrl instead of reload.
        if (NetworkUtil.isNetworkAvailable(this)) {
            hasLoaded = true;
            binding.webView.loadUrl(url);
        } else {
            ToastUtil.showToast("当前没有网络,请链接后重试!");
            binding.statusLayout.showError();
        }
        binding.statusLayout.setLoadingHandler(() -> reloadPage());
    }


    @Override
    public void finish() {
        CookieHelper.clearCookies();
        super.finish();
    }

    /**
     * Pre-M path when DevicePermissionUtils reports no camera access. It only informs the user and
     * does not complete any pending upload.
     */
    void showCameraDeniedDialog() {
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", (dialog, which) -> dialog.cancel())
                .setMessage("您已拒绝摄像头权限,请在手机设置中开启权限")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK reloads the original URL. This is checked before the
        // upload handling, so it runs whether or not an upload is pending.
        if (resultCode == RESULT_OK && requestCode == 200) {
            binding.webView.loadUrl(url);
        }
        // With no pending upload, the result belongs only to the social SDK, which receives it
        // before returning.
        if (fileCallback == null && fileCallbackAboveL == null) {
            if (socialHelper != null) {
                socialHelper.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        // A cancelled or failed pick or capture completes whichever callbacks are pending with
        // null.
        if (resultCode != RESULT_OK) {
            if (fileCallbackAboveL != null) {
                fileCallbackAboveL.onReceiveValue(null);
                fileCallbackAboveL = null;
            }

            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            Uri cameraPhoto = null;
            // Some camera apps return a data URI. Otherwise the file written to photoPath is used
            // if it exists, and null is passed when neither is available.
            if (data != null && data.getData() != null) {
                cameraPhoto = data.getData();
            }
            if (cameraPhoto == null && StorageUtil.isPathExists(photoPath)) {
                cameraPhoto = Uri.fromFile(new File(photoPath));
            }
            if (fileCallbackAboveL != null) {
                fileCallbackAboveL.onReceiveValue(cameraPhoto == null ? null : new Uri[]{cameraPhoto});
                fileCallbackAboveL = null;
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(cameraPhoto);
                fileCallback = null;
            }
        } else if (requestCode == REQUEST_GALLERY) {
            // The array callback takes priority. The single-Uri callback gets the intent's data
            // Uri, or null.
            Uri galleryPhoto = (data != null) ? data.getData() : null;
            if (fileCallbackAboveL != null) {
                handleChooserResult(data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(galleryPhoto);
                fileCallback = null;
            }
        }
        // Social results are still forwarded after an upload was handled.
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!isNoClose && binding.webView.canGoBack()) {
            binding.webView.goBack();
            updateCloseButton();
        } else if (isGift) {
            showExitGiftDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Chrome callbacks. customView and customViewCallback hold the one fullscreen view currently
     * shown, and both are null when none is shown.
     */
    private class ChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        public ChromeClient() {
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            // The normal content is restored first, even when no custom view is showing.
            binding.llContainer.setVisibility(View.VISIBLE);
            if (customView == null) {
                return;
            }

            customView.setVisibility(View.GONE);
            binding.flVideo.removeView(customView);
            // Tells the WebView the fullscreen view is gone before dropping the reference.
            // Orientation is then forced back to portrait.
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        @TargetApi(21)
        public void onPermissionRequest(PermissionRequest request) {
            ArrayList<String> requestedPermissions = new ArrayList<>();
            for (String res : request.getResources()) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(res)) {
                    requestedPermissions.add(Manifest.permission.RECORD_AUDIO);
                } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(res)) {
                    requestedPermissions.add(Manifest.permission.CAMERA);
                }
            }
            if (CollectionExtKt.isNotNullOrEmpty(requestedPermissions)) {
                if (permissions == null) {
                    permissions = new RxPermissions(activity);
                }
                List<String> missPermissions = new ArrayList<>();
                for (String perm : requestedPermissions) {
                    if (!permissions.isGranted(perm)) {
                        missPermissions.add(perm);
                    }
                }
                if (CollectionExtKt.isNullOrEmpty(missPermissions)) {
                    // Every resource the page asked for is granted, not only the ones that were
                    // mapped.
                    request.grant(request.getResources());
                } else {
                    int count = missPermissions.size();
                    String[] pers = missPermissions.toArray(new String[count]);
                    // The PermissionRequest is not granted after the system prompt. Every outcome
                    // reloads the page instead, so the page asks again and takes the
                    // already-granted branch.
                    permissions.requestEach(pers).subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            permissionGranted = true;
                            permissionDenied = false;
                        }

                        @Override
                        public void onNext(@NonNull Permission permission) {
                            permissionGranted = permissionGranted & permission.granted;
                            permissionDenied = permissionDenied | permission.shouldShowRationale;
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtils.logInfo("onError");
                        }

                        @Override
                        public void onComplete() {
                            if (permissionGranted) {
                                binding.webView.reload();
                            } else if (permissionDenied) {
                                new AlertDialog.Builder(activity)
                                        .setMessage("为保证示例应用能正常工作,需要使用拍照和录音权限, 请允许")
                                        .setPositiveButton("去允许", (dialog, which) -> onRetryClick(dialog, which))
                                        .setNegativeButton("取消", (dialog, which) -> onCancelClick(dialog, which))
                                        .show();
                            } else {
                                new AlertDialog.Builder(activity)
                                        .setMessage("为保证示例应用能正常工作,需要使用拍照和录音权限, 请允许")
                                        .setPositiveButton("去允许", (dialog, which) -> onSettingsClick(dialog, which))
                                        .setNegativeButton("取消", (dialog, which) -> onDenyClick(dialog, which))
                                        .show();
                            }
                        }

                        private void onRetryClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            binding.webView.reload();
                        }

                        private void onCancelClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            binding.webView.reload();
                        }

                        // Opens app settings and reloads straight away. The dialog is not
                        // dismissed here, unlike the other three handlers.
                        private void onSettingsClick(DialogInterface dialog, int which) {
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                            settingsIntent.setData(packageUri);
                            startActivity(settingsIntent);
                            binding.webView.reload();
                        }

                        private void onDenyClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            binding.webView.reload();
                        }
                    });
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //接受到web传过来的title
            if (!TextUtils.isEmpty(title)) {
                binding.titleLayout.setTitleString(title);
                if (StringUtils.isNullOrBlankString(shareContent)) {
                    shareContent = title;
                }
            } else {
                binding.titleLayout.setTitleString("示例应用-投资从这里开始");
            }
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            binding.flVideo.addView(customView);
            customViewCallback = callback;
            binding.llContainer.setVisibility(View.GONE);
            // The video view goes into flVideo, the normal content is hidden, and landscape is
            // requested, which triggers the fullscreen flags in onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            fileCallbackAboveL = callback;
            showImageChooser();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> callback) {
            fileCallback = callback;
            showImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
            fileCallback = callback;
            showImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            fileCallback = callback;
            showImageChooser();
        }
    }

    /**
     * Navigation client. It tracks load errors for the status layout and pulls share data once
     * each page has finished.
     */
    private class PageClient extends NavWebViewClient {

        public PageClient() {
            // Hands the navigator to NavWebViewClient. The field must already be set when this
            // client is constructed.
            setNavigator(webClientCallback);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            updateCloseButton();
            // Reads four attributes from the first element named share-data and passes them to
            // local_obj.setShareData. If the page has no such element, the script fails inside the
            // page and the share fields keep their current values.
            view.loadUrl("javascript:window.local_obj.setShareData(document.getElementsByName('share-data')[0].getAttribute('data-title'),document.getElementsByName('share-data')[0].getAttribute('data-desc'),document.getElementsByName('share-data')[0].getAttribute('data-shareurl'),document.getElementsByName('share-data')[0].getAttribute('data-imgurl'));");
            super.onPageFinished(view, url);
            // 页面加载完成后再加载图片资源
            if (!binding.webView.getSettings().getLoadsImagesAutomatically()) {
                binding.webView.getSettings().setLoadsImagesAutomatically(true);
            }
            //加载出错，显示错误页面
            if (hasLoadError) {
                binding.statusLayout.showError();
                hasLoadError = false;
            } else {
                binding.statusLayout.showContent();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page starts without an error, so a failure on a previous page does not
            // carry over.
            hasLoadError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Errors for URL schemes the WebView cannot load do not mark the page as failed,
            // because those links are meant for other apps.
            boolean isExternalApp = description.contains("net::ERR_UNKNOWN_URL_SCHEME");
            if (isExternalApp) {
                // 未知的 uri scheme 不显示错误页面
                return;
            }
            hasLoadError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logInfoTagged("WebTag", "拦截执行的URL=" + url);
            // When openPayUrl returns true the URL is taken as handled and the WebView does not
            // load it. Otherwise the parent client decides.
            if (ExternalAppUtils.openPayUrl(activity, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Receives share requests from the navigation layer. The parent handles the request first,
     * then the share dialog opens with the same values.
     */
    private class ShareClient extends NavActionHandler {

        public ShareClient(Activity activity) {
            super(activity);
        }

        @Override
        public void dispatchUrl(String shareUrl, String shareContent, String shareTitle) {
            super.dispatchUrl(shareUrl, shareContent, shareTitle);
            shareWithData(shareUrl, shareContent, shareTitle);
        }
    }

    /**
     * Bridge object behind window.local_obj. WebView calls its methods on a background thread, not
     * the UI thread, so the fields it writes are updated from that thread.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void setShareData(final String shareTitle, final String shareContent, final String shareUrl, final String shareImgUrl) {
            try {
                // Only non-empty values replace the stored ones. Parameter roles cross over:
                // shareContent becomes the share title and shareTitle becomes the share text.
                if (StringExtKt.isNotNullOrEmpty(shareContent)) {
                    defaultShareTitle = shareContent;
                }
                if (StringExtKt.isNotNullOrEmpty(shareTitle)) {
                    WebViewActivity.this.shareContent = shareTitle;
                }
                if (StringExtKt.isNotNullOrEmpty(shareUrl)) {
                    WebViewActivity.this.shareUrl = shareUrl;
                }
                LogUtils.logInfoTagged("WebTag", "H5分享信息:\nshareTitle=:" + shareTitle + "\nshareContent="
                        + shareContent + "\nshareUrl=" + shareUrl + "\nshareImgUrl=" + shareImgUrl);
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        binding.webView.clearCache(true);
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.stopLoading();
        binding.webView.loadUrl("about:blank");
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        if (binding.webView.getParent() != null) {
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        }
        binding.webView.removeAllViews();
        binding.webView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newUrl = intent.getStringExtra(EXTRA_URL);
        LogUtils.logInfoTagged("WebTag", "onNewIntent获取URL=" + url);
        if (!StringUtils.isNullOrBlankString(newUrl)) {
            if (TextUtils.equals(newUrl, url)) {
                loadUrlWithCookies();
                binding.webView.reload();
            } else {
                Intent in = new Intent(activity, WebViewActivity.class);
                in.putExtra(WebViewActivity.EXTRA_URL, newUrl);
                startActivity(in);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }
}
