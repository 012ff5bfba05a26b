package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.AppInitializer;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyPagerAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.websocket.WebSocketManager;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.base.ActivityForegroundTracker;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.ForegroundListener;
import com.eldanex.finance.bean.AdvertisementBean;
import com.eldanex.finance.bean.CelebrationFlowerWS;
import com.eldanex.finance.bean.ChangeTab;
import com.eldanex.finance.bean.CheckVersionBean;
import com.eldanex.finance.bean.MsgBean;
import com.eldanex.finance.bean.SystemTips;
import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.databinding.ActivityMainBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.AdvertisementDialog;
import com.eldanex.finance.ui.dialog.AppUpdateDialog;
import com.eldanex.finance.ui.dialog.GetFlowerDialog;
import com.eldanex.finance.ui.fragment.CirclesFragment;
import com.eldanex.finance.ui.fragment.ClassRoomFragment;
import com.eldanex.finance.ui.fragment.HomeFragment;
import com.eldanex.finance.ui.fragment.PersonalFragment;
import com.eldanex.finance.ui.fragment.TrendFragment;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用首页
 */
public class MainActivity extends FinanceBaseActivity<ActivityMainBinding> implements ViewPager.OnPageChangeListener {

    private final List<Fragment> fragments = new ArrayList<>();
    private ConnectivityReceiver receiver;
    private LocalBroadcastManager broadcastManager;
    private HomeFragment homeFragment;
    private PersonalFragment personalFragment;
    private AdvertisementDialog advertDialog;

    private AppInitializer sessionHelper;
    private AppUpdateDialog versionDialog;
    private final ForegroundListener.EmptyForegroundListener loginListener = new ForegroundListener.EmptyForegroundListener() {
        @Override
        public void onForeground() {
            super.onForeground();
            //App回到前台上报
            ReportLogger.logNameEvent("");
            WebSocketManager.getInstance().joinPlace(0L);

            if (sessionHelper != null) {
                sessionHelper.start();
            }
        }

        @Override
        public void onBackground() {
            super.onBackground();
        }
    };

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不调用父类方法，不保存页面状态
    }

    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                LogUtils.logInfoTagged("ReceiverTag", action + "");
                if (TextUtils.equals("com.eldanex.action.LOGINSECCESS", action)) {
                    if (null != personalFragment)
                        personalFragment.loadUserCoinInfo();
                    refreshSession();
                } else if (TextUtils.equals("android.net.conn.CONNECTIVITY_CHANGE", action)) {
                    //刷新网络类型
                    DeviceInfo.getInstance().refreshNetworkType();
                }
            }
        }
    }


    private boolean isVersionUpToDate(String serverVersion) {
        return StringExtKt.compareVersion(serverVersion, DeviceInfo.getInstance().getVersionName()) <= 0;
    }

    private void reportStatus() {
        ApiClient.sendGiftObject(RequestParams.getContextParams(activity), new RxSubscriber<Object>(activity) {

            @Override
            public void onSuccess(Object contentBean) {

            }
        });
    }

    private void checkAppVersion() {
        FinanceApp.getInstance().versionBean = null;
        ApiClient.loadCheckVersion(RequestParams.getBaseParams(), new RxSubscriber<CheckVersionBean>(this) {
            @Override
            public void onSuccess(CheckVersionBean versionBean) {
                if (null == versionBean || TextUtils.isEmpty(versionBean.ver) || isVersionUpToDate(versionBean.ver)) {
                    loadAdvertisement();
                } else {
                    FinanceApp.getInstance().versionBean = versionBean;
                    versionDialog = new AppUpdateDialog(activity, versionBean);
                    versionDialog.show();
                }
            }


            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                loadAdvertisement();
            }
        }, activity);
    }

    private void loadAdvertisement() {
        ApiClient.loadAdvertisement(RequestParams.getBaseParams(), new RxSubscriber<AdvertisementBean>(this) {
            @Override
            public void onSuccess(AdvertisementBean data) {

                if (null != data && CollectionExtKt.isNotNullOrEmpty(data.index)) {
                    advertDialog = new AdvertisementDialog(activity, data.index);
                    advertDialog.showDialog();
                }
            }

        }, activity);
    }

    /**
     * 获取未读消息数量
     */
    private void fetchMessageCount() {
        ApiClient.loadMsgBean(RequestParams.getBaseParams(), new RxSubscriber<MsgBean>(activity) {
            @Override
            public void onSuccess(MsgBean data) {
                if (null != data && null != data.userMsg) {
                    int count = data.fansMsg + data.userMsg.unread;
                    EventBus.getDefault().post(new CodedValue<>(1, count));
                } else {
                    EventBus.getDefault().post(new CodedValue<>(1, 0));
                }

            }
        }, this);
    }

    private void registerReceivers() {
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        receiver = new ConnectivityReceiver();
        IntentFilter manageFilter = new IntentFilter();
        manageFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        manageFilter.addAction("com.eldanex.action.LOGINSECCESS");
        broadcastManager.registerReceiver(receiver, manageFilter);
    }

    private void initAnalytics() {
        ReportLogger.scheduleUpload();
    }

    private void refreshSession() {
        WebSocketManager.getInstance().enterLobby();
    }

    public void setTabBarVisible(boolean visible) {
        if (visible) {
            ViewUtil.visible(binding.bottomBar.tabContainer);
        } else {
            ViewUtil.gone(binding.bottomBar.tabContainer);
        }
    }

    public void openContainerPage(int containType) {
        FragmentContainerActivity.start(MainActivity.this,containType);
    }

    public void showClassRoomTab(int index, String videoId) {
        this.binding.viewPager.setCurrentItem(1);
        if (index > -1)
            EventBus.getDefault().post(new CodedValue<>(19, new ChangeTab(videoId, index)));
    }

    public void showTrendTab() {
        this.binding.viewPager.setCurrentItem(2);
        EventBus.getDefault().post(new CodedValue<>(53));
    }

    @Override
    public void initialize() {
        int curTab = this.binding.viewPager.getCurrentItem();
        switch (curTab) {
            case 0: {
                HomeFragment fragment = (HomeFragment) fragments.get(curTab);
                fragment.initialize();
            }
            break;
            case 1: {
                ClassRoomFragment fragment = (ClassRoomFragment) fragments.get(curTab);
                fragment.initialize();
            }
            break;
            case 2: {
                TrendFragment fragment = (TrendFragment) fragments.get(curTab);
                fragment.initialize();
            }
            break;
            case 3: {
                CirclesFragment fragment = (CirclesFragment) fragments.get(curTab);
                fragment.initialize();
            }
            break;
            case 4: {
                PersonalFragment fragment = (PersonalFragment) fragments.get(curTab);
                fragment.initialize();
            }
            break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        refreshSession();
        checkAppVersion();
        initAnalytics();
        reportStatus();
        registerReceivers();
    }

    @Override
    protected void initView() {
        super.initView();
        ReportLogger.logNameEvent("");
        ActivityForegroundTracker.getInstance().addListener(loginListener);
        if (sessionHelper == null) {
            sessionHelper = new AppInitializer(true);
        }

        setupFragments();
        binding.bottomBar.rlHome.setSelected(true);
        binding.viewPager.addOnPageChangeListener(this);
        //是否显示绑定手机号页面
        if (getIntent() != null && 2 == getIntent().getIntExtra("is_show_bind", -1)) {
            BindPhoneActivity.start(activity, 0);
        }

        binding.bottomBar.rlHome.setOnClickListener(this);
        binding.bottomBar.rlClassRoom.setOnClickListener(this);
        binding.bottomBar.rlTrend.setOnClickListener(this);
        binding.bottomBar.rlLecturer.setOnClickListener(this);
        binding.bottomBar.rlPersonal.setOnClickListener(this);
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        switch (event.code) {
            case 6: {
                if (homeFragment != null) {
                    openContainerPage(1);
                }
            }
            break;
            case 32:
                Activity activity = ActivityStackManager.getInstance().currentActivity();
                if (null != activity && activity instanceof MainActivity) {
                    boolean loadAuth = (boolean) event.value;
                    if (loadAuth) {
                        this.initialize();
                    }
                }
                break;
            case 33: {
                WSBean wsBean = (WSBean) event.value;
                SystemTips tips;
                switch (wsBean.type) {
                    case 1102: {
                        activity = ActivityStackManager.getInstance().currentActivity();
                        if (activity instanceof FinanceBaseActivity) {
                            tips = new SystemTips(wsBean.type, wsBean.content);
                            ((FinanceBaseActivity) activity).showSystemTips(tips);
                        }
                    }
                    break;
                    case 1606: {
                        CelebrationFlowerWS flowerWS = GsonUtil.fromJsonSafe(wsBean.content, CelebrationFlowerWS.class);
                        if (flowerWS != null) {
                            activity = ActivityStackManager.getInstance().currentActivity();
                            GetFlowerDialog dialog = new GetFlowerDialog(activity);
                            dialog.showFlowerCount(flowerWS.rewardNum);
                            DialogUtils.showDialog(activity, dialog);
                        }
                    }
                    break;
                    case 1101: {
                        activity = ActivityStackManager.getInstance().currentActivity();
                        if (activity instanceof FinanceBaseActivity) {
                            tips = new SystemTips(wsBean.type, wsBean.content);
                            ((FinanceBaseActivity) activity).showSystemTips(tips);
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.rl_home == id) {
            binding.viewPager.setCurrentItem(0, false);
            ReportLogger.logRouteEvent("");
        } else if (R.id.rl_class_room == id) {
            binding.viewPager.setCurrentItem(1, false);
            ReportLogger.logRouteEvent("");
        } else if (R.id.rl_trend == id) {
            binding.viewPager.setCurrentItem(2, false);
            ReportLogger.logRouteEvent("");
        } else if (R.id.rl_lecturer == id) {
            binding.viewPager.setCurrentItem(3, false);
            ReportLogger.logRouteEvent("");
        } else if (R.id.rl_personal == id) {
            binding.viewPager.setCurrentItem(4, false);
            ReportLogger.logRouteEvent("");
        }
    }

    @Override
    protected void onDestroy() {
        if (null != receiver && broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }

        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
            versionDialog = null;
        }

        if (advertDialog != null) {
            advertDialog.dismissDialog();
            advertDialog = null;
        }

        ActivityForegroundTracker.getInstance().removeListener(loginListener);
        super.onDestroy();
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!PlayerManager.getInstance().onBackPressed()) {
                //两次返回间隔不超过2秒时退出应用
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.showToast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    ActivityStackManager.getInstance().releaseResources(activity);
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != 1) {
            PlayerManager.getInstance().pause();
        }
        //更新tab页状态
        if (1 == position) {
            binding.bottomBar.rlClassRoom.setSelected(true);
            binding.bottomBar.rlHome.setSelected(false);
            binding.bottomBar.rlTrend.setSelected(false);
            binding.bottomBar.rlLecturer.setSelected(false);
            binding.bottomBar.rlPersonal.setSelected(false);
        } else if (2 == position) {
            binding.bottomBar.rlTrend.setSelected(true);
            binding.bottomBar.rlClassRoom.setSelected(false);
            binding.bottomBar.rlLecturer.setSelected(false);
            binding.bottomBar.rlPersonal.setSelected(false);
            binding.bottomBar.rlHome.setSelected(false);
        } else if (4 == position) {
            binding.bottomBar.rlPersonal.setSelected(true);
            binding.bottomBar.rlClassRoom.setSelected(false);
            binding.bottomBar.rlTrend.setSelected(false);
            binding.bottomBar.rlLecturer.setSelected(false);
            binding.bottomBar.rlHome.setSelected(false);
        } else if (0 == position) {
            binding.bottomBar.rlHome.setSelected(true);
            binding.bottomBar.rlPersonal.setSelected(false);
            binding.bottomBar.rlClassRoom.setSelected(false);
            binding.bottomBar.rlTrend.setSelected(false);
            binding.bottomBar.rlLecturer.setSelected(false);
        } else if (3 == position) {
            binding.bottomBar.rlLecturer.setSelected(true);
            binding.bottomBar.rlHome.setSelected(false);
            binding.bottomBar.rlPersonal.setSelected(false);
            binding.bottomBar.rlClassRoom.setSelected(false);
            binding.bottomBar.rlTrend.setSelected(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchMessageCount();//刷新未读消息
    }


    public void setupFragments() {
        binding.viewPager.setAdapter(null);
        fragments.clear();
        //添加fragment
        homeFragment = new HomeFragment();
        personalFragment = new PersonalFragment();
        fragments.add(homeFragment);
        fragments.add(new ClassRoomFragment());
        fragments.add(new TrendFragment());
        fragments.add(new CirclesFragment());
        fragments.add(personalFragment);
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
    }
}
