/*
 * Shows the detail page of one video album, whose id comes from the launching intent. loadData
 * fetches the album index, fills the header views, builds a pager of one or two fragments and
 * picks which purchase-state panel to show. The fetched values are kept in fields (room id,
 * subscription flag, QQ group, sysId, name, lecturer id) that onClick later uses to subscribe or
 * unsubscribe, open the price dialog, enter the room, contact the group or open the lecturer page.
 * Subscription changes are posted on EventBus with code 40, and incoming code 40 and 41 events
 * either update the subscribe button or reload the page.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.common.FixedFragmentPageAdapter;
import com.eldanex.finance.bean.AlbumInfoDate;
import com.eldanex.finance.bean.AlbumSubState;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoAlbumIndex;
import com.eldanex.finance.databinding.ActivityVideoAlbumBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.AlbumPriceDialog;
import com.eldanex.finance.ui.fragment.PayAlbumInfoFragment;
import com.eldanex.finance.ui.fragment.PayVideoAlbumListFragment;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.statusbar.BarUtil;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.statics.IntentUtil;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频专辑详情
 */
public class VideoAlbumActivity extends FinanceBaseActivity<ActivityVideoAlbumBinding>
        implements ViewPager.OnPageChangeListener {

    /**
     * 专辑id
     */
    private long albumId;
    /**
     * 直播间id
     */
    private int roomId;
    /**
     * 用户是否订阅专辑
     */
    private boolean subscribed;
    /**
     * 专辑名称
     */
    private String albumName;
    /**
     * QQ群号
     */
    private String qqGroup;
    /**
     * 专辑 sysId
     */
    private int sysId;
    /**
     * 主播ggid
     */
    private long lecturerGgid;
    /**
     * 专辑价格弹框
     */
    private AlbumPriceDialog priceDialog;

    /**
     * Sent as "pagesize", with "pagenum" fixed at 1, in the single index request made by loadData.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 分页 Fragment 列表
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created once, on the first setupViewPager call, over the same fragments list; later loads
     * only call notifyDataSetChanged on it, so the list must be changed in place, never replaced.
     */
    private FixedFragmentPageAdapter pageAdapter;

    /**
     * 启动当前Activity
     *
     * @param context
     * @param albumId 视频专辑id
     */
    public static void start(Context context, long albumId) {
        // The id travels as the long extra "albumId". setupWindowFeatures reads it back with a
        // default of 0, and onNewIntent with a default of -1.
        Intent intent = new Intent(context, VideoAlbumActivity.class);
        intent.putExtra("albumId", albumId);
        context.startActivity(intent);
    }

    /**
     * 视频专辑--订阅
     */
    private void subscribeAlbum() {
        // The button stays disabled while the request is in flight, so repeated taps cannot send a
        // second subscribe; the finish override below turns it back on.
        binding.tvSubscription.setClickable(false);
        HashMap<String, Object> paramsMap = RequestParams.getBaseParams();
        paramsMap.put("albumId", albumId);
        paramsMap.put("source", 2);

        ApiClient.requestHomeSend(paramsMap, new RxSubscriber<Object>(activity) {

            @Override
            public void finish() {
                super.finish();
                binding.tvSubscription.setClickable(true);
            }

            @Override
            public void onSuccess(Object stringLongMap) {
                ToastUtil.showToast(R.string.text_subalbum_succ);
                // The flag is flipped, not set. onClick only calls this method when subscribed is
                // false, so the flip makes it true.
                subscribed = !subscribed;
                binding.tvSubscription.setBackgroundResource(R.drawable.back_audio_album_sub);
                binding.tvSubscription.setText(getString(R.string.text_free_cancel_sub));

                // The flag is set before the post, so handleEvent on this page swallows the next
                // event it receives instead of redrawing the button again.
                isResumed = true;
                // The event carries the new state and this album id, so any subscriber holding the
                // same album can match on the id and update itself.
                EventBus.getDefault().post(new CodedValue<>(40,
                        new AlbumSubState(subscribed, albumId)));
            }
        }, this);
    }

    /**
     * 视频专辑--取消订阅
     */
    private void unsubscribeAlbum() {
        // Same guard against double taps as in subscribeAlbum; finish re-enables the button.
        binding.tvSubscription.setClickable(false);
        HashMap<String, Object> paramsMap = RequestParams.getBaseParams();
        paramsMap.put("albumId", albumId);
        paramsMap.put("source", 2);

        ApiClient.requestHomeAction(paramsMap, new RxSubscriber<Object>(activity) {

            @Override
            public void finish() {
                super.finish();
                binding.tvSubscription.setClickable(true);
            }

            @Override
            public void onSuccess(Object stringLongMap) {
                ToastUtil.showToast(R.string.text_cancel_subalbum);
                // onClick only reaches this method when subscribed is true, so the flip makes it
                // false.
                subscribed = !subscribed;
                binding.tvSubscription.setBackgroundResource(R.drawable.selector_app_common);
                binding.tvSubscription.setText(getString(R.string.text_free_sub));

                // Same reason as in subscribeAlbum: the page ignores the event it is about to post
                // itself.
                isResumed = true;
                EventBus.getDefault().post(new CodedValue<>(40,
                        new AlbumSubState(subscribed, albumId)));
            }
        }, this);
    }

    /**
     * 监听列表滑动效果
     */
    private void setupAppBarListener() {
        // Pixel threshold, from the dp_24 dimension, that separates the transparent toolbar from
        // the opaque one.
        int midHeight = (int) getResources().getDimension(R.dimen.dp_24);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. Example: with a total scroll range of 300, an offset of -300 is fully
                // collapsed, so the title container is hidden.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //完全折叠
                    ViewUtil.gone(binding.llTitleContainer);
                } else {
                    ViewUtil.visible(binding.llTitleContainer);
                    // Example: if midHeight is 72 px, an offset of -100 gives a white toolbar, a
                    // visible title and the gray back icon, while -30 keeps it transparent with
                    // the white icon.
                    if (Math.abs(verticalOffset) >= midHeight) {
                        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_white));
                        ViewUtil.visible(binding.tvTitle);
                        binding.ivBack.setImageResource(R.drawable.title_back_gray);
                    } else {
                        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                        ViewUtil.gone(binding.tvTitle);
                        binding.ivBack.setImageResource(R.drawable.title_back_white);
                    }
                }
            }
        });
    }

    /**
     * 专辑状态
     *
     * @param albumInfo
     */
    private void bindAlbumStatus(VideoAlbum albumInfo) {
        // roomId is stored before any branching, so the enter-room click always uses the id from
        // the latest load.
        roomId = albumInfo.roomId;
        // Type 0 albums hide the whole purchase-state container; for them the subscribe button set
        // up in loadData is shown instead.
        if (albumInfo.type == 0) {
            binding.flContainer.setVisibility(View.GONE);
        } else {
            //qq群号非空判断
            if (StringUtils.isNullOrBlankString(albumInfo.qq)) {
                ViewUtil.gone(binding.llQq);
                qqGroup = "";
            } else {
                ViewUtil.visible(binding.llQq);
                qqGroup = albumInfo.qq;
            }
            binding.flContainer.setVisibility(View.VISIBLE);
            // For subscribers, the purchased panel appears only when the album has a room (roomId
            // > 0) and the room's end time has not passed.
            if (albumInfo.subscriber) {
                if (roomId > 0) {
                    // The end time is parsed from "yyyy-MM-dd HH:mm:ss" and compared with the
                    // currentTime from the same response, not with the device clock.
                    long endTime = DateFormatUtils.INSTANCE.parseDateString2Long(albumInfo.endTime, "yyyy-MM-dd HH:mm:ss");
                    if (endTime >= albumInfo.currentTime) {
                        // The shown end date is cut down to "yyyy-MM-dd", on a second line after
                        // the caption.
                        binding.llStateHaveBuy.tvRoomEndTime.setText("赠送直播间截止至\n"
                                + DateFormatUtils.INSTANCE.resetDataStyle(albumInfo.endTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                        ViewUtil.visible(binding.llStateHaveBuy.getRoot());
                        binding.llStateHaveBuy.llEnterRoom.setOnClickListener(this);
                        // A positive roomMicUid shows the live-state label on the purchased panel.
                        if (albumInfo.roomMicUid > 0) {
                            ViewUtil.visible(binding.llStateHaveBuy.tvLiveState);
                        } else {
                            ViewUtil.gone(binding.llStateHaveBuy.tvLiveState);
                        }
                    } else {
                        ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                    }
                } else {
                    ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                }
                // After this method, at most one of the three state panels (purchased, stopped,
                // pay) is visible.
                ViewUtil.gone(binding.llStateStopSell.getRoot());
                ViewUtil.gone(binding.llStatePayOther.getRoot());
            } else {
                if (albumInfo.saleStatus == 1) {
                    //专辑销售中
                    if (albumInfo.giftDays > 0) {
                        // Example: giftDays 7 shows "订阅即可获赠\n直播间7天". With 0 days the gift label is
                        // hidden.
                        ViewUtil.visible(binding.llStatePayOther.tvSubscriptionOther);
                        binding.llStatePayOther.tvSubscriptionOther.setText("订阅即可获赠\n直播间" + albumInfo.giftDays + "天");
                    } else {
                        ViewUtil.gone(binding.llStatePayOther.tvSubscriptionOther);
                    }
                    // This listener is set here, not in initView, because the price view is only
                    // used while this panel is shown.
                    binding.llStatePayOther.tvPriceList.setOnClickListener(this);
                    ViewUtil.visible(binding.llStatePayOther.getRoot());
                    ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                    ViewUtil.gone(binding.llStateStopSell.getRoot());
                } else {
                    //专辑已下架
                    ViewUtil.visible(binding.llStateStopSell.getRoot());
                    ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                    ViewUtil.gone(binding.llStatePayOther.getRoot());
                }
            }
        }
    }

    private void setupViewPager(VideoAlbum albumInfo) {
        // Clearing keeps a reload (for example after a code 41 event) from appending a second copy
        // of each page.
        if (fragments.size() > 0) {
            fragments.clear();
        }
        // Type 1 puts the info page at index 0 and the video list at index 1. Other types have
        // only the list, at index 0, while the tab clicks in onClick assume indexes 0 and 1.
        if (1 == albumInfo.type) {
            binding.llTitleContainer.setVisibility(View.VISIBLE);
            AlbumInfoDate data = new AlbumInfoDate();
            data.coursePic = albumInfo.coursePic;
            data.courseInfo = albumInfo.courseInfo;
            data.lecturerInfo = albumInfo.lecturerInfo;
            fragments.add(PayAlbumInfoFragment.newInstance(data));
        } else {
            binding.llTitleContainer.setVisibility(View.GONE);
        }
        // The list fragment gets the subscription and sale status as they were at load time; a
        // later change only reaches it through another load.
        fragments.add(PayVideoAlbumListFragment.newInstance(albumId, albumInfo.subscriber,
                albumInfo.saleStatus));
        if (null == pageAdapter) {
            pageAdapter = new FixedFragmentPageAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);

        if (getIntent() != null) {
            // If the extra is missing, albumId stays 0.
            albumId = getIntent().getLongExtra("albumId", 0);
        }
    }

    /**
     * 请求专辑信息
     */
    @Override
    protected void loadData() {
        super.loadData();
        // On error the state layout switches to the error view. On success it is hidden only when
        // albumInfo is present, so a null response leaves the loading view up.
        binding.stateLayout.showLoading();
        HashMap<String, Object> paramsMap = RequestParams.getBaseParams();
        paramsMap.put("albumId", albumId);
        paramsMap.put("pagenum", 1);
        paramsMap.put("pagesize", PAGE_SIZE);

        ApiClient.loadVideoAlbumIndex(paramsMap, new RxSubscriber<VideoAlbumIndex>(activity) {

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                binding.stateLayout.showError();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(VideoAlbumIndex videoAlbumIndex) {
                if (null != videoAlbumIndex && null != videoAlbumIndex.albumInfo) {
                    // Cached for showPriceDialog, the author click and the subscribe toggle.
                    sysId = videoAlbumIndex.albumInfo.sysId;
                    albumName = videoAlbumIndex.albumInfo.albumName;
                    subscribed = videoAlbumIndex.albumInfo.subscriber;
                    lecturerGgid = videoAlbumIndex.albumInfo.lecturerGgid;

                    // The subscribe button is only offered for type 0. Its look comes from the
                    // server flag here, and later from the toggle callbacks and code 40 events.
                    if (videoAlbumIndex.albumInfo.type == 0) {
                        binding.tvSubscription.setVisibility(View.VISIBLE);
                        if (subscribed) {
                            binding.tvSubscription.setBackgroundResource(R.drawable.back_audio_album_sub);
                            binding.tvSubscription.setText(getString(R.string.text_free_cancel_sub));
                        } else {
                            binding.tvSubscription.setBackgroundResource(R.drawable.selector_app_common);
                            binding.tvSubscription.setText(getString(R.string.text_free_sub));
                        }
                    } else {
                        binding.tvSubscription.setVisibility(View.GONE);
                    }
                    // The same picture fills both the cover and the header background, each with
                    // its own placeholder.
                    GlideImageLoader.INSTANCE.loadImage(activity, videoAlbumIndex.albumInfo.albumPic, binding.ivAlbumCover, R.drawable.img_loading_album);
                    GlideImageLoader.INSTANCE.loadImage(activity, videoAlbumIndex.albumInfo.albumPic, binding.ivAlbumBg, R.color.color_F0F0F0);

                    binding.tvAlbumName.setText(videoAlbumIndex.albumInfo.albumName);
                    binding.tvTitle.setText(videoAlbumIndex.albumInfo.albumName);

                    List<VideoAlbum.LabelListBean> labelListBeans = videoAlbumIndex.albumInfo.labelList;
                    // At most two labels are shown; any labels after the second are ignored.
                    if (labelListBeans != null && labelListBeans.size() > 0) {
                        if (videoAlbumIndex.albumInfo.labelList.size() == 1) {
                            binding.tvAlbumLabel.setVisibility(View.VISIBLE);
                            binding.tvAlbumLabel1.setVisibility(View.GONE);
                            binding.tvAlbumLabel.setText(videoAlbumIndex.albumInfo.labelList.get(0).labelName);
                        } else {
                            binding.tvAlbumLabel.setVisibility(View.VISIBLE);
                            binding.tvAlbumLabel1.setVisibility(View.VISIBLE);
                            binding.tvAlbumLabel.setText(videoAlbumIndex.albumInfo.labelList.get(0).labelName);
                            binding.tvAlbumLabel1.setText(videoAlbumIndex.albumInfo.labelList.get(1).labelName);
                        }
                    } else {
                        binding.tvAlbumLabel.setVisibility(View.GONE);
                        binding.tvAlbumLabel1.setVisibility(View.GONE);
                    }

                    binding.tvAlbumAuthor.setText(videoAlbumIndex.albumInfo.nickname);

                    // 播放量仅在 type 为 0 时展示
                    if (videoAlbumIndex.albumInfo.type == 0) {
                        binding.tvAlbumViews.setVisibility(View.VISIBLE);
                        binding.tvAlbumViews.setText(NumberUtil.parseCountNumber(videoAlbumIndex.albumInfo.viewNum));
                    } else {
                        binding.tvAlbumViews.setVisibility(View.GONE);
                    }
                    // The video count is formatted and followed by "集".
                    binding.tvAlbumNum.setText(NumberUtil.parseCountNumber(videoAlbumIndex.albumInfo.videoNum) + "集");

                    if (StringUtils.isNullOrBlankString(videoAlbumIndex.albumInfo.albumDesc)) {
                        binding.tvAlbumDesc.setText("暂无简介");
                    } else {
                        binding.tvAlbumDesc.setText(videoAlbumIndex.albumInfo.albumDesc);
                    }

                    // The pager and state panels are built only after the header is filled;
                    // hideAll comes last and reveals the finished page.
                    setupViewPager(videoAlbumIndex.albumInfo);
                    bindAlbumStatus(videoAlbumIndex.albumInfo);
                    binding.stateLayout.hideAll();
                }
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
        // Retrying from the error view simply runs the same request again.
        binding.stateLayout.setLoadingHandler(new AppLoadingView.LoadingHandler() {

            @Override
            public void handle() {
                loadData();
            }
        });

        setSupportActionBar(binding.toolbar);
        // initData makes the status bar transparent, so this placeholder view takes the status bar
        // height to keep content below it.
        int height = BarUtil.INSTANCE.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        binding.viewStatusBar.setLayoutParams(layoutParams);
        setupAppBarListener();

        // With at most two pages, an offscreen limit of 2 keeps both fragments alive while
        // swiping.
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.addOnPageChangeListener(this);
        //设置缓存数
        binding.viewPager.setOffscreenPageLimit(2);

        // The enter-room and price-list listeners are not set here; bindAlbumStatus sets them when
        // those panels are shown.
        binding.llQq.setOnClickListener(this);
        binding.tvSubscription.setOnClickListener(this);
        binding.tvLessonInfo.setOnClickListener(this);
        binding.tvLessonList.setOnClickListener(this);
        binding.tvAlbumAuthor.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(CodedValue codedValue) {
        super.handleEvent(codedValue);
        // 跳过本页自己发出的订阅状态事件
        if (isResumed) {
            isResumed = false;
            return;
        }
        switch (codedValue.code) {

            case 40:
                // The value is cast to AlbumSubState, and only an event for this same album id
                // changes the button.
                AlbumSubState albumSubState = (AlbumSubState) codedValue.value;

                if (albumId == albumSubState.albumId) {
                    subscribed = albumSubState.isSub;
                    if (subscribed) {
                        binding.tvSubscription.setBackgroundResource(R.drawable.back_audio_album_sub);
                        binding.tvSubscription.setText(getString(R.string.text_free_cancel_sub));
                    } else {
                        binding.tvSubscription.setBackgroundResource(R.drawable.selector_app_common);
                        binding.tvSubscription.setText(getString(R.string.text_free_sub));
                    }
                }
                break;

            case 41:
                // The value of a code 41 event is cast to a Long album id. A match triggers a full
                // reload, which rebuilds the header, the pager and the state panels.
                long buyAlbumId = (Long) codedValue.value;

                if (albumId == buyAlbumId) {
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for both swipes and tab taps, so the tab look always follows the current page.
        updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (R.id.ll_qq == viewId) {
            if (!StringUtils.isNullOrBlankString(qqGroup)) {
                IntentUtil.INSTANCE.doContactQQ(activity, qqGroup);
            }
        } else if (R.id.tv_subscription == viewId) {
            // The cached flag decides which request goes out, and each choice is logged with the
            // album id.
            if (subscribed) {
                unsubscribeAlbum();
                ReportLogger.logRouteBusEvent("视频专辑详情-取消订阅", albumId);
            } else {
                subscribeAlbum();
                ReportLogger.logRouteBusEvent("视频专辑详情-订阅", albumId);
            }
        } else if (R.id.tv_lesson_info == viewId) {
            binding.viewPager.setCurrentItem(0, true);
        } else if (R.id.tv_lesson_list == viewId) {
            binding.viewPager.setCurrentItem(1, true);
        } else if (R.id.tv_album_author == viewId) {
            // Uses the lecturer id from the last load, which is 0 until the first load succeeds.
            LecturerHomeActivity.launchByGgid(this, lecturerGgid, 2);
        } else if (R.id.back_btn == viewId) {
            finish();
        } else if (R.id.tv_price_list == viewId) {
            showPriceDialog();
        } else if (R.id.ll_enter_room == viewId) {
            // Uses the roomId stored by bindAlbumStatus; the view is only clickable once the
            // purchased panel has been bound.
            RoomLauncher.enterRoom(activity, roomId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // -1 marks a missing extra. A different id starts another instance through start,
            // while the same id is ignored, and this instance keeps its own albumId.
            long newAlbumId = intent.getLongExtra("albumId", -1);
            if (newAlbumId != -1) {
                if (newAlbumId != albumId) {
                    start(activity, newAlbumId);
                }
            }
        }
    }

    /**
     * 设置分段 TAB 展示样式
     *
     * @param position
     */
    public void updateTabStyle(int position) {
        // Position 0 highlights the info tab; any other position highlights the list tab, with
        // colors and backgrounds swapped.
        if (position == 0) {
            binding.tvLessonInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            binding.tvLessonInfo.setBackground(ContextCompat.getDrawable(activity, R.drawable.back_album_selected));

            binding.tvLessonList.setTextColor(ContextCompat.getColor(activity, R.color.common_select_red));
            binding.tvLessonList.setBackground(ContextCompat.getDrawable(activity, R.drawable.back_album_normal));
        } else {
            binding.tvLessonList.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            binding.tvLessonList.setBackground(ContextCompat.getDrawable(activity, R.drawable.back_album_selected));

            binding.tvLessonInfo.setTextColor(ContextCompat.getColor(activity, R.color.common_select_red));
            binding.tvLessonInfo.setBackground(ContextCompat.getDrawable(activity, R.drawable.back_album_normal));
        }
    }

    /**
     * 显示购买弹框
     */
    public void showPriceDialog() {
        // The dialog is built once, with the albumId, sysId and albumName held at the first tap,
        // and later taps show that same instance again.
        if (priceDialog == null) {
            priceDialog = new AlbumPriceDialog(activity, albumId, sysId, albumName);
        }
        DialogUtils.showDialog(activity, priceDialog);
    }
}
