/*
 * Shows one circle's detail screen. It reads the circle id and an optional chat-tab flag from the
 * launching intent, requests the circle detail, and fills the header, the live-room flipper and a
 * pager of fragments chosen by the returned role. Joining and leaving go through API calls whose
 * success posts a code 49 event. handleEvent receives that event back for the same id and calls
 * updateRole, which rebuilds the pages and the menu. Back navigation may first show a
 * recommended-circles dialog, depending on a time stored in preferences, and both sharing and the
 * top-right menu depend on the current role.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.common.FixedFragmentPageAdapter;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.CircleDetailBean;
import com.eldanex.finance.databinding.ActivityCircleDetailBinding;
import com.eldanex.finance.databinding.ItemCircleLiveBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.event.model.TimedFlag;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.liveroom.EnterRoomCache;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.ui.dialog.BottomPopupMenuDialog;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.ui.dialog.RecommendCircleDialog;
import com.eldanex.finance.ui.dialog.ShareDialog;
import com.eldanex.finance.ui.fragment.CircleChatListFragment;
import com.eldanex.finance.ui.fragment.CircleFansFragment;
import com.eldanex.finance.ui.fragment.CircleTrendsFragment;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.statusbar.BarUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.statusbar.StatusBarUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleDetailActivity extends FinanceBaseActivity<ActivityCircleDetailBinding> {
    private FixedFragmentPageAdapter pagerAdapter;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Role returned by the detail request or set by join/exit events: 0 shows the join button and
     * hides the menu, 2 adds the fans page and the group-send menu, and any other value gets two
     * pages and the exit menu.
     */
    private byte role;
    /**
     * Taken from the intent in setupWindowFeatures; it is 0 when the extra is absent and is sent
     * with every request on this screen.
     */
    private long circleId;
    private String circleName, circleIntroduce;
    private String shareUrl;

    private SocialHelper socialHelper;
    private ShareDialog shareDialog;
    /**
     * Computed once in initView; true when the stored recommendation time is not today.
     */
    private boolean shouldShowRecommend;
    /**
     * Stays null until loadRecommendCircles receives a non-empty list, which keeps the back-press
     * dialog from showing with nothing in it.
     */
    private List<CircleBean> recommendCircles;
    /**
     * One-shot flag: updateRole clears it after selecting the chat page, so later role changes
     * return to the first page.
     */
    private boolean openChatTab;

    private void onGroupSendClick(BottomPopupMenuDialog.MenuItem item) {
        CircleSelectGroupActivity.start(activity, circleId);
    }

    private void onExitClick(BottomPopupMenuDialog.MenuItem item) {
        showExitDialog();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        exitCircle();
    }

    /**
     * The menu icon is disabled while the request runs and re-enabled in finish, so repeated taps
     * cannot stack requests; finish runs on success and on error alike.
     */
    private void exitCircle() {
        binding.ivCircleMenu.setEnabled(false);
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("circleId", circleId);
        ApiClient.requestCircleJoin(map, new RxSubscriber<Object>(activity, true) {
            @Override
            public void finish() {
                super.finish();
                binding.ivCircleMenu.setEnabled(true);
            }

            @Override
            public void onSuccess(Object o) {
                // A false flag makes handleEvent on this screen call updateRole with 0, which
                // hides the menu and shows the join button again.
                EventBus.getDefault().post(new CodedValue<>(49, new TimedFlag(circleId, false)));
                ToastUtil.showToast("退出成功");
            }
        }, this);
    }

    private void showExitDialog() {
        // The exit action sits in the cancel slot and the confirm slot only dismisses the dialog,
        // so only the cancel-slot button leaves the circle.
        new MessageDialog.Builder(activity).setMessage("退出会错过很多有价值的内容，确定退出吗？")
                .setCancelButton("残忍退出", (dialog, which) -> onExitConfirmed(dialog, which))
                .setConfirmButton("取消", (dialog, which) -> {
                }).show();
    }


    public static void start(Context context, long circleId) {
        Intent starter = new Intent(context, CircleDetailActivity.class);
        // Extra keys here must match those read in setupWindowFeatures and onNewIntent.
        starter.putExtra("circleId", circleId);
        context.startActivity(starter);
    }

    public static void startWithChatTab(Context context, long circleId, boolean openChatTab) {
        Intent starter = new Intent(context, CircleDetailActivity.class);
        starter.putExtra("circleId", circleId);
        starter.putExtra("chatTab", openChatTab);
        context.startActivity(starter);
    }

    /**
     * On success, posts the same code 49 event as exitCircle but with a true flag, so handleEvent
     * sets the role to 1.
     */
    private void joinCircle() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("circleId", circleId);
        ApiClient.loadCircleCountWithError(map, new RxSubscriber<Object>(activity, true) {

            @Override
            public void onApiError(int code, String enMessage) {
                // Error 1003 shows the server's message in a dialog with a single acknowledge
                // button; every other code falls back to the subscriber's default handling.
                if (1003 == code) {
                    new MessageDialog.Builder(activity).setMessage(enMessage).setConfirmButton("知道了", (dialog, which) -> {

                    }).show();
                } else {
                    super.onApiError(code, enMessage);
                }
            }

            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new CodedValue<>(49, new TimedFlag(circleId, true)));
                ToastUtil.showToast("已加入圈子");
            }
        }, this);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        // Read here rather than in initView, so the id is set before any view setup or loading
        // starts.
        circleId = getIntent().getLongExtra("circleId", 0l);
        openChatTab = getIntent().getBooleanExtra("chatTab", false);
    }


    private void loadRecommendCircles() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        // This request uses the key "circlesId", unlike the "circleId" key used by the other
        // requests.
        map.put("circlesId", circleId);
        ApiClient.loadCircleBeanListByTag(map, new RxSubscriber<List<CircleBean>>(activity) {
            @Override
            public void onSuccess(List<CircleBean> circleBeans) {
                // An empty or null result leaves recommendCircles unchanged, so the dialog is
                // skipped on back.
                if (CollectionExtKt.isNotNullOrEmpty(circleBeans)) {
                    recommendCircles = circleBeans;
                }
            }
        }, this);
    }

    // 未加入圈子时，每天离开前推荐一次其他圈子
    private void handleBackPress() {
        // All three conditions are needed; if any fails, the activity simply finishes.
        if (role == 0 && shouldShowRecommend && CollectionExtKt.isNotNullOrEmpty(recommendCircles)) {
            RecommendCircleDialog dialog = new RecommendCircleDialog(activity);
            dialog.setCircles(recommendCircles);
            DialogUtils.showDialog(activity, dialog);
            // Storing the current time makes isToday true on the next launch the same day, so
            // initView then skips loading recommendations.
            PreferenceHelper.getDefault().putLong2("recommend_circle_time", System.currentTimeMillis());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When no recommendation is due, the default back handling runs instead of finish().
        if (shouldShowRecommend) {
            handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    private void showShareDialog() {
        // Both values come from the detail response, so tapping share before loadData succeeds
        // does nothing.
        if (StringUtils.isNullOrBlankString(shareUrl) || StringUtils.isNullOrBlankString(circleName)) {
            return;
        }

        if (socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        // The dialog and its share info are built only on the first call; later calls reuse it
        // with the values captured then.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, 10, socialHelper);
            shareDialog.setShareUrl(shareUrl);
            shareDialog.setWxShareInfo(shareUrl, circleName, circleIntroduce);
            shareDialog.setCircleShareInfo(shareUrl, circleName, circleIntroduce);
        }
        DialogUtils.showDialog(activity, shareDialog);
    }

    private void setupAppBarListener() {
        // The cast picks the AppBarLayout offset-listener overload for the lambda.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onOffsetChanged(verticalOffset));
    }

    /**
     * Called again on every join or exit event, so it fully resets the visibility, the page list
     * and the selected page each time.
     */
    private void updateRole(byte role) {
        this.role = role;
        if (role == 0) {
            ViewUtil.gone(binding.ivCircleMenu);
            ViewUtil.visible(binding.llEnterCircle);
        } else {
            ViewUtil.visible(binding.ivCircleMenu);
            ViewUtil.gone(binding.llEnterCircle);
        }

        // Clearing and refilling the same list lets an existing adapter see the new pages through
        // notifyDataSetChanged.
        if (fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(CircleTrendsFragment.newInstance(circleId));
        fragments.add(CircleChatListFragment.newInstance(role, circleId));
        // Example: role 2 gives three pages (trends, chat, fans) and enables the fan tab; roles 0
        // and 1 give two pages.
        if (role == 2) {
            fragments.add(CircleFansFragment.newInstance(circleId, role));
            binding.tabLayout.setFanTabEnable(true);
        } else {
            binding.tabLayout.setFanTabEnable(false);
        }
        // The adapter is created once with the shared list; later calls only notify it of the
        // changed contents.
        if (pagerAdapter == null) {
            pagerAdapter = new FixedFragmentPageAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        if (openChatTab) {
            openChatTab = false;
            // 打开 聊天 tab
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
    }

    private void onOffsetChanged(int verticalOffset) {
        // Collapsed means the offset magnitude equals the scroll range, e.g. range 300 and offset
        // -300; then the toolbar turns white with the title and gray icons, otherwise it is
        // transparent with white icons.
        if (Math.abs(verticalOffset) == binding.appBar.getTotalScrollRange()) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            ViewUtil.visible(binding.tvTitle);

            binding.ivBack.setImageResource(R.drawable.title_back_gray);
            binding.ivShare.setImageResource(R.drawable.icon_share_gray);
            binding.ivCircleMenu.setImageResource(R.drawable.icon_circle_menu_gray);
        } else {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
            ViewUtil.gone(binding.tvTitle);

            binding.ivBack.setImageResource(R.drawable.title_back_white);
            binding.ivShare.setImageResource(R.drawable.icon_share_white);
            binding.ivCircleMenu.setImageResource(R.drawable.icon_circle_menu_white);
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("circleId", circleId);
        ApiClient.loadCircleDetail(map, new RxSubscriber<CircleDetailBean>(activity) {
            @Override
            public void onApiError(int code, String enMessage) {
                super.onApiError(code, enMessage);
                // Codes 1001 and 1002 each show a dedicated empty image and message; any other API
                // error shows the generic error state, which offers retry through loadData.
                if (code == 1001) {
                    binding.loadingView.setEmptyString("来晚了，此圈子已被删除");
                    binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_deleted);
                    binding.loadingView.showEmpty(true);
                } else if (code == 1002) {
                    binding.loadingView.setEmptyString("来晚了，此圈子已下架");
                    binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_undercarriage);
                    binding.loadingView.showEmpty(true);
                } else {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onOtherError(Throwable e) {
                super.onOtherError(e);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(CircleDetailBean circleDetailBean) {
                // The whole header block is skipped when the detail is missing, leaving fields
                // such as shareUrl null.
                if (circleDetailBean != null && circleDetailBean.circleDetail != null) {
                    shareUrl = StringExtKt.decodeStr(circleDetailBean.circleDetail.shareUrl);
                    circleName = circleDetailBean.circleDetail.circleName;
                    circleIntroduce = circleDetailBean.circleDetail.circleIntroduce;

                    // A count of 0 hides the recent-joins line instead of showing zero.
                    long l = circleDetailBean.circleDetail.addFansNum;
                    if (l == 0) {
                        ViewUtil.gone(binding.tvAddFansNum);
                    } else {
                        binding.tvAddFansNum.setText(StringExtKt.formatString("近30天有%s人加入此圈", NumberUtil.parseCountNumber(l)));
                        ViewUtil.visible(binding.tvAddFansNum);
                    }
                    ViewUtil.visible(binding.llShare);

                    // The pages are built here, after the share data is set and before the header
                    // images load.
                    updateRole(circleDetailBean.circleDetail.role);
                    ImageLoader.loadBlurred(activity, circleDetailBean.circleDetail.circleHeadImage, binding.circleAvatar, R.color.color_F0F0F0);
                    ImageLoader.loadWithPlaceholderNoAnimation(activity, circleDetailBean.circleDetail.circleHeadImage, binding.ivCircleCover, R.drawable.img_loading_header);
                    binding.tvCircleTitle.setText(circleDetailBean.circleDetail.circleName);
                    binding.tvTitle.setText(circleDetailBean.circleDetail.circleName);
                    // Type 1 and type 2 get their own labels; any other value falls back to the
                    // third label.
                    byte type = circleDetailBean.circleDetail.type;
                    if (type == 1) {
                        binding.tvCircleLabel.setText("股票");
                    } else if (type == 2) {
                        binding.tvCircleLabel.setText("期货");

                    } else {
                        binding.tvCircleLabel.setText("理财");
                    }
                    binding.tvCircleLecture.setText(circleDetailBean.circleDetail.masterName);
                    binding.tvCircleViews.setText(StringExtKt.formatString("浏览 %s", NumberUtil.parseCountNumber(circleDetailBean.circleDetail.circleViewNum)));
                    binding.tvFansNum.setText(StringExtKt.formatString("粉丝 %s", NumberUtil.parseCountNumber(circleDetailBean.circleDetail.circleFansNum)));
                    if (StringExtKt.isNotNullOrEmpty(circleDetailBean.circleDetail.circleIntroduce)) {
                        ViewUtil.visible(binding.tvCircleIntroduction);
                        binding.tvCircleIntroduction.setText(circleDetailBean.circleDetail.circleIntroduce);
                    } else {
                        ViewUtil.gone(binding.tvCircleIntroduction);
                    }
                }

                // The flipper is left untouched when there are no manager ids or no on-mic map.
                if (circleDetailBean != null && circleDetailBean.circleDetail != null && CollectionExtKt.isNotNullOrEmpty(circleDetailBean.circleDetail.managerUserId) && circleDetailBean.isUsersOnMic != null) {
                    List<CircleDetailBean.ManagerUserId> managerUserIds = new ArrayList<>();
                    for (CircleDetailBean.ManagerUserId userId : circleDetailBean.circleDetail.managerUserId) {
                        // isUsersOnMic maps a manager's user id to a room id; a null or 0 entry
                        // means that manager is skipped, so only managers with a room appear.
                        Integer roomId = circleDetailBean.isUsersOnMic.get(userId.userid);
                        if (roomId == null || roomId == 0) {
                            continue;
                        }
                        userId.roomId = roomId;
                        managerUserIds.add(userId);
                    }
                    if (CollectionExtKt.isNotNullOrEmpty(managerUserIds)) {
                        binding.viewFlipper.removeAllViews();
                        binding.viewFlipper.stopFlipping();
                        for (CircleDetailBean.ManagerUserId userId : managerUserIds) {
                            ItemCircleLiveBinding inflate = ItemCircleLiveBinding.inflate(getLayoutInflater());
                            inflate.content.setText(StringExtKt.formatString("%s正在直播，快去看看吧～", userId.userName));
                            ImageLoader.loadDefault(activity, userId.userHeadImage, inflate.avatar);
                            inflate.getRoot().setOnClickListener(v -> {
                                onManagerClick(userId, v);
                            });
                            binding.viewFlipper.addView(inflate.getRoot());
                        }
                        // With a single entry the flipper stays still; it only rotates when there
                        // are at least two live managers.
                        if (managerUserIds.size() > 1) {
                            binding.viewFlipper.startFlipping();
                        } else {
                            binding.viewFlipper.stopFlipping();
                        }
                        ViewUtil.visible(binding.viewFlipper);
                    } else {
                        ViewUtil.gone(binding.viewFlipper);
                    }
                }

                // Runs even when the bean or its detail is null, so the content view is shown in
                // that case too.
                binding.loadingView.showContent();
            }

            // Enters the room stored on the entry during the on-mic filter above and records the
            // entry with its source label.
            private void onManagerClick(CircleDetailBean.ManagerUserId userId, View v) {
                RoomLauncher.enterRoom(activity, userId.roomId);
                EnterRoomCache.recordEnter("圈子", userId.roomId);
            }

        }, this);
    }

    @Override
    protected void initData() {
        StatusBarUtil.INSTANCE.transparentBar(activity);
        StatusBarUtil.INSTANCE.setLightMode(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(binding.toolbar);
        int statusBarHeight = BarUtil.INSTANCE.getStatusBarHeight();
        // A width of -1 is the match-parent constant; the spacer height equals the status bar so
        // content starts below it.
        LinearLayout.LayoutParams statusLayoutParams = new LinearLayout.LayoutParams(-1, statusBarHeight);
        binding.viewStatus.setLayoutParams(statusLayoutParams);

        setupAppBarListener();
        binding.viewPager.setCurrentItem(0);
        // A limit of 3 keeps every page of the at most three fragments alive when switching tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setWithViewPager(binding.viewPager);
        binding.loadingView.setLoadingHandler(this::loadData);

        // If the stored time is not today, the recommendations are fetched now so they are ready
        // by the time the user presses back.
        long recommendCircleTime = PreferenceHelper.getDefault().getLong("recommend_circle_time");
        shouldShowRecommend = !DateFormatUtils.INSTANCE.isToday(recommendCircleTime);
        if (shouldShowRecommend) {
            loadRecommendCircles();
        }

        binding.backBtn.setOnClickListener(this);
        binding.llEnterCircle.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.ivCircleMenu.setOnClickListener(this);
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // Only code 49 events are handled, and only those whose timestamp field equals this
        // screen's circleId, so events for other circles are ignored.
        if (event.code == 49) {
            TimedFlag timedFlag = (TimedFlag) event.value;
            if (timedFlag.timestamp == circleId) {
                LogUtils.logInfo("id=" + timedFlag.timestamp + "isIn" + timedFlag.enabled);
                if (timedFlag.enabled) {
                    updateRole((byte) 1);
                } else {
                    updateRole((byte) 0);
                }
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // socialHelper is set only once the share dialog has been opened, so results reach it only
        // after sharing has been started.
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (R.id.back_btn == id) {
            handleBackPress();
        } else if (R.id.ll_enter_circle == id) {
            joinCircle();
        } else if (R.id.ll_share == id) {
            // Sharing is ignored while role is 0.
            if (role == 0) {
                return;
            }
            showShareDialog();
        } else if (R.id.iv_circle_menu == id) {
            // Role 2 gets a single group-send item; every other role reaching here gets a single
            // exit item.
            if (role == 2) {
                new BottomPopupMenuDialog.Builder(activity).addItem("群发", (item) -> {
                    onGroupSendClick(item);
                }).show();
            } else {
                new BottomPopupMenuDialog.Builder(activity).addItem("退出圈子", (item) -> {
                    onExitClick(item);
                }).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // -1 marks an intent without the extra; a different id starts a new screen through
            // start, while the same id leaves the current one as is.
            long newCircleId = intent.getLongExtra("circleId", -1);
            if (newCircleId != -1) {
                if (newCircleId != circleId) {
                    start(activity, newCircleId);
                }
            }
        }
    }

    /**
     * Forwards the flag to the tab layout's red-point indicator.
     */
    public void setRedPointEnabled(boolean enabled) {
        binding.tabLayout.setRedPointEnable(enabled);
    }
}
