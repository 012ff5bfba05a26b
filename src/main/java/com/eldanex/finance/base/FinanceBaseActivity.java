package com.eldanex.finance.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.base.base.ActivityLifecycleListener;
import com.eldanex.lib_widget.TitleLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the older screens that bind their views through view binding: the binding named by the
 * type argument is inflated and set as content, then initView(), then (unless shouldInitData()
 * says no) initData() and loadData(). Requests composed with obtainPresenter() end when the screen
 * is destroyed.
 */
public abstract class FinanceBaseActivity<T extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener, ContextProvider {
    protected T binding;
    protected FinanceBaseActivity<T> activity;
    protected Context context;
    protected boolean needRefresh;
    protected boolean isResumed;
    protected boolean isLoaded;
    private MessageDialog messageDialog;
    private ActivityLifecycleListener lifecycleListener;
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setupWindowFeatures(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        binding = inflateBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        if (isTitleEnabled()) {
            View title = findViewById(R.id.title_layout);
            if (title instanceof TitleLayout) {
                ((TitleLayout) title).setTitleBackListener(v -> finish());
            }
        }
        initView();
        if (shouldInitData()) {
            initData();
            loadData();
        }
    }

    /**
     * Calls the static inflate(LayoutInflater) of the binding class given as this screen's type
     * argument.
     */
    @SuppressWarnings("unchecked")
    private T inflateBinding() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Class<?> cls = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (T) cls.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs before the content is set: reads the intent and the saved state.
     */
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Reloads the screen; each screen says what that takes.
     */
    public void initialize() {
    }

    protected boolean shouldInitData() {
        return true;
    }

    protected boolean isTitleEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isAnimationEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CodedValue event) {
        if (event != null) {
            handleEvent(event);
        }
    }

    protected void handleEvent(CodedValue event) {
    }

    /**
     * The older screens' events (EventMessage), for those that register with the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageCome(EventMessage event) {
        onMessageEvent(event);
    }

    protected void onMessageEvent(EventMessage event) {
    }

    /**
     * Reloads the screen from its first page; each screen says what that takes.
     */
    public void reloadData() {
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Takes down the notification of that id, once the screen shows what it told of.
     */
    protected void clearNotification(int id) {
        NotificationManagerCompat.from(this).cancel(id);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The answer the server gives for some codes: a message, then the screen closes (finish), or
     * the stored login is dropped and the login screen opens (logout); isOptionalLogin adds a
     * cancel button.
     */
    public void showDialog(String message, final boolean finish, final boolean logout, boolean isOptionalLogin) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        MessageDialog.Builder builder = new MessageDialog.Builder(this).setMessage(message);
        if (finish && logout) {
            builder.setCancelable(false);
        }
        builder.setConfirmButton("确定", (dialog, which) -> {
            if (logout) {
                UserUtils.clearUserInfo();
                FinanceApp.getInstance().showLogin(true);
            } else if (finish) {
                finish();
            }
        });
        if (isOptionalLogin) {
            builder.setCancelButton("取消", null);
        }
        messageDialog = builder.create();
        messageDialog.show();
    }

    /**
     * A helper that lives as long as this screen (a share sheet, say) hears its resume, stop and
     * destroy.
     */
    public void setLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListener = listener;
    }

    /**
     * Tells the server that the messages of this type were read.
     */
    protected void submitType(int type) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", type);
        ApiClient.requestChatObject(params, new RxSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {
            }
        }, this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <R> LifecycleTransformer<R> obtainPresenter() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void startActivity(android.content.Intent intent) {
        super.startActivity(intent);
        if (isAnimationEnabled()) {
            overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isAnimationEnabled()) {
            overridePendingTransition(R.anim.anim_enter_left, R.anim.anim_leave_right);
        }
    }
}
