/*
 * Offers an app update described by a version-info bean, either by sending the user to an app
 * store or by downloading and installing the APK itself. onCreate builds the view binding and
 * fills in the title and release notes, and taps reach onClick. In store mode, onClick opens a
 * market link. Otherwise it hides the cancel and update views, shows the progress bar and calls
 * downloadApk. The download listener drives the progress bar. On completion it turns the button
 * into an install action, sets the downloaded flag and calls installApk, so a later tap reinstalls
 * the saved file without downloading again.
 */
package com.eldanex.finance.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.eldanex.finance.R;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.bean.CheckVersionBean;
import com.eldanex.finance.databinding.DialogAppUpdateBinding;
import com.eldanex.finance.utils.StorageUtil;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Target file of the current download, set in downloadApk and reused by later install taps, so
     * it stays null until a download has started.
     */
    private File apkFile;
    /**
     * Becomes true only in the completed callback, and onClick checks it to choose between
     * starting a download and installing apkFile.
     */
    private boolean downloaded = false;
    private final Context context;
    /**
     * Assigned in onCreate, so the download callbacks and onClick rely on the dialog having been
     * created first.
     */
    private DialogAppUpdateBinding binding;
    private final CheckVersionBean versionInfo;

    public AppUpdateDialog(@NonNull Context context, CheckVersionBean versionInfo) {
        super(context, R.style.DialogWithShadow);
        this.context = context;
        this.versionInfo = versionInfo;
    }

    /**
     * A null or removed file only shows a toast asking for a new download, so no install intent is
     * started for a missing file.
     */
    private void installApk(File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            ToastUtil.showToast("apk文件被删除,请重新下载");
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {//如果当前的版本的SDK是大于或者等于24的时候，进行另外的处理。
            Uri contentUri = FileProvider.getUriForFile(context, "com.eldanex.finance.provider", apkFile);
            Intent installaIntent = new Intent(Intent.ACTION_VIEW);
            installaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时添加读取URI的权限
            installaIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(installaIntent);
        } else {
            // Older releases accept the plain file URI directly.
            Intent installaIntent = new Intent(Intent.ACTION_VIEW);
            installaIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            installaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installaIntent);
        }
    }

    public void downloadApk(CheckVersionBean versionBean) {
        // The name embeds the version, e.g. ver "2.1.0" gives Finance_2.1.0.apk in the storage
        // helper's download directory, so each version gets its own file.
        apkFile = new File(StorageUtil.getDownloadDir(), "Finance_" + versionBean.ver + ".apk");
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(versionBean.url)
                .setPath(apkFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtils.logInfo("pending");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Converts bytes to a percentage, e.g. 512 of 2048 bytes gives 0.25 * 100 = 25.
                // The float cast keeps the division from truncating to 0.
                binding.pbUpdate.setProgress((int) (((float) soFarBytes / totalBytes) * 100));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtils.logInfo("paused");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Forces the bar to full, then swaps it for the update view, now labelled as an
                // install action, before launching the installer automatically.
                binding.pbUpdate.setProgress(100);
                if (binding.tvUpdate.getVisibility() == View.GONE) {
                    binding.tvUpdate.setVisibility(View.VISIBLE);
                }
                if (binding.pbUpdate.getVisibility() == View.VISIBLE) {
                    binding.pbUpdate.setVisibility(View.GONE);
                }
                binding.tvUpdate.setText("立即安装");
                downloaded = true;
                installApk(apkFile);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils.logInfo("error");
                ToastUtil.showToast("网络异常，升级中断，请稍后再试");
                // A failed download ends the whole update flow by closing the dialog after the
                // toast.
                AppUpdateDialog.this.dismiss();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtils.logInfo("warn");
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update) {
            if (versionInfo != null && 1 == versionInfo.model) {
                try {
                    String brand = Build.BRAND;//获取手机品牌
                    Uri uri;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (brand.equalsIgnoreCase("samsung")) {
                        uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + context.getPackageName());
                        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                    } else {
                        uri = Uri.parse("market://details?id=" + context.getPackageName());
                    }
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {//手机中未安装应用商店
                    ToastUtil.showToast(R.string.text_no_marketplace_alert);
                    dismiss();
                }
            } else {
                // The cancel view is hidden while the download runs, so the user cannot close the
                // dialog during it.
                if (!downloaded) {
                    if (binding.ivCancel.getVisibility() == View.VISIBLE) {
                        binding.ivCancel.setVisibility(View.GONE);
                    }
                    if (binding.tvUpdate.getVisibility() == View.VISIBLE) {
                        binding.tvUpdate.setVisibility(View.GONE);
                    }
                    if (binding.pbUpdate.getVisibility() == View.GONE) {
                        binding.pbUpdate.setVisibility(View.VISIBLE);
                    }
                    if (versionInfo != null)
                        downloadApk(versionInfo);
                } else {
                    installApk(apkFile);
                }
            }
        } else if (v.getId() == R.id.iv_cancel) {
            // With type 1 the cancel tap hands the context to the activity stack manager's
            // releaseResources instead of just dismissing the dialog.
            if (versionInfo != null && versionInfo.type == 1) {
                ActivityStackManager.getInstance().releaseResources(context);
            } else {
                this.dismiss();
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is applied on API 19 and later only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        binding = DialogAppUpdateBinding.inflate(AppContext.getLayoutInflater());
        setContentView(binding.getRoot());

        // Release notes are rendered as HTML and made scrollable inside the text view. versionInfo
        // must be non-null here, unlike the guarded reads in onClick.
        binding.tvContent.setText(Html.fromHtml(versionInfo.verDesc));
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.tvTitle.setText("V" + versionInfo.ver);
        binding.tvUpdate.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);
        // Neither outside touches nor the back key close the dialog, so only the cancel view, a
        // download error or a missing store ends it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        // Window attributes are set after super.show so they apply to the created window: a fixed
        // width from a dimension resource, full height, centred. Any failure here is only printed.
        super.show();
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = (int) context.getResources().getDimension(R.dimen.dp_270);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
