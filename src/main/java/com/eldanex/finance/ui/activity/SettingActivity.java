/*
 * Settings screen that routes taps on its rows to the account, about, permission and login
 * screens, shows and clears the on-disk cache size, reports whether an update exists and performs
 * logout. On start, initData begins an Rx job that sums the sizes of three storage directories and
 * writes a megabyte figure to the cache row. It also reads the app-wide CheckVersionBean to set
 * the update row. The cache row's text doubles as state, because cleanCache starts deletion only
 * when that text differs from "0.0M". Logout runs as a confirm dialog, then a non-cancelable
 * progress dialog, then the session teardown after a delay.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CheckVersionBean;
import com.eldanex.finance.databinding.ActivitySettingBinding;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.websocket.WebSocketManager;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.StorageUtil;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.Objects;

public class SettingActivity extends FinanceBaseActivity<ActivitySettingBinding> {

    /**
     * Set by updateVersionView from whether the application holds a CheckVersionBean. checkUpdate
     * reads it to choose between opening the download link and showing a toast.
     */
    private boolean hasNewVersion;

    /**
     * Keeps size jobs from overlapping: loadCacheSize sets it and showCacheSize resets it.
     * clearCache also refuses to run while it is set.
     */
    private boolean loadingCacheSize;
    private boolean clearingCache;

    private Disposable cacheSizeDisposable;
    private Disposable clearCacheDisposable;
    /**
     * Created by showLogoutProgress and dismissed by logoutAndDismiss after logout has run.
     */
    private MessageDialog progressDialog;

    private void showLogoutConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定退出当前账号吗?"); // 设置内容
        builder.setPositiveButton("确定", (dialog, id) -> onLogoutConfirmed(dialog, id));
        // 设置取消按钮
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        // 参数都设置完成了，创建并显示出来
        builder.show();
    }

    private void showLogoutProgress() {
        progressDialog = new MessageDialog.Builder(activity)
                .setMessage("正在退出登录")
                .show();
        progressDialog.setCancelable(false);

        // A no-argument Handler posts to the calling thread's looper, here the thread that handled
        // the dialog click. logoutAndDismiss therefore runs there about 600 ms later while the
        // progress dialog stays up.
        new Handler().postDelayed(this::logoutAndDismiss, 600);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        loadCacheSize();
        updateVersionView();
    }

    @Override
    protected void initView() {
        super.initView();
        binding.sbBindPhone.setOnClickListener(this);
        binding.sbAbout.setOnClickListener(this);
        binding.sbCheckUpdate.setOnClickListener(this);
        binding.sbCleanCache.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        binding.sbPermission.setOnClickListener(this);
    }

    /**
     * A call made while an earlier size job is still pending returns at once. The row shows a
     * placeholder until showCacheSize replaces it.
     */
    public void loadCacheSize() {
        if (loadingCacheSize) {
            return;
        }
        loadingCacheSize = true;
        binding.sbCleanCache.setRightText("正在获取缓存大小");
        cacheSizeDisposable = RxHelper.createObservable(this::calculateCacheSize)
                .compose(RxHelper.composeSchedulers())
                .subscribe(this::showCacheSize);
    }

    /**
     * Deletes the direct entries of the cache, image cache and temp directories. It then emits 0L
     * only to signal completion to onCacheCleared, which sets the row to "0.0M" and clears the
     * flag.
     */
    private void clearCache() {
        if (clearingCache || loadingCacheSize) {
            return;
        }
        clearingCache = true;
        ToastUtil.showToast(R.string.text_clearcache_ing);
        clearCacheDisposable = RxHelper.createObservable(emitter -> {
            for (File file : Objects.requireNonNull(StorageUtil.getCacheDir().listFiles())) {
                if (file != null) {
                    file.delete();
                }
            }
            for (File file : Objects.requireNonNull(StorageUtil.getImageCacheDir().listFiles())) {
                if (file != null) {
                    file.delete();
                }
            }
            for (File file : Objects.requireNonNull(StorageUtil.getTempDir().listFiles())) {
                if (file != null) {
                    file.delete();
                }
            }
            emitter.onNext(0L);
        })
                .compose(RxHelper.composeSchedulers())
                .subscribe(this::onCacheCleared);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_Logout == id) {
            showLogoutConfirmDialog();
        } else if (R.id.sb_bind_phone == id) {
            if (UserUtils.checkLoginOrPrompt(this)) {
                startActivity(new Intent(this, AccountSafeActivity.class));
            }
        } else if (R.id.sb_about == id) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (R.id.sb_check_update == id) {
            checkUpdate();
        } else if (R.id.sb_clean_cache == id) {
            cleanCache();
        } else if (R.id.sb_permission == id) {
            startActivity(new Intent(activity, AppPermissionActivity.class));
        }
    }

    /**
     * Relies on showCacheSize and onCacheCleared writing exactly "0.0M" for an empty cache. Any
     * other text, including the placeholder shown while loading, reaches clearCache, and its guard
     * ignores the tap if a size job is running.
     */
    private void cleanCache() {
        String str = binding.sbCleanCache.getRightView().getText().toString();
        if (!"0.0M".equals(str)) {
            clearCache();
        } else {
            ToastUtil.showToast("暂无缓存~");
        }
    }

    /**
     * The bean is read again here rather than kept from updateVersionView. Its url is handed to an
     * ACTION_VIEW intent so the system picks an app to open it.
     */
    private void checkUpdate() {
        if (hasNewVersion) {
            FinanceApp app = (FinanceApp) getApplicationContext();
            CheckVersionBean bean = app.getCheckVersionBean();
            String url = bean.url;
            Intent mIntent = new Intent();
            mIntent.setAction("android.intent.action.VIEW");
            Uri data = Uri.parse(url);
            mIntent.setData(data);
            startActivity(mIntent);
        } else {
            ToastUtil.showToast(R.string.text_latest_version);
        }
    }

    /**
     * Ends the session in order: leave the socket lobby, mark the app logged out, broadcast the
     * logout action, wipe stored user data, have ActivityStackManager finish all activities, then
     * open LoginActivity.
     */
    private void logout() {
        WebSocketManager.getInstance().leaveLobby();
        FinanceApp.getInstance().setLoginState(0);
        activity.sendBroadcast(new Intent("com.eldanex.action.LOGOUTSECCESS"));
        UserUtils.clearUserInfo();
        ActivityStackManager.getInstance().finishAllActivities();
        startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Adds the lengths of the directory's direct entries only and does not walk nested
     * directories. A null directory counts as zero.
     */
    private long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        long size = 0;
        for (File file : Objects.requireNonNull(dir.listFiles())) {
            if (file != null) {
                size += file.length();
            }
        }
        return size;
    }

    private void updateVersionView() {
        CheckVersionBean versionBean = FinanceApp.getInstance().getCheckVersionBean();
        // The bean's presence is the only test for a new version; its ver is not compared with the
        // installed one.
        hasNewVersion = versionBean != null;
        if (hasNewVersion) {
            binding.sbCheckUpdate.setRightText("发现新版本V" + versionBean.ver);
            binding.sbCheckUpdate.setRightTextColor(ContextCompat.getColor(activity, R.color.color_46b2fe));

        } else {
            binding.sbCheckUpdate.setRightText("已是最新版本V" + DeviceInfo.getInstance().getChannel());
            binding.sbCheckUpdate.setRightTextColor(ContextCompat.getColor(activity, R.color.text_light_color));
        }

    }

    private void onCacheCleared(Long size) throws Exception {
        binding.sbCleanCache.setRightText("0.0M");
        ToastUtil.showToast(R.string.text_cache_clear_success);
        clearingCache = false;
    }

    /**
     * Emits, once, the total over the cache, image cache and temp directories for showCacheSize.
     */
    private void calculateCacheSize(ObservableEmitter<Long> emitter) throws Exception {
        long size = getDirSize(StorageUtil.getCacheDir());
        size += getDirSize(StorageUtil.getImageCacheDir());
        size += getDirSize(StorageUtil.getTempDir());
        emitter.onNext(size);
    }

    private void showCacheSize(Long size) throws Exception {
        // Converts bytes to megabytes at two decimals, rounding away from zero. For example,
        // 1,500,000 / 1,048,576 = 1.4305, shown as "1.44M". A single byte gives 0.01, so any
        // nonzero size stays distinct from "0.0M".
        if (size == null || size == 0) {
            binding.sbCleanCache.setRightText("0.0M");
        } else {
            BigDecimal b1 = new BigDecimal(size);
            BigDecimal b2 = new BigDecimal(1024 * 1024);
            float cache = b1.divide(b2, 2, BigDecimal.ROUND_UP).floatValue();
            binding.sbCleanCache.setRightText(cache + "M");
        }
        loadingCacheSize = false;
    }

    private void onLogoutConfirmed(DialogInterface dialog, int id) {
        dialog.dismiss();
        showLogoutProgress();
    }

    /**
     * Logout runs before the dismissal, so the progress dialog covers the whole teardown.
     */
    private void logoutAndDismiss() {
        logout();
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Disposing both subscriptions stops their callbacks from writing to the binding or
        // showing toasts after the screen is destroyed.
        if (cacheSizeDisposable != null) {
            cacheSizeDisposable.dispose();
        }
        if (clearCacheDisposable != null) {
            clearCacheDisposable.dispose();
        }
        super.onDestroy();
    }
}
