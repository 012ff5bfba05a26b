/*
 * Startup screen that asks for privacy consent and runtime permissions, sets up device info, push
 * and analytics, loads remote settings, and then opens the guide, main or login screen. Control
 * runs from initView through checkPermissions, either directly or by way of the permission
 * description screen and onActivityResult, then requestPermissions, and finally initAndNavigate,
 * which opens the guide or calls checkSplashImage. A splash image is downloaded in the background
 * into the picture directory, named by the MD5 of its URL, while its URL, display seconds and
 * click action go into preferences that initAndNavigate reads on the next launch. A cached image
 * is shown by SplashHandler with a SplashCountDownTimer running, and the skip button, the timer, a
 * tap on the image or a missing image each end in goToMainOrLogin. handler, countDownTimer and num
 * are shared by the activity, the handler and the timer.
 */
package com.eldanex.finance.ui.activity;

import com.meituan.android.walle.WalleChannelReader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.eldanex.finance.AppInitializer;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.JinNiuBean;
import com.eldanex.finance.bean.JinNiuBeanItem;
import com.eldanex.finance.bean.SplashBean;
import com.eldanex.finance.databinding.ActivitySplashBinding;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.network.glide.GlideHelper;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.ui.dialog.PrivacyAgreeDialog;
import com.eldanex.finance.utils.StorageUtil;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.utils.device.DevicePermissionUtils;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.lib_base.util.ScreenUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.telnelia.wappay.TelneliaWapApi;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.statics.MD5;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.module_common.utils.extension.ViewExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 启动页
 */
public class SplashActivity extends FinanceBaseActivity<ActivitySplashBinding> {

    /**
     * Created only on the first real permission request and reused after that.
     */
    private RxPermissions rxPermissions;
    /**
     * Created in initAndNavigate before checkSplashImage posts to it, so the splash path never
     * sees it as null.
     */
    private SplashHandler handler;
    /**
     * Set only while a countdown is running. The timer and handleAdClick null it so that onFinish
     * does not navigate a second time.
     */
    private SplashCountDownTimer countDownTimer;
    /**
     * Ticks left before navigation. It starts at the show time plus one and is decremented in
     * onTick.
     */
    private int num;
    /**
     * Cached splash URL read from preferences. It is the same key whose MD5 names the cached image
     * file.
     */
    private String imageUrl;
    /**
     * Display time in seconds as stored text. It is parsed with Integer.parseInt when the image is
     * shown.
     */
    private String imageShowTime;
    /**
     * Created once and kept so that onDestroy can dismiss it and the window does not leak.
     */
    private PrivacyAgreeDialog privacyDialog;

    /**
     * Message codes handled by SplashHandler: show the cached image now, or go straight to the
     * next screen.
     */
    private static final int MSG_SHOW_IMAGE = 1;
    private static final int MSG_JUMP = 2;
    private static final int SPLASH_DELAY_MS = 1000;

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected boolean isAnimationEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // Every later step hangs off the privacy flag, so the permission and initialization code
        // cannot run until consent is stored.
        super.initView();

        // 从后台被带到前台时直接结束
        int flags = getIntent().getFlags();
        // The activity is relaunched from the launcher while the task already exists. Finishing
        // here returns the user to the running task instead of replaying the splash.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }

        ViewExtKt.setFullScreenAndHideBar(activity);

        if (PreferenceHelper.getDefault().getBoolean("user_agree_privacy_v3")) {
            checkPermissions();
        } else {
            if (privacyDialog == null) {
                privacyDialog = new PrivacyAgreeDialog(this);
                privacyDialog.setAgreeListener(new PrivacyAgreeDialog.AgreementListener() {
                    @Override
                    public void onNotAgree() {
                        // Refusing consent closes every activity on the stack, which ends the app.
                        ActivityStackManager.getInstance().finishAllActivities();
                    }

                    @Override
                    public void onAgree() {
                        // The flag is stored before checkPermissions, so the dialog is not shown
                        // again on a later launch.
                        PreferenceHelper.getDefault().putBoolean2("user_agree_privacy_v3", true);
                        checkPermissions();
                    }
                });
            }
            privacyDialog.show();
        }
    }

    /**
     * Turns off debug output, sets the vendor push channel IDs and keys, enables the vendor
     * channels and then registers the device for push.
     */
    private void configurePush() {
        XGPushConfig.enableDebug(getApplicationContext(), false);
        XGPushConfig.setHuaweiDebug(false);

        // 设置信鸽厂商通道参数
        XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MI_PUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MI_PUSH_APP_KEY");

        XGPushConfig.setMzPushAppId(this, "YOUR_MZ_PUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(this, "YOUR_MZ_PUSH_APP_KEY");

        XGPushConfig.setOppoPushAppId(getApplicationContext(),"YOUR_OPPO_PUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(getApplicationContext(), "YOUR_OPPO_PUSH_APP_KEY");

        // 接入第三方厂商辅助推送
        XGPushConfig.enableOtherPush(getApplicationContext(), true);

        // 启动推送服务
        XGPushManager.registerPush(getApplicationContext());
    }

    /**
     * All three permissions granted leads straight to initAndNavigate. Otherwise the description
     * screen (request code 200) is shown the first time, and the system request is used once its
     * flag is set.
     */
    private void checkPermissions() {
        boolean flag = DevicePermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && DevicePermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && DevicePermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (flag) {
            initAndNavigate();
        } else {
            if (PreferenceHelper.getDefault().getBoolean("show_permission_description_v3")) {
                requestPermissions();
            } else {
                startActivityForResult(new Intent(activity, PermissionDescriptionActivity.class), 200);
            }
        }
    }

    /**
     * Builds the expected cache file from the MD5 of imageUrl and starts a refresh of the splash
     * info. It then either posts MSG_SHOW_IMAGE when that file exists, or posts MSG_JUMP after
     * SPLASH_DELAY_MS (1000 ms).
     */
    private void checkSplashImage() {
        File imageFile = null;
        if (imageUrl != null) {
            String name = MD5.INSTANCE.md5(imageUrl);
            if (name != null) {
                imageFile = new File(StorageUtil.getPicDir(), name);
            }
        }

        // 无论本地是否有可用图片，都要获取最新的闪屏信息
        fetchSplashInfo(imageFile);

        // 判断是否显示闪屏图片还是直接进行页面跳转
        if (TextUtils.isEmpty(imageUrl) || imageFile == null || !imageFile.exists()) {
            // 无可用图片，延迟跳转
            handler.sendEmptyMessageDelayed(MSG_JUMP, SPLASH_DELAY_MS);
        } else {
            // 有可用图片，立即显示
            handler.sendEmptyMessage(MSG_SHOW_IMAGE);
        }
    }

    /**
     * Asks for the permissions at most once per install. Once "request_permission" is true, later
     * launches go to initAndNavigate without asking, whatever was granted.
     */
    private void requestPermissions() {
        if (PreferenceHelper.getDefault().getBoolean("request_permission")) {
            initAndNavigate();
        } else {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this);
            }

            // The flag is written before the request is made, so a request that is interrupted is
            // not repeated on the next launch.
            PreferenceHelper.getDefault().putBoolean2("request_permission", true);
            rxPermissions.r(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Observer<Permission>() {
                        // Navigation depends only on the stream completing. Each grant result in
                        // onNext is ignored, so a denial still continues into the app.
                        @Override
                        public void onComplete() {
                            initAndNavigate();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Permission permission) {
                        }

                        // An error neither navigates nor retries, so the splash stays on screen.
                        @Override
                        public void onError(@NonNull Throwable e) {
                        }
                    });
        }
    }

    /**
     * Sets up the SDKs, starts the async settings load, wires the skip button and handler, and
     * then chooses between the guide and the splash image path.
     */
    private void initAndNavigate() {
        DeviceInfo.getInstance().init(getApplicationContext());
        configurePush();
        initAnalytics();

        // 异步获取金牛配置
        List<String> codes = new ArrayList<>();
        codes.add("11|null|null");
        // Runs asynchronously and is not waited on. Navigation below goes ahead whether or not
        // this response has arrived.
        ApiClient.loadJinNiu(codes, new RxSubscriber<JinNiuBean>(activity) {
            @Override
            public void onSuccess(JinNiuBean bean) {
                if (bean == null || !CollectionExtKt.isNotNullOrEmpty(bean.list)) {
                    return;
                }

                // The stored table is replaced only when a non-empty list arrives. A null or empty
                // response keeps the previous rows.
                LitePal.deleteAll(JinNiuBeanItem.class);
                for (int i = 0; i < bean.list.size(); i++) {
                    JinNiuBeanItem item = bean.list.get(i);
                    item.saveThrows();
                    // Besides saving every row, only the listed codes copy their fields38 value
                    // into preferences. The three 5010x codes use the code itself as the key, and
                    // any other code is only stored in the table.
                    switch (item.fields37) {
                        case "50101":
                        case "50102":
                        case "50103":
                            PreferenceHelper.getDefault().putString2(item.fields37, item.fields38);
                            break;
                        case "50200":
                            PreferenceHelper.getDefault().putString2("is_must_bind", item.fields38);
                            break;
                        case "50250":
                            PreferenceHelper.getDefault().putString2("is_show_flower", item.fields38);
                            break;
                        case "50501":
                            PreferenceHelper.getDefault().putString2("open_account_url", item.fields38);
                            break;
                        case "50502":
                            PreferenceHelper.getDefault().putString2("open_account_url_desc", item.fields38);
                            break;
                        case "80100":
                            PreferenceHelper.getDefault().putString2("self_room_config", item.fields38);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // 读取闪屏设置
        imageUrl = PreferenceHelper.getDefault().getStringOrEmpty("splash_image_url");
        imageShowTime = PreferenceHelper.getDefault().getStringOrEmpty("splash_image_show_time");

        // 跳过按钮点击
        binding.textJump.setOnClickListener(this);

        // Must exist before checkSplashImage, which posts messages to it.
        handler = new SplashHandler(this);

        new AppInitializer();

        boolean shouldGoToMain = false;

        String version = PreferenceHelper.getDefault().getString("version_name", "");
        String channel = DeviceInfo.getInstance().getChannel();
        // The main path needs a stored "version_name". After that, the guide is skipped if the
        // resource flag disables it, or if the current channel string sorts at or below the stored
        // one. For example, stored "b" and current "c" give a compareTo above zero, so the guide
        // shows again and "c" is stored.
        if (!TextUtils.isEmpty(version) && (!getResources().getBoolean(R.bool.should_show_guide) || channel.compareTo(version) <= 0)) {
            shouldGoToMain = true;
        }

        if (shouldGoToMain) {
            checkSplashImage();
        } else {
            // Stores the current channel value so that the comparison above goes to main on the
            // next launch with the same value.
            PreferenceHelper.getDefault().putString2("version_name", channel);
            Intent intent = new Intent(SplashActivity.this, GuidePageActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left);
        }
    }

    /**
     * Always asks the server for the latest splash entry. It only downloads when there is no
     * cached URL, the server URL differs from the cached one, or the cached file is missing.
     */
    private void fetchSplashInfo(final File imageFile) {
        String code = setSplashLayout();

        List<String> codeList = new ArrayList<>();
        codeList.add(code);
        // The request code comes from setSplashLayout, so the image variant matches the screen
        // shape chosen there.
        ApiClient.loadSplash(codeList, new RxSubscriber<SplashBean>(activity) {
            @Override
            public void handleError(Throwable e) {
                // On a request error only the URL and show time are cleared. The stored click
                // action is left in place.
                super.handleError(e);
                PreferenceHelper.getDefault().putString2("splash_image_url", "");
                PreferenceHelper.getDefault().putString2("splash_image_show_time", "");
            }

            @Override
            public void onSuccess(SplashBean bean) {
                // An empty answer clears all three splash keys, so the next launch has no cached
                // URL and jumps after the delay.
                if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    PreferenceHelper.getDefault().putString2("splash_image_url", "");
                    PreferenceHelper.getDefault().putString2("splash_image_show_time", "");
                    PreferenceHelper.getDefault().putString2("splash_image_act_type", "");
                    return;
                }

                final SplashBean.SplashItem item = bean.list.get(0);
                // Prepends "http:", so a value starting with "//" becomes a full URL. This also
                // means url is never empty in the check below.
                final String url = "http:" + item.fields180;
                final String showTime = item.fields184;
                final String actType = item.fields181;
                if (TextUtils.isEmpty(imageUrl) ||
                        (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(url) && !url.equals(imageUrl)) ||
                        (imageFile == null || !imageFile.exists())) {
                    // Runs on a new thread because blocking network I/O is not allowed on the
                    // Android main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            downloadSplashImage(url, showTime, actType);
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Sizes the image area from the width in a 750-wide design. A 1080x2340 screen (ratio about
     * 2.17) gives 1080*1238/750 = 1782 px and the "…|4" code. A 1080x1920 screen (ratio 1.78)
     * gives 1080*1100/750 = 1584 px and the "…|2" code.
     */
    private String setSplashLayout() {
        int screenWidth = ScreenUtils.getScreenWidth(FinanceApp.getContext());
        int screenHeight = ScreenUtils.getScreenHeight(FinanceApp.getContext());
        int rlHeight;
        String code;
        float scale = (float) screenHeight / screenWidth;
        if (scale >= 1.86) {
            rlHeight = screenWidth * 1238 / 750;
            code = "41|null|null|183|4";
        } else {
            rlHeight = screenWidth * 1100 / 750;
            code = "41|null|null|183|2";
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlHeight);
        binding.splashImage.setLayoutParams(layoutParams);
        return code;
    }


    /**
     * Writes the image to the picture directory under the MD5 of the URL, the same name that
     * checkSplashImage and SplashHandler look up. The preferences are updated only after the whole
     * body is written with HTTP 200.
     */
    private void downloadSplashImage(String imageUrl, String showTime, String actType) {
        String name = MD5.INSTANCE.md5(imageUrl);

        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // Any other status code leaves the file and the stored preferences unchanged.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                File file = new File(StorageUtil.getPicDir(), name + "");
                fos = new FileOutputStream(file);
                byte[] buff = new byte[1024];
                int len;
                while ((len = is.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                fos.flush();
                // These keys are read by initAndNavigate and SplashHandler, so the new image takes
                // effect through preferences rather than through the running screen.
                PreferenceHelper.getDefault().putString2("splash_image_url", imageUrl);
                PreferenceHelper.getDefault().putString2("splash_image_show_time", showTime);
                PreferenceHelper.getDefault().putString2("splash_image_act_type", actType);
            }
        } catch (Exception e) {
            // Any failure while connecting or writing clears all three keys, so the next launch
            // does not point at a partial or missing file.
            PreferenceHelper.getDefault().putString2("splash_image_url", "");
            PreferenceHelper.getDefault().putString2("splash_image_show_time", "");
            PreferenceHelper.getDefault().putString2("splash_image_act_type", "");
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                // A failure while closing streams also clears the keys, even if the write itself
                // finished.
                PreferenceHelper.getDefault().putString2("splash_image_url", "");
                PreferenceHelper.getDefault().putString2("splash_image_show_time", "");
                PreferenceHelper.getDefault().putString2("splash_image_act_type", "");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the APK channel with "0" as the default and passes it to the analytics SDK with a "ch"
     * prefix. The default case becomes "ch0".
     */
    private void initAnalytics() {
        TelneliaWapApi.newWapApi(getApplication());
        // 友盟分析
        String channelName = WalleChannelReader.getChannel(getApplicationContext(), "0");
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "ch" + channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 页面采集模式，设置为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the description screen (request 200) marks it as seen and goes on
        // to the permission request. Any other result leaves the splash waiting.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    PreferenceHelper.getDefault().putBoolean2("show_permission_description_v3", true);
                    requestPermissions();
            }
        }
    }

    /**
     * Ends every splash path. It finishes this activity and opens the main screen for a logged-in
     * user, or the login screen otherwise, each with its own transition.
     */
    public void goToMainOrLogin() {
        if (UserUtils.isLoggedIn()) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
            overridePendingTransition(0, R.anim.anim_splash);
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the user cannot leave during consent, permission or
        // countdown steps.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true; // Disable back button
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_jump:
                goToMainOrLogin();
                // The timer is cancelled after navigating, so it cannot fire goToMainOrLogin
                // again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // 防止窗口泄漏
        if (privacyDialog != null) {
            // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
            privacyDialog.dismiss();
            privacyDialog = null;
        }

        // 取消倒计时，防止在页面销毁后继续执行
        if (countDownTimer != null) {
            // Cancelling and clearing the timer stops ticks and onFinish from navigating after the
            // screen is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    /**
     * Counts down the display time, updating the skip label each second and navigating when the
     * count runs out.
     */
    private class SplashCountDownTimer extends CountDownTimer {
        SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // The null check keeps onFinish from navigating once onTick or an ad tap has already
            // cleared the timer.
            if (countDownTimer != null) {
                countDownTimer = null;
                goToMainOrLogin();
            }
        }

        /**
         * The label shows whole seconds left. Navigation actually depends on num: with show time
         * "3", num starts at 4, each tick lowers it, and the third tick brings it to 1, which
         * cancels the timer and navigates before onFinish runs.
         */
        public void onTick(long millisUntilFinished) {
            binding.textJump.setText(StringExtKt.formatString("%d 跳过", millisUntilFinished / 1000));
            num--;

            if (num == 1 && countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;

                goToMainOrLogin();
            }

        }
    }

    @SuppressLint("HandlerLeak")
    public class SplashHandler extends Handler {
        /**
         * A weak reference, so queued messages are skipped once the activity has been garbage
         * collected.
         */
        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A null result means the activity is gone, and the message is dropped without
            // navigating.
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SHOW_IMAGE:
                        try {
                            // Hides imageSplashDelete before the cached image and splash layout
                            // are made visible.
                            activity.binding.imageSplashDelete.setVisibility(View.GONE);
                            String name = MD5.INSTANCE.md5(imageUrl);
                            File imageFile = null;
                            if (name != null) {
                                imageFile = new File(StorageUtil.getPicDir(), name);
                            }
                            // Loads the cached file found by the MD5 of imageUrl, the same name
                            // that downloadSplashImage writes.
                            GlideHelper
                                    .withFragmentActivity(SplashActivity.this.activity)
                                    .load(imageFile)
                                    .i()
                                    .into(binding.splashImage);
                            activity.binding.splashLayout.setVisibility(View.VISIBLE);
                            String actType = PreferenceHelper.getDefault().getStringOrEmpty("splash_image_act_type");

                            // The image is clickable only when a click action was stored with the
                            // download.
                            if (!TextUtils.isEmpty(actType)) {
                                activity.binding.splashImage.setOnClickListener(v -> handleAdClick(activity, actType, v));
                            }


                            if (!TextUtils.isEmpty(imageShowTime)) {
                                // Adds one extra tick to the count, which onTick relies on. A
                                // non-numeric value throws NumberFormatException: for example
                                // "abc" lands in the catch, which clears the keys and navigates.
                                num = Integer.parseInt(imageShowTime) + 1;
                                countDownTimer = new SplashCountDownTimer(num * 1000, 1000);
                                countDownTimer.start();
                            } else {
                                goToMainOrLogin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while showing the image clears the cached splash data
                            // and moves on, so a broken entry is not retried on the next launch.
                            PreferenceHelper.getDefault().putString2("splash_image_url", "");
                            PreferenceHelper.getDefault().putString2("splash_image_show_time", "");
                            PreferenceHelper.getDefault().putString2("splash_image_act_type", "");
                            goToMainOrLogin();
                        }
                        break;
                    case MSG_JUMP:
                        goToMainOrLogin();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }

        /**
         * Navigates first. Only for a logged-in user is the stored action then handed to
         * WebCmdParser, and the timer is stopped so that it cannot navigate again.
         */
        private void handleAdClick(SplashActivity activity, String actType, View v) {
            try {
                goToMainOrLogin();
                if (UserUtils.isLoggedIn()) {
                    WebCmdParser parser = new WebCmdParser(activity);
                    parser.handleCommand(actType);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even if navigation or command handling throws, so the splash never stays
                // open after a tap.
                SplashActivity.this.finish();
            }
        }
    }

}
