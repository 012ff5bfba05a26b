/*
 * Entry screen for signing in, with buttons for two third-party logins, an own-account login,
 * registration and skip. A third-party login runs its SDK, or opens OpenPlatFormActivity under
 * request code 1000 when AppState.platformConfig reports the platform as "0" or its app is
 * missing. The own-account screen starts under 3000 and registration under 2000. onActivityResult
 * saves the login where needed, closes this screen and, when a room_info extra was passed, reopens
 * that room. LoginEventListener is registered with the EventManager dispatcher from onCreate until
 * onDestroy.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.model.PlatformConfig;
import com.eldanex.finance.model.RoomDetail;
import com.eldanex.finance.model.UserInfo;
import com.eldanex.finance.net.request.RegisterApi;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.LoadingDialog;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.util.PreferenceUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.modules.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements View.OnClickListener {
    private TextView qqButton, weiboButton, wechatButton, registerButton, skipButton;

    private int fromType; // 1：启动进入登录页面
    private View layoutView;
    MessageDialog loadingDialog;
    RegisterApi loginPresenter;

    private QqListener qqListener;
    private WeiboListener weiboListener;
    private com.sina.weibo.sdk.a.a.a weiboAuth;
    private LoginEventListener eventListener;
    /**
     * Replaced by a new LoadingDialog on each login_qq or login_sina click.
     */
    LoadingDialog shareDialog;
    /**
     * Set from the room_info extra; when it is present, each handled RESULT_OK path reopens this
     * room through ScreenUtils.jumpToRoom.
     */
    RoomDetail roomInfo;
    /**
     * Read from the anchor_id int extra only when roomInfo is present; a missing extra becomes
     * "0".
     */
    String anchorId;
    boolean loginRequested = false;

    private com.tencent.connect.b.t qqApi;
    private com.tencent.tauth.c qqAuth;

    /**
     * Dismisses only a dialog that exists and is showing, so null or hidden dialogs are skipped.
     */
    static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    static void showToast(LoginActivity activity, String message) {
        ToastUtil.showToast(activity, message);
    }

    static void showLoginFailedToast(LoginActivity activity) {
        ToastUtil.showToast(activity, R.string.login_failed);
    }

    private void trackLoginFunction(String loginName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("from", fromType == 1 ? "启动" : "登录");
        params.put("func", loginName);
        StatsTracker.onEvent(this, "guideLoginFunction");
    }

    /**
     * Does nothing when AppState.platformConfig is null. Otherwise the URL joins baseUrl, the
     * platform's tid and the success and fail URLs, and the child screen returns to
     * onActivityResult under request code 1000 with type echoed back as logintype.
     */
    private void openPlatform(String platformName, int type, int title) {
        PlatformConfig platformConfig = AppState.platformConfig;
        if (platformConfig != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(platformConfig.baseUrl()).append("tid=").append(platformConfig.getTid(platformName));
            builder.append("&fim=1&oemid=28&sUrl=").append(platformConfig.successUrl()).append("&failURL=").append(platformConfig.failUrl());
            Intent openPlatFormIntent = new Intent(LoginActivity.this, OpenPlatFormActivity.class);
            openPlatFormIntent.putExtra("title", title);
            openPlatFormIntent.putExtra("logintype", type);
            openPlatFormIntent.putExtra("url", builder.toString());
            startActivityForResult(openPlatFormIntent, 1000);
        }
    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        if (intent != null && intent.getIntExtra("code_hongzuan", -1) == 100000) {
            setResult(RESULT_OK);
        }
        // Every finish passes through here, so the caller sees RESULT_OK for skip as well as for
        // completed logins.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled in this switch; other results go straight to the
        // super call and the forwarding below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // OpenPlatFormActivity.finishWithCookie puts this extra, after parsing the web
                    // login cookies into a CookieInfo.
                    CookieInfo platForm = (CookieInfo) data.getSerializableExtra("cookie");
                    UserInfo platFormUser = new UserInfo();
                    platFormUser.authToken = platForm.authToken;
                    platFormUser.siteToken = platForm.siteToken;
                    platFormUser.loginClient = platForm.loginClient;
                    platFormUser.account = platForm.account;
                    platFormUser.nickname = platForm.nickname;
                    // Stores the type given to openPlatform (2230 or 2229), or 0 if the extra is
                    // missing.
                    PreferenceUtils.putInt(this, "guagua", "logintype", data.getIntExtra("logintype", 0));
                    saveLogin(platFormUser, true);
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                    if (roomInfo != null) {
                        ScreenUtils.jumpToRoom(this, String.valueOf(roomInfo.roomId), roomInfo.roomName, roomInfo.roomType, anchorId, "游客进入房间重新登录");
                    }
                    break;
                // Registration result: nothing is saved here; the screen closes and then reopens
                // the room if one was passed.
                case 2000:
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                    if (roomInfo != null) {
                        ScreenUtils.jumpToRoom(this, String.valueOf(roomInfo.roomId), roomInfo.roomName, roomInfo.roomType, anchorId, "游客进入房间重新登录");
                    }
                    break;
                // Own-account result: nothing is saved here, and unlike the other two branches the
                // room is opened before this screen finishes.
                case 3000:
                    if (roomInfo != null) {
                        ScreenUtils.jumpToRoom(this, String.valueOf(roomInfo.roomId), roomInfo.roomName, roomInfo.roomType, anchorId, "游客进入房间重新登录");
                    }
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including non-OK results and request codes not matched above,
        // once the login_sina branch has built weiboAuth.
        if (weiboAuth != null) {
            weiboAuth.a(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_qq:
                // QQ登录
                shareDialog = new LoadingDialog(this);
                PlatformConfig platformConfig = AppState.platformConfig;
                if (platformConfig != null) {
                    trackLoginFunction("QQ");
                    // The app counts as installed when PackageManager finds its package;
                    // NameNotFoundException marks it as absent.
                    boolean isQQInstalled = true;
                    try {
                        getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        isQQInstalled = false;
                    }
                    // A "0" from isPlatformEnabled or a missing app sends the user to the web
                    // login; otherwise the SDK flow starts, with QqLoginListener receiving its
                    // result.
                    if (platformConfig.isPlatformEnabled("qq").equals("0") || !isQQInstalled) {
                        openPlatform("qq", 2230, R.string.login_qq);
                    } else {
                        qqApi = com.tencent.connect.b.t.a("YOUR_QQ_APP_ID", this.getApplicationContext());
                        qqAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this.getApplicationContext());
                        qqApi.a(this);
                        qqApi.a(this, "all", new QqLoginListener(this));
                    }
                }
                break;
            case R.id.login_sina:
                // 微博登录
                shareDialog = new LoadingDialog(this);
                platformConfig = AppState.platformConfig;
                if (platformConfig != null) {
                    trackLoginFunction("新浪");
                    // Same switch as login_qq but without the install check: "0" routes to the web
                    // login.
                    if (platformConfig.isPlatformEnabled("weibo").equals("0")) {
                        openPlatform("weibo", 2229, R.string.login_wb);
                    } else {
                        qqListener = new QqListener(this);
                        weiboListener = new WeiboListener(this);
                        com.sina.weibo.sdk.a.c mWeiboAuth = new com.sina.weibo.sdk.a.c(this, "YOUR_WEIBO_APP_KEY", "http://www.app.example",
                                "email,direct_messages_read,direct_messages_write,"
                                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                                        + "follow_app_official_microblog," + "invitation_write");
                        // Built only on the first click and kept, so later clicks and the
                        // forwarding in onActivityResult use the same object.
                        if (weiboAuth == null) {
                            com.sina.weibo.sdk.a.b mSsoHandler = new com.sina.weibo.sdk.a.b(this, mWeiboAuth);
                            weiboAuth = new com.sina.weibo.sdk.a.a.a(this, mSsoHandler);
                        }
                        if (weiboAuth != null) {
                            weiboAuth.a(qqListener);
                        }
                    }
                }
                break;
            case R.id.login_wechat:
                // 呱呱账号登录
                trackLoginFunction("呱呱");
                Intent intent = new Intent(this, GuaGuaLoginActivity.class);
                // The request codes tie each child screen to its branch in onActivityResult: 3000
                // here and 2000 for registration.
                startActivityForResult(intent, 3000);
                break;
            case R.id.register:
                trackLoginFunction("注册");
                intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, 2000);
                break;
            case R.id.skip:
                trackLoginFunction("跳过");
                finish();
                // Skip sets no result itself, but the finish override still reports RESULT_OK.
                overridePendingTransition(0, R.anim.slide_bottom_touch_out);
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_bottom_touch_in, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_page);
        layoutView = findViewById(R.id.layout_view);

        qqButton = (TextView) findViewById(R.id.login_qq);
        weiboButton = (TextView) findViewById(R.id.login_sina);
        wechatButton = (TextView) findViewById(R.id.login_wechat);
        registerButton = (TextView) findViewById(R.id.register);
        skipButton = (TextView) findViewById(R.id.skip);

        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        eventListener = new LoginEventListener(this);
        if (eventListener != null) {
            EventManager.getInstance().getDispatcher().register(eventListener);
        }
        loginPresenter = new RegisterApi(toString());

        // Optional extra; without it, no result path reopens a room.
        roomInfo = (RoomDetail) getIntent().getSerializableExtra("room_info");
        if (roomInfo != null) {
            anchorId = String.valueOf(getIntent().getIntExtra("anchor_id", 0));
        }
        // Defaults to 0 when the caller passes no from extra, so only an explicit 1 marks entry at
        // launch.
        fromType = getIntent().getIntExtra("from", 0);

        // The bottom margin is half the height left after the background, e.g. a 1920 px screen
        // and a 1000 px background give (1920-1000)/2 = 460.
        float bottom = (ScreenUtils.getScreenHeight() - getResources().getDimension(R.dimen.login_bg_height)) / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutView.getLayoutParams();
        layoutParams.bottomMargin = (int) bottom;
        layoutView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance that onCreate registered.
        if (eventListener != null) {
            EventManager.getInstance().getDispatcher().unregister(eventListener);
        }
    }

    /**
     * handle key back
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing; all other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * A null user does nothing. For platform logins the password is blanked, then
     * LoginHelper.setLogin stores the user, the LOGINSECCESS broadcast is sent and the application
     * is told the login changed; any exception stops this sequence where it occurs and is caught.
     */
    final void saveLogin(UserInfo userInfo, boolean platform) {
        if (userInfo != null) {
            try {
                if (platform) { // 第三方登录清空密码
                    userInfo.password = "";
                }
                LoginHelper.setLogin(userInfo);
                sendBroadcast(new Intent("com.eldanex.action.LOGINSECCESS"));
                ((GuaGuaApplication) getApplicationContext()).onLoginChanged();
            } catch (Exception e) {

            }
        }
    }

}
