/*
 * Base activity that runs a fixed start-up sequence, feeds lifecycle events to Rx streams and
 * offers shared dialog, tip, status bar and navigation helpers. onCreate first handles a
 * push-notification launch, reporting the click and sending logged-out users to login. It then
 * registers the activity in ActivityStack, emits CREATE, optionally registers with EventBus,
 * inflates getLayoutId(), binds views and calls the initView and initData hooks. Each lifecycle
 * callback pushes its event into lifecycleSubject, so streams using bindToLifecycle end at
 * DESTROY. Boolean hooks such as needsEventBus and supportsPush switch features on, and finish()
 * may start MainActivity when the screen came from a push or returnToMain is set.
 */
package com.eldanex.finance.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldanex.finance.R;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.component.main.MainActivity;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.utils.statusbar.StatusBarUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, LifecycleProvider {
    /**
     * Self reference used where an Activity context is needed inside anonymous listeners and
     * helper calls.
     */
    protected BaseActivity activity;
    /**
     * Only ever cleared here, by resetRefresh; subclasses decide when to set it.
     */
    protected boolean needsRefresh;
    /**
     * True from onResume until onStop rather than onPause, so it stays true while the activity is
     * paused but still visible.
     */
    protected boolean isResumed;
    /**
     * Overlay holding a single TextView, built lazily; null until the first showTips and null
     * again after hideTips detaches it.
     */
    FrameLayout tipsContainer;
    /**
     * Holds the one message dialog created by showDialog; dismissed and dropped in onDestroy.
     */
    private MessageDialog loadingDialog;
    /**
     * Read from the launching or new intent's isPush extra, and only when supportsPush() is true;
     * cleared before a logged-out user is sent to login and once returnToMainIfNeeded has run its
     * check.
     */
    private boolean isPushLaunch = false;
    /**
     * Replays the latest lifecycle event to new subscribers; bindToLifecycle completes streams
     * when DESTROY is pushed here.
     */
    protected final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    protected boolean returnToMain = false;
    protected boolean skipAnimation = false;
    /**
     * Set first thing in onDestroy, so showDialog and showTips become no-ops during teardown.
     */
    private boolean isDestroyed;

    /**
     * Layout resource inflated by onCreate before ButterKnife binding, so every bound view must
     * exist in it.
     */
    protected abstract int getLayoutId();

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
        activity = this;
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //无标题
        if (supportsPush() && getIntent() != null) {
            isPushLaunch = getIntent().getBooleanExtra("isPush", false);
            if (isPushLaunch) {
                int actionId = getIntent().getIntExtra("actionId", 0);
                //推送点击上报
                int pushId = getIntent().getIntExtra("pushId", 0);
                reportPushClick(String.valueOf(pushId), UserUtils.getGgId(), String.valueOf(actionId) + "");
                // Logged-out users never see this screen. The push flag is cleared first so the
                // finish() call below does not also start MainActivity, and the early return skips
                // stack registration, EventBus, layout inflation and the init hooks.
                if (!UserUtils.isLoggedIn()) {//未登录跳转到登录页
                    isPushLaunch = false;
                    LoginActivity.Companion.startLoginActivity(activity, 0);
                    finish();
                    return;
                }
            }
        }
        //添加到Activity管理类
        ActivityStack.getInstance().addActivity(this);

        // 监听生命周期
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Registration comes before initData, so events posted during init already reach
        // handleEvent. onDestroy unregisters under the same hook, so needsEventBus must return a
        // constant value.
        if (needsEventBus()) {//注册EventBus
            EventBus.getDefault().register(this);
        }

        //设置布局
        setContentView(getLayoutId());
        if (shouldSetStatusBar()) {
            initStatusBar();
        }
        if (needsBackButton()) {
            bindBackButton();
        }
        // Binding happens after setContentView, and initView and initData run after it, so both
        // can use bound fields.
        unbinder = ButterKnife.bind(this);
        //初始化view
        initView();
        //初始化数据
        initData();

    }

    /**
     * Any layout containing R.id.back_btn gets a finish-on-click handler; layouts without it are
     * left alone.
     */
    private void bindBackButton() {
        View backButton = findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        // Only acts when the layout has R.id.title, and makes it visible in case the layout hides
        // it by default.
        TextView textView = findViewById(R.id.title);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }
    }

    //---------------------------生命周期监听-----------------------------//

    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams composed with this transformer complete when DESTROY is emitted, whichever event
        // was current when they subscribed.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        // START and RESUME are emitted after super, once the framework callback has finished.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);

        // Analytics session timing, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        isResumed = true;
    }

    @Override
    @CallSuper
    protected void onPause() {
        // PAUSE and STOP are emitted before super, so bound work is notified while the activity is
        // still in its previous state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        // Cleared here rather than in onPause, which keeps isResumed true for a paused but visible
        // screen.
        isResumed = false;
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        isDestroyed = true;
        lifecycleSubject.onNext(ActivityEvent.DESTROY);

        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

        if (needsEventBus()) {//注销EventBus
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        //注销ButterKnife
        if (unbinder != null) {
            // Unbinding clears ButterKnife's bound view references after the framework teardown.
            unbinder.unbind();
        }

        ActivityStack.getInstance().removeActivity(this); //移除ActivityStack
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results are forwarded only by subclasses that opt in through
        // shouldHandleShare.
        if (shouldHandleShare()) {
            // 友盟分享回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Fire-and-forget POST of a single type parameter; the success body is ignored and the
     * callback is tied to this activity.
     */
    protected void postTypeRequest(int type) {
        HashMap<String, Object> params = RequestParams.createParams();
        params.put("type", type);
        ApiClient.postType(params, new JsonCallback<Object>(true, this) {
            @Override
            public void onSuccess(Object jsonObject) {
            }
        }, this);
    }


    /**
     * Does nothing by default; subclasses that pass this as a click listener override it.
     */
    @Override
    public void onClick(View v) {
        //子类点击事件在此处添加
    }

    /**
     * 显示提示对话框
     *
     * @param message 对话框显示的消息
     */
    public void showDialog(String message, final boolean finishActivity, final boolean logout, boolean isOptionalLogin) {
        // Only one dialog is kept. One already showing is dismissed and the new one is shown in
        // its place.
        if (!isActivityDestroyed()) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            builder.setMessage(message);
            // Only the finish-and-logout combination is made non-cancelable, so the user must
            // press confirm; any other combination can be dismissed with back.
            if (finishActivity && logout) {
                builder.setCancelable(false);
            }

            builder.setConfirmButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout takes precedence. With both flags true, user info is cleared and
                    // login is shown, and this activity is not finished here.
                    if (logout) {
                        //退出当前登录代码
                        UserUtils.clearUserInfo();
                        FinanceApp.getInstance().showLogin(true);
                    } else if (finishActivity) {
                        finish();
                    }
                }
            });

            // The cancel button only closes the dialog; isOptionalLogin decides whether the user
            // may decline.
            if (isOptionalLogin) {
                builder.setCancelButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }

            loadingDialog = builder.create();
            loadingDialog.show();
        }
    }


    /**
     * Shows text in an overlay on the window's decor view and reuses that overlay across calls, so
     * repeated tips replace the text instead of stacking.
     */
    public void showTips(String tips, int type) {
        if (!isDestroyed) {
            if (tipsContainer == null) {
                // The older tips view is not had: the tip's text is shown as it is.
                TextView view = new TextView(activity);
                view.setText(tips);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tipsContainer = new FrameLayout(activity);
                tipsContainer.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.BOTTOM;
                // Anchors the tip to the bottom, raised by the dp_60 dimension.
                layoutParams1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_60);
                view.setLayoutParams(layoutParams1);
                tipsContainer.addView(view);
                view.setVisibility(View.VISIBLE);
            } else {
                ((TextView) tipsContainer.getChildAt(0)).setText(tips);
            }
            // Attached only once; a container already in the decor view is updated in place.
            if (tipsContainer.getParent() == null) {
                ((ViewGroup) getWindow().getDecorView()).addView(tipsContainer);
            }
        }
    }

    public void hideTips() {
        if (!isDestroyed) {
            if (tipsContainer != null) {
                ViewGroup rootLayout = (ViewGroup) getWindow().getDecorView();
                // Only a container that is actually attached is removed and dropped, and the next
                // showTips then builds a fresh one.
                if (rootLayout.indexOfChild(tipsContainer) != -1) {
                    rootLayout.removeView(tipsContainer);
                    tipsContainer = null;
                }
            }
        }
    }

    //---------------------------初始化-------------------------------//

    protected void initView() {
        //子类对view进行初始化操作
    }

    protected void initData() {
        //子类在此处初始化data/内容
    }


    /**
     * Mirrors the flag set at the start of onDestroy; callers can check it before touching views
     * or dialogs.
     */
    public boolean isActivityDestroyed() {
        return isDestroyed;
    }

    /**
     * Feature switches read during onCreate and onDestroy. By default the status bar is styled and
     * the back button bound, while share, EventBus and push handling are off.
     */
    protected boolean shouldSetStatusBar() {
        return true;
    }

    protected boolean shouldHandleShare() {
        return false;
    }

    protected boolean needsEventBus() {
        return false;
    }


    protected boolean needsBackButton() {
        return true;
    }

    protected boolean supportsPush() {
        return false;
    }

    /**
     * Delivered on the main thread, and only while registered, which requires needsEventBus() to
     * return true; null messages are dropped before handleEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message) {
        if (message != null) {
            handleEvent(message);
        }
    }

    protected void handleEvent(EventMessage message) {
        LogUtils.logDebug("receiveEvent---------");
    }

    //---------------------------数据刷新监测-----------------------------//

    public void resetRefresh() {
        needsRefresh = false;
    }

    //--------------------------修改顶部状态栏颜色----------------------------//
    protected void initStatusBar() {
        // Applies the status bar color and text color through StatusBarUtils.
        StatusBarUtils.setColor(activity);
        StatusBarUtils.setTextColor(activity);
    }

    protected void setFullScreen() {
        // Hides the status bar through a window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void setImmersiveMode() {
        // SYSTEM_UI_FLAG_IMMERSIVE needs API 19, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    public void finish() {
        // Runs before super.finish(), while this activity is still in ActivityStack.
        returnToMainIfNeeded(); //返回首页判断是否需要返回首页
        super.finish();
    }

    protected void returnToMainIfNeeded() {
        // Example: a push opens a detail screen while the app was closed, so the stack holds only
        // this activity and MainActivity is started for the user to land on. If a MainActivity is
        // already in the stack, nothing is started.
        if (returnToMain || (supportsPush() && isPushLaunch)) {
            // Cleared so a second finish() call does not repeat the check.
            isPushLaunch = false;
            boolean needsCreateMainActivity = true;
            for (Activity activity : ActivityStack.getInstance().getActivities()) {
                if (activity instanceof MainActivity) {
                    needsCreateMainActivity = false;
                    break;
                }
            }
            if (needsCreateMainActivity) {//主页未创建跳转至主页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (supportsPush()) {
            // A reused instance takes its push state from the new intent, replacing what onCreate
            // read; unlike onCreate, no login check is made here.
            isPushLaunch = intent.getBooleanExtra("isPush", false);
            if (isPushLaunch) {
                int actionId = intent.getIntExtra("actionId", 0);
                int pushId = intent.getIntExtra("pushId", 0);
                reportPushClick(String.valueOf(pushId), UserUtils.getGgId(), String.valueOf(actionId));
            }
        }
    }

    /**
     * 推送点击上报
     */
    private void reportPushClick(String pushId, String userId, String pushType) {
        try {
            // Report fields are packed into one JSON string sent under the key param, with the
            // click time being the device's current time formatted to seconds.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pushId", pushId);
            jsonObject.put("pushClickTime", DateFormatUtils.INSTANCE.parseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("userId", userId);
            jsonObject.put("pushType", pushType);
            jsonObject.put("userAgent", "Android");

            HashMap<String, Object> params = RequestParams.createParams();
            params.put("param", jsonObject.toString());
            ApiClient.reportPushClick(params, new JsonCallback<Object>(activity) {
                @Override
                public void onSuccess(Object entireResponse) {
                }
            }, activity);
        } catch (Exception e) {
            // Any failure while building or sending the report is logged and swallowed, so
            // reporting cannot interrupt the launch.
            LogUtils.logError(e);
        }
    }
}
