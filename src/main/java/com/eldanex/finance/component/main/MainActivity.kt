/*
 * Hosts the main screen: a pager of five tab fragments and a row of five tab views, kept in step
 * both ways. Tapping a tab view calls setCurrentItem, and each page change marks exactly one tab
 * view selected. On create the view model starts, the websocket login message goes out, update and
 * unread-coupon checks run and the local receiver is registered. The view model's LiveData then
 * drive the update, advertisement and coupon dialogs and post unread counts on EventBus.
 * receiveEvent shows tips and dialogs on whichever activity is on top, and onDestroy undoes the
 * registrations and dismisses the held dialogs.
 */
package com.eldanex.finance.component.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.doCheckLoginState
import com.eldanex.finance.common.adapter.MyPagerAdapter
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.common.tips.SystemTipsOptionIme
import com.eldanex.finance.component.live.room.celebration.CelebrationGetFlowerDialog
import com.eldanex.finance.component.live.room.celebration.CelebrationMsgEntry
import com.eldanex.finance.component.main.circles.CirclesFragment
import com.eldanex.finance.component.main.classes.HomeClassFragment
import com.eldanex.finance.component.main.home.HomeFragment
import com.eldanex.finance.component.main.main.ad.AdvertisementDialog
import com.eldanex.finance.component.main.main.msg.MsgEntry
import com.eldanex.finance.component.main.main.updata.AppUpdateDialog
import com.eldanex.finance.component.main.main.updata.CheckVersionEntry
import com.eldanex.finance.component.main.mine.MineFragment
import com.eldanex.finance.component.main.trends.HomeTrendsFragment
import com.eldanex.finance.component.user.welfare.coupon.msg.CouponMsgEntry
import com.eldanex.finance.component.user.welfare.coupon.msg.UserGetCouponDialog
import com.eldanex.finance.component.video.player.GGPlayerViewManager
import com.eldanex.finance.databinding.ActivityMainBinding
import com.eldanex.finance.event.entry.ChangeTab
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.module_common.app.AppLifeCircleCallback
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.BaseActivity
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.widget.tips.SystemTips
import com.eldanex.lib_base.log.LogUtils
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseFrameActivity<ActivityMainBinding, MainVM>(),
    View.OnClickListener {
    /**
     * The index in this list is the page index used by onClick, onPageSelected and the switchTo
     * methods: 0 home, 1 class, 2 trends, 3 CirclesFragment (shown by the rl_lecturer tab) and 4
     * mine.
     */
    private val mainTabFragments: MutableList<Fragment> = java.util.ArrayList()

    //首页面
    private var mHomePageFragment: HomeFragment? = null

    //个人页面
    private var mMineFragment: MineFragment? = null
    /**
     * The update dialog and the advertisement dialog are kept in fields only so onDestroy can
     * dismiss them and drop the references.
     */
    private var mAppUpdateDialog: Dialog? = null
    private var advertisementDialog: Dialog? = null

    /**
     * Only broadcasts sent through this same LocalBroadcastManager reach financeReceiver.
     */
    private var mBroadcastManager: LocalBroadcastManager? = null

    private fun initFragments() {
        // The old adapter is detached before the list is cleared and refilled with new fragment
        // instances, so the pager is not left holding the old list while it changes.
        binding!!.pagerContainer.adapter = null
        mainTabFragments.clear()
        // Home and mine are also kept in fields because receiveEvent checks the home one and the
        // login branch of financeReceiver calls initUserDate on the mine one.
        mHomePageFragment = HomeFragment()
        mMineFragment = MineFragment()
        mainTabFragments.add(mHomePageFragment!!)
        mainTabFragments.add(HomeClassFragment())
        mainTabFragments.add(HomeTrendsFragment())
        mainTabFragments.add(CirclesFragment())
        mainTabFragments.add(mMineFragment!!)
        // The limit equals the list size (5), so with five pages every page stays alive once
        // created instead of being rebuilt when the user moves away from it.
        binding!!.pagerContainer.offscreenPageLimit = mainTabFragments.size
        val adapter = MyPagerAdapter(supportFragmentManager, mainTabFragments)
        binding!!.pagerContainer.adapter = adapter
    }

    /**
     * 初始化 广播监听
     */
    private fun initReceivers() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mActivity)
        val myIntentFilter = IntentFilter()
        //网络监听
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        myIntentFilter.addAction("com.eldanex.action.LOGINSECCESS")
        // The receiver object is a field, so the same instance is passed to unregisterReceiver in
        // onDestroy.
        mBroadcastManager?.registerReceiver(financeReceiver, myIntentFilter)
    }

    // 开启统计打点的定时上传
    private fun initStatisticsAlarmManager() {
        StatisticsAgent.setStatisticsAlarm()
    }

    override val mViewModel: MainVM by viewModels()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Steps run in this order: view model init, websocket login, update check, statistics alarm,
     * receivers, then the unread-coupon request. The results come back asynchronously through the
     * LiveData observed in initObserve.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.initData()
        //初始化 webSock
        initWebSock()
        mViewModel.checkAppUpdate()
        initStatisticsAlarmManager()
        initReceivers()
        //app启动时检查用户是否有未读的优惠券
        mViewModel.userUnreadCoupon()
    }

    override fun initObserve() {
        super.initObserve()
        // Each emission builds and shows a new AppUpdateDialog and stores it in the field read by
        // onDestroy.
        mViewModel.versionLiveDate.observe(this) { entry: CheckVersionEntry ->
            mAppUpdateDialog = AppUpdateDialog(mActivity, entry)
            mAppUpdateDialog!!.show()
        }
        // Each advertisement entry opens its own dialog, which is stored for onDestroy in the same
        // way.
        mViewModel.homeADLD.observe(
            this,
            Observer { advertisementEntry ->
                advertisementDialog = AdvertisementDialog(mActivity, advertisementEntry)
                advertisementDialog!!.show()
            })
        mViewModel.unreadMsgLD.observe(this, Observer { unreadEntry: MsgEntry ->
            if (unreadEntry.userMsg != null) {
                // The badge count is the sum of both sources, e.g. fansMsg 3 and userMsg.unread 2
                // post Event(1, 5). When userMsg is null, 0 is posted even if fansMsg is non-zero.
                val unread = unreadEntry.fansMsg + unreadEntry.userMsg!!.unread
                EventBus.getDefault().post(Event(1, unread))
            } else {
                EventBus.getDefault().post(Event(1, 0))
            }
        })
        // Shown through this activity's fragment manager under a fixed tag, unlike the websocket
        // coupon path in receiveEvent, which uses the top activity's manager.
        mViewModel.unreadCouponLD.observe(this) { couponMsgEntry: CouponMsgEntry ->
            //展示用户获得优惠券弹窗
            UserGetCouponDialog(couponMsgEntry).show(
                supportFragmentManager,
                "UserGetCouponDialog"
            )
        }
    }

    /**
     * Registers the app lifecycle listener, checks login state and builds the pager before wiring
     * the tab views.
     */
    protected override fun initViews() {
        super.initViews()
        StatisticsAgent.businessType1("启动")
        AppLifeCircleCallback.registerLifecycleCallbacks(mLifecycleCallback)
        doCheckLoginState(true)
        initFragments()
        // The pager opens on page 0 and does not report that first page through onPageSelected, so
        // the home tab is selected by hand here.
        binding!!.layoutHomeTabs.rlHome.isSelected = true
        val pageChangeListenerBridge = OnPageChangeListenerBridge()
        pageChangeListenerBridge.onPageSelected { position: Int ->
            if (position != 1) {
                GGPlayerViewManager.releaseVideoPlayer()
            }
            // Each branch sets its own tab view true and the other four false. Positions outside 0
            // to 4 change nothing.
            when (position) {
                0 -> {
                    binding!!.layoutHomeTabs.rlHome.isSelected = true
                    binding!!.layoutHomeTabs.rlPersonal.isSelected = false
                    binding!!.layoutHomeTabs.rlClassRoom.isSelected = false
                    binding!!.layoutHomeTabs.rlTrend.isSelected = false
                    binding!!.layoutHomeTabs.rlLecturer.isSelected = false
                }
                1 -> {
                    binding!!.layoutHomeTabs.rlClassRoom.isSelected = true
                    binding!!.layoutHomeTabs.rlHome.isSelected = false
                    binding!!.layoutHomeTabs.rlTrend.isSelected = false
                    binding!!.layoutHomeTabs.rlLecturer.isSelected = false
                    binding!!.layoutHomeTabs.rlPersonal.isSelected = false
                }
                2 -> {
                    binding!!.layoutHomeTabs.rlTrend.isSelected = true
                    binding!!.layoutHomeTabs.rlClassRoom.isSelected = false
                    binding!!.layoutHomeTabs.rlLecturer.isSelected = false
                    binding!!.layoutHomeTabs.rlPersonal.isSelected = false
                    binding!!.layoutHomeTabs.rlHome.isSelected = false
                }
                3 -> {
                    binding!!.layoutHomeTabs.rlLecturer.isSelected = true
                    binding!!.layoutHomeTabs.rlHome.isSelected = false
                    binding!!.layoutHomeTabs.rlPersonal.isSelected = false
                    binding!!.layoutHomeTabs.rlClassRoom.isSelected = false
                    binding!!.layoutHomeTabs.rlTrend.isSelected = false
                }
                4 -> {
                    binding!!.layoutHomeTabs.rlPersonal.isSelected = true
                    binding!!.layoutHomeTabs.rlClassRoom.isSelected = false
                    binding!!.layoutHomeTabs.rlTrend.isSelected = false
                    binding!!.layoutHomeTabs.rlLecturer.isSelected = false
                    binding!!.layoutHomeTabs.rlHome.isSelected = false
                }
            }
        }
        binding!!.pagerContainer.addOnPageChangeListener(pageChangeListenerBridge)
        if (intent != null) {
            // Only the value 2 opens the bind-phone screen. A missing extra reads as -1 and is
            // ignored.
            if (2 == intent.getIntExtra(
                    "is_show_bind",
                    -1
                )
            ) {
                //需要绑定手机号
                BindPhoneActivity.startActivity(mActivity, 0)
            }
            //不管需不需要绑定，都要将此参数清空
            intent.removeExtra("is_show_bind")
        }
        // All five tab views share this activity as their click listener, and onClick tells them
        // apart by view id.
        binding!!.layoutHomeTabs.rlHome.setOnClickListener(this)
        binding!!.layoutHomeTabs.rlClassRoom.setOnClickListener(this)
        binding!!.layoutHomeTabs.rlTrend.setOnClickListener(this)
        binding!!.layoutHomeTabs.rlLecturer.setOnClickListener(this)
        binding!!.layoutHomeTabs.rlPersonal.setOnClickListener(this)
    }

    /**
     * Tab taps jump straight to the page without animation. The pager listener then updates the
     * selected states, and one statistics event is logged per tap.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_home -> {
                binding!!.pagerContainer.setCurrentItem(0, false)
                StatisticsAgent.businessType2("首页tab")
            }
            R.id.rl_class_room -> {
                binding!!.pagerContainer.setCurrentItem(1, false)
                StatisticsAgent.businessType2("课堂tab")
            }
            R.id.rl_trend -> {
                binding!!.pagerContainer.setCurrentItem(2, false)
                StatisticsAgent.businessType2("动态tab")
            }
            R.id.rl_lecturer -> {
                binding!!.pagerContainer.setCurrentItem(3, false)
                StatisticsAgent.businessType2("牛人tab")
            }
            R.id.rl_personal -> {
                binding!!.pagerContainer.setCurrentItem(4, false)
                StatisticsAgent.businessType2("我的tab")
            }
        }
    }

    /**
     * The receiver is unregistered, the held dialogs are dismissed and the lifecycle listener is
     * removed before super.onDestroy runs.
     */
    override fun onDestroy() {
        mBroadcastManager?.unregisterReceiver(financeReceiver)
        if (mAppUpdateDialog != null) {
            mAppUpdateDialog!!.dismiss()
            mAppUpdateDialog = null
        }
        if (advertisementDialog != null) {
            advertisementDialog!!.dismiss()
            advertisementDialog = null
        }
        AppLifeCircleCallback.unregisterLifecycleCallbacks(mLifecycleCallback)
        super.onDestroy()
    }

    /**
     * When the video player manager does not take the back key, the first press shows a toast and
     * records the time. A second press within 2000 ms exits the app. For example, presses at t=0
     * and t=1500 ms exit, while presses at t=0 and t=2500 ms only show the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (!GGPlayerViewManager.onBackPressed()) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtil.showToast("再按一次退出程序")
                    exitTime = System.currentTimeMillis()
                } else {
                    AppCommonInfo.exitApp()
                }
            }
            // Back key-down events are consumed here and never reach the superclass.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private var exitTime: Long = 0

    /**
     * 初始化 webSock
     */
    private fun initWebSock() {
        // Also called again from financeReceiver after login, so the websocket login message is
        // resent for the new session.
        OKWebSocketManager.getInstance().sentLoginMessage()
    }

    override fun onResume() {
        super.onResume()
        // Unread messages are re-requested on every resume, so the count posted as Event code 1 is
        // refreshed whenever this screen returns to the front.
        mViewModel.getUnreadMsg()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 6 opens the container screen with type 1, but only once the home fragment exists.
        // Code 33 carries a websocket entry, and other codes are left to the superclass.
        when (event.code) {
            6 -> if (mHomePageFragment != null) {
                switchToInfoFragment(1)
            }
            33 -> {
                // The unchecked cast throws if a code 33 event carries anything other than a
                // WSEntry.
                val wsEntry = event.data as WSEntry
                // Types 1101 and 1102 become a system tip, 1606 a flower dialog and 2201 a coupon
                // dialog. Any other type is ignored.
                if (wsEntry.type == 1101 || wsEntry.type == 1102) {
                    //系统提示
                    val currentActivity = ActivityStackManager.currentActivity
                    // The tip is shown only when the top activity is a BaseActivity; otherwise the
                    // message is dropped.
                    if (currentActivity is BaseActivity) {
                        currentActivity.initTipView(
                            SystemTips(wsEntry.type, wsEntry.content ?: ""),
                            SystemTipsOptionIme()
                        )
                    }
                } else if (wsEntry.type == 1606) {
                    //获得送花
                    val celebrationMsgEntry: CelebrationMsgEntry? =
                        GsonUtil.fromJson(wsEntry.content, CelebrationMsgEntry::class.java)
                    // A null parse result skips the dialog. The flower dialog is shown on any top
                    // activity.
                    if (celebrationMsgEntry != null) {
                        val currentActivity = ActivityStackManager.currentActivity
                        currentActivity?.let {
                            CelebrationGetFlowerDialog(
                                it,
                                celebrationMsgEntry.rewardNum
                            ).show()
                        }
                    }
                } else if (wsEntry.type == 2201) {
                    //app界面收到新的优惠券
                    val celebrationMsgEntry: CouponMsgEntry? =
                        GsonUtil.fromJson(wsEntry.content, CouponMsgEntry::class.java)
                    if (celebrationMsgEntry != null) {
                        val currentActivity = ActivityStackManager.currentActivity
                        // The coupon dialog needs a fragment manager, so it is shown only when the
                        // top activity is a FragmentActivity.
                        if (currentActivity is FragmentActivity) {
                            UserGetCouponDialog(celebrationMsgEntry).show(
                                currentActivity.supportFragmentManager,
                                "UserGetCouponDialog"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /*
     * 设置主页tab的红点
     */
    fun setMainRedPoint(isShow: Boolean) {
        // Toggles the red point on the tab bar; gone removes it from layout rather than just
        // hiding it.
        if (isShow) {
            ViewUtil.visible(binding!!.layoutHomeTabs.viewCircleRedPoint)
        } else {
            ViewUtil.gone(binding!!.layoutHomeTabs.viewCircleRedPoint)
        }
    }

    fun switchToInfoFragment(type: Int) {
        // type is passed straight through to FragmentContainerActivity; receiveEvent passes 1.
        FragmentContainerActivity.startActivity(mActivity, type)
    }

    /**
     * 切换到课堂页，并通知切换到指定tab
     */
    fun switchToLivePage(tabIndex: Int, tabName: String?) {
        // This uses the default smooth scroll. Any tabIndex of -1 or below only switches pages and
        // posts no code 19 event.
        binding!!.pagerContainer.setCurrentItem(1)
        if (tabIndex > -1) {
            val changeTab = ChangeTab(tabName, tabIndex)
            // Listeners for code 19 receive the tab name and index. The page switch above is
            // already under way when this is posted.
            EventBus.getDefault().post(Event(19, changeTab))
        }
    }

    /**
     * 切换到动态
     */
    fun switchToTrends() {
        // Smooth-scrolls to page 2 and then posts code 53 with no data.
        binding!!.pagerContainer.setCurrentItem(2)
        EventBus.getDefault().post(Event<Any>(53))
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用super，不保存fragment状态
    }

    private val financeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Every action is logged, but only the login action string below triggers any work.
            if (action != null) {
                LogUtils.logInfoTagged("ReceiverTag", "接受到广播:action=$action")
                if (TextUtils.equals("com.eldanex.action.LOGINSECCESS", action)) {
                    // Refreshes the mine page's user data, if it has been created, and then
                    // resends the websocket login message.
                    if (mMineFragment != null) {
                        mMineFragment?.initUserDate()
                    }
                    initWebSock()
                }
            }
        }
    }

    /**
     * A single instance is passed to both register in initViews and unregister in onDestroy, so
     * the listener added is the one removed.
     */
    private val mLifecycleCallback = MainLifecycleCallback()

}
