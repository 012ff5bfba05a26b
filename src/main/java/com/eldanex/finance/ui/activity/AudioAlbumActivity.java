/*
 * Shows one audio album: reads the album id from the launch intent, fetches the album index and
 * fills the header, tag chips, a one- or two-page pager and a bottom purchase bar from the
 * returned info. Free albums (albumType 1) get a subscribe toggle and a play count. Other types
 * get a bottom bar in exactly one of four states: bought, pay without coupon, pay with coupon, or
 * off sale. Subscription changes go to the server and are then broadcast on EventBus with code 39,
 * and this class also listens for code 39 and 48 events to keep the toggle in sync or reload. The
 * albumId, isSubscribed, roomId, qqNumber and lecturerGgid fields are filled by a load and read
 * later by the click handlers.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.common.album.pay.AlbumPayActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.text.TextUtils;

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
import com.eldanex.finance.bean.AudioAlbumIndex;
import com.eldanex.finance.bean.AudioIndex;
import com.eldanex.finance.databinding.ActivityAudioAlbumBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.fragment.PayAlbumInfoFragment;
import com.eldanex.finance.ui.fragment.PayAudioAlbumListFragment;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.statics.IntentUtil;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.statusbar.StatusBarUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @des 音频专辑页
 */

public class AudioAlbumActivity extends FinanceBaseActivity<ActivityAudioAlbumBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Stays -1 when the intent has no "albumId" extra; it is sent as the request id and compared
     * against event payloads.
     */
    private long albumId;
    /**
     * Filled by each successful load and read by the lecturer-name click, so it is 0 until a load
     * succeeds.
     */
    private long lecturerGgid;
    //房间ID
    private int roomId;
    /**
     * Set only for non-free albums in updateBottomBar; the QQ click does nothing while it is null
     * or empty.
     */
    private String qqNumber;
    /**
     * Mirrors the server flag (isSub == 1), is flipped locally after a successful toggle and is
     * overwritten by matching code 39 events.
     */
    private boolean isSubscribed;
    /**
     * setupPager clears and refills this same list instance, then builds or notifies the adapter
     * with it.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created on the first load; later loads only call notifyDataSetChanged.
     */
    private FixedFragmentPageAdapter pagerAdapter;

    @Override
    protected boolean isEventBusEnabled() {
        // Enabled so that handleEvent below receives subscription-state and reload events.
        return true;
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            // -1 is the default when the extra is missing.
            albumId = getIntent().getLongExtra("albumId", -1);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loading stays visible until onSuccess reaches showContent or handleError shows the error
        // view.
        binding.stateLayout.showLoading();
        HashMap<String, Object> httpParams = RequestParams.getBaseParams();
        httpParams.put("id", albumId);
        ApiClient.loadAudioAlbumIndex(httpParams, new RxSubscriber<AudioAlbumIndex>(activity) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                binding.stateLayout.showError();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(AudioAlbumIndex o) {
                // A null response or null info returns early, so the loading view stays on screen.
                if (o == null || o.info == null)
                    return;
                // Only the value 1 counts as subscribed; any other value is treated as not
                // subscribed.
                isSubscribed = o.info.isSub == 1;
                lecturerGgid = o.info.lecturerGgid;
                // The subscribe toggle exists only for free albums (albumType 1) and is hidden for
                // every other type.
                if (o.info.albumType == 1) {
                    binding.tvSubAlbum.setVisibility(View.VISIBLE);
                    // 已经订阅
                    if (isSubscribed) {
                        binding.tvSubAlbum.setBackgroundResource(R.drawable.back_audio_album_sub);
                        binding.tvSubAlbum.setText(AudioAlbumActivity.this.getString(R.string.text_free_cancel_sub));
                    } else {
                        binding.tvSubAlbum.setBackgroundResource(R.drawable.selector_app_common);
                        binding.tvSubAlbum.setText(AudioAlbumActivity.this.getString(R.string.text_free_sub));
                    }
                } else
                    binding.tvSubAlbum.setVisibility(View.GONE);
                binding.tvTitle.setText(o.info.title);
                binding.tvTitle.setText(o.info.title);
                // At most two labels are shown. For ["a","b","c"], tag1 shows "a", tag2 shows "b",
                // and "c" is ignored.
                if (o.info.labels != null && o.info.labels.size() > 0) {
                    if (o.info.labels.size() == 1) {
                        binding.tvAlbumTag1.setVisibility(View.VISIBLE);
                        binding.tvAlbumTag2.setVisibility(View.GONE);
                        binding.tvAlbumTag1.setText(o.info.labels.get(0));
                    } else {
                        binding.tvAlbumTag1.setVisibility(View.VISIBLE);
                        binding.tvAlbumTag2.setVisibility(View.VISIBLE);
                        binding.tvAlbumTag1.setText(o.info.labels.get(0));
                        binding.tvAlbumTag2.setText(o.info.labels.get(1));
                    }
                } else {
                    binding.tvAlbumTag1.setVisibility(View.GONE);
                    binding.tvAlbumTag2.setVisibility(View.GONE);
                }
                binding.tvLecturerName.setText(o.info.lecturerName);
                // Like the toggle, the play count shows only for albumType 1.
                if (o.info.albumType == 1) {
                    binding.tvPlayNum.setVisibility(View.VISIBLE);
                    binding.tvPlayNum.setText(NumberUtil.parseCountNumber(o.info.playNum));
                } else
                    binding.tvPlayNum.setVisibility(View.GONE);
                binding.tvAudioNum.setText(o.info.audioNum + "集");
                // An empty or null referral falls back to a fixed placeholder text.
                if (TextUtils.isEmpty(o.info.referral))
                    binding.tvAlbumReferral.setText("暂无简介");
                else
                    binding.tvAlbumReferral.setText(o.info.referral);
                // The same picture is loaded twice: into the cover with a loading image and into
                // the background with a grey color placeholder.
                GlideImageLoader.INSTANCE.loadImage(activity, o.info.pic, binding.ivAlbumCover, R.drawable.img_loading_album);
                GlideImageLoader.INSTANCE.loadImage(activity, o.info.pic, binding.ivAlbumBg, R.color.color_F0F0F0);
                // The pager and bottom bar are rebuilt on every load, including reloads from code
                // 48 events; content is shown only after both finish.
                setupPager(o.info);
                updateBottomBar(o.info);
                binding.stateLayout.showContent();
            }
        }, activity);
    }

    @Override
    protected void initData() {
        StatusBarUtil.INSTANCE.transparentBar(activity);
        // Light mode on the transparent bar keeps status-bar icons readable over the light header.
        StatusBarUtil.INSTANCE.setLightMode(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        // Retry from the error view reruns the whole load.
        binding.stateLayout.setLoadingHandler(this::loadData);
        setSupportActionBar(binding.toolbar);
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        // -1 is MATCH_PARENT, so the status-bar view spans the full width and the full screen
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, screenHeight);
        binding.viewStatusBar.setLayoutParams(params);
        initAppBarListener();
        // Tab colors are applied only from onPageSelected, not here.
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.addOnPageChangeListener(this);
        // A limit of 2 keeps both possible pages alive while switching.
        binding.viewPager.setOffscreenPageLimit(2);
        // The bottom-bar buttons are not registered here; updateBottomBar wires each one only when
        // its panel is shown.
        binding.llQq.setOnClickListener(this);
        binding.tvSubAlbum.setOnClickListener(this);
        binding.tvLecturerName.setOnClickListener(this);
        binding.tvLessonInfo.setOnClickListener(this);
        binding.tvLessonList.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    @Override
    protected void handleEvent(CodedValue codedValue) {
        super.handleEvent(codedValue);
        // Used as a skip-one flag: toggleSubscribe sets it just before posting its own code 39
        // event, so the first event handled afterwards is dropped and the flag reset.
        if (isResumed) {
            isResumed = false;
            return;
        }
        int eventType = codedValue.code;
        // Code 39 carries an AlbumSubState. It only updates the flag and the toggle look, and only
        // when its album id matches, without reloading.
        if (39 == eventType) {
            AlbumSubState sub = (AlbumSubState) codedValue.value;
            if (albumId == sub.albumId) {
                isSubscribed = sub.isSub;
                if (sub.isSub) {
                    binding.tvSubAlbum.setBackgroundResource(R.drawable.back_audio_album_sub);
                    binding.tvSubAlbum.setText(getString(R.string.text_free_cancel_sub));
                } else {
                    binding.tvSubAlbum.setBackgroundResource(R.drawable.selector_app_common);
                    binding.tvSubAlbum.setText(getString(R.string.text_free_sub));
                }
            }
        } else if (48 == eventType) {
            // Code 48 carries a long album id; a match triggers a full reload.
            long currentAlbumId = (long) codedValue.value;
            if (albumId == currentAlbumId) {
                loadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.ll_qq == v.getId()) {
            if (!TextUtils.isEmpty(qqNumber))
                IntentUtil.INSTANCE.doContactQQ(activity, qqNumber);
        } else if (R.id.tv_sub_album == v.getId()) {
            toggleSubscribe();
        } else if (R.id.tv_lecturer_name == v.getId()) {
            // Passes the lecturer id from the last load together with the fixed value 3.
            LecturerHomeActivity.launchByGgid(AudioAlbumActivity.this, lecturerGgid, 3);
        } else if (R.id.tv_lesson_info == v.getId()) {
            // Page 0 is the info page only when albumType is 2; otherwise the list page is the
            // only page.
            binding.viewPager.setCurrentItem(0, true);
        } else if (R.id.tv_lesson_list == v.getId()) {
            binding.viewPager.setCurrentItem(1, true);
        } else if (R.id.ll_enter_room == v.getId()) {
            // roomId comes from the last updateBottomBar call.
            RoomLauncher.enterRoom(activity, roomId);
        } else if (R.id.back_btn == v.getId()) {
            finish();
        } else if (R.id.ll_subscription_no_coupon == v.getId() || R.id.cl_subscription_with_coupon == v.getId()) {
            // Both pay buttons, with and without coupon, open the pay screen with the album id and
            // 2, and log the same route event.
            AlbumPayActivity.Companion.startActivity(this, albumId, 2);
            ReportLogger.logRouteBusEvent("音频专辑详情-订阅", albumId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing id or the same id is ignored. A different id opens a new screen through
            // start(), and this instance keeps showing its own album.
            long newAlbumId = intent.getLongExtra("albumId", -1);
            if (newAlbumId != -1 && newAlbumId != albumId)
                AudioAlbumActivity.start(activity, newAlbumId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the two tab labels in step with swipes as well as taps.
        updateTabStyle(position);
    }

    //更新tab状态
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

    //设置fragment
    private void setupPager(AudioIndex.InfoBean info) {
        // Cleared first so reloads don't stack duplicate pages.
        if (fragments.size() > 0)
            fragments.clear();
        // Only albumType 2 gets the info page and visible tab titles, which puts the list page at
        // index 1; otherwise the list is index 0.
        if (2 == info.albumType) {
            binding.llTitleContainer.setVisibility(View.VISIBLE);
            AlbumInfoDate albumInfo = new AlbumInfoDate();
            albumInfo.coursePic = info.coursePic;
            albumInfo.courseInfo = info.courseInfo;
            albumInfo.lecturerInfo = info.lecturerInfo;
            fragments.add(PayAlbumInfoFragment.newInstance(albumInfo));
        } else {
            binding.llTitleContainer.setVisibility(View.GONE);
        }
        // The list fragment gets the album id, raw isSub, saleStatus and a boolean that is true
        // when sort equals 0.
        fragments.add(PayAudioAlbumListFragment.newInstance(albumId, info.isSub, info.saleStatus, info.sort == 0));
        if (pagerAdapter == null) {
            pagerAdapter = new FixedFragmentPageAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(pagerAdapter);
        } else
            pagerAdapter.notifyDataSetChanged();
    }

    private void initAppBarListener() {
        // The switch threshold is the dp_24 dimension in pixels, truncated to an int.
        int headerHeight = (int) getResources().getDimension(R.dimen.dp_24);
        binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(headerHeight, appBarLayout, verticalOffset));
    }

    //处理底部购买区
    @SuppressLint("SetTextI18n")
    private void updateBottomBar(AudioIndex.InfoBean info) {
        // roomId is stored for every album type, even though only the bought panel uses it.
        roomId = info.roomId;
        if (info.albumType == 1) {  //免费
            // Free albums hide the whole bottom container and leave qqNumber unchanged.
            binding.flContainer.setVisibility(View.GONE);
        } else {
            // An empty QQ value resets qqNumber to "" and hides the QQ entry.
            if (!TextUtils.isEmpty(info.qq)) {
                qqNumber = info.qq;
                ViewUtil.visible(binding.llQq);
            } else {
                qqNumber = "";
                ViewUtil.gone(binding.llQq);
            }
            binding.flContainer.setVisibility(View.VISIBLE);
            // Subscribed: the bought panel shows only when roomId > 0 and the parsed endTime is
            // not before currentTime; for example endTime 1000 and currentTime 1000 still show it.
            if (info.isSub == 1) {  //已订阅
                if (roomId > 0 && DateFormatUtils.INSTANCE.parseDateString2Long(info.endTime, "yyyy-MM-dd HH:mm:ss") >= info.currentTime) {
                    // endTime is reformatted from the full timestamp to a date-only string for
                    // display.
                    binding.llStateHaveBuy.tvRoomEndTime.setText("赠送直播间截止至\n" + DateFormatUtils.INSTANCE.resetDataStyle(info.endTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.visible(binding.llStateHaveBuy.getRoot());
                    binding.llStateHaveBuy.llEnterRoom.setOnClickListener(this);
                    // The live marker shows only when roomMicUid > 0.
                    if (info.roomMicUid > 0)
                        ViewUtil.visible(binding.llStateHaveBuy.tvLiveState);
                    else
                        ViewUtil.gone(binding.llStateHaveBuy.tvLiveState);
                } else
                    ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                // The three purchase panels are hidden so only the bought state can be visible.
                ViewUtil.gone(binding.llStatePayNoCoupon.getRoot());
                ViewUtil.gone(binding.llStatePayWithCoupon.getRoot());
                ViewUtil.gone(binding.llStateStopSell.getRoot());
            } else {    //未订阅
                //销售中
                if (info.saleStatus == 1) {
                    //无优惠券
                    if (info.realPrice == 0) {
                        // A realPrice of 0 takes this branch, which shows only the original price.
                        ViewUtil.visible(binding.llStatePayNoCoupon.getRoot());
                        ViewUtil.gone(binding.llStateStopSell.getRoot());
                        ViewUtil.gone(binding.llStatePayWithCoupon.getRoot());
                        ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                        // Prices are in fen and shown in yuan, for example originalPrice 1990 is
                        // shown as "19.9".
                        binding.llStatePayNoCoupon.tvPrice.setText(StringExtKt.formatString(getString(R.string.text_price), StringExtKt.fenToYuan(info.originalPrice)));
                        binding.llStatePayNoCoupon.llSubscriptionNoCoupon.setOnClickListener(this);
                        // The gift line appears only for a positive giftDays, with the day count
                        // put into the text.
                        if (info.giftDays > 0) {
                            ViewUtil.visible(binding.llStatePayNoCoupon.tvSubscriptionNoCoupon);
                            binding.llStatePayNoCoupon.tvSubscriptionNoCoupon.setText("订阅即可获赠\n直播间" + info.giftDays + "天");
                        } else
                            ViewUtil.gone(binding.llStatePayNoCoupon.tvSubscriptionNoCoupon);
                    } else {    //有优惠券
                        // A nonzero realPrice shows both prices, with the original one struck
                        // through.
                        ViewUtil.visible(binding.llStatePayWithCoupon.getRoot());
                        ViewUtil.gone(binding.llStatePayNoCoupon.getRoot());
                        ViewUtil.gone(binding.llStateStopSell.getRoot());
                        ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                        binding.llStatePayWithCoupon.tvRealPrice.setText(StringExtKt.formatString(getString(R.string.text_price), StringExtKt.fenToYuan(info.realPrice)));
                        binding.llStatePayWithCoupon.tvOriginalPrice.setText(StringExtKt.formatString(getString(R.string.text_price_ori), StringExtKt.fenToYuan(info.originalPrice)));
                        // setFlags replaces every paint flag, so anti-aliasing has to be turned
                        // back on in the next line.
                        binding.llStatePayWithCoupon.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.llStatePayWithCoupon.tvOriginalPrice.getPaint().setAntiAlias(true);
                        binding.llStatePayWithCoupon.clSubscriptionWithCoupon.setOnClickListener(this);
                        if (info.giftDays > 0) {
                            ViewUtil.visible(binding.llStatePayWithCoupon.tvSubscriptionWithCoupon);
                            binding.llStatePayWithCoupon.tvSubscriptionWithCoupon.setText("订阅即可获赠\n直播间" + info.giftDays + "天");
                        } else
                            ViewUtil.gone(binding.llStatePayWithCoupon.tvSubscriptionWithCoupon);
                    }
                } else {    //未在销售
                    // Any saleStatus other than 1 shows the stop-sell panel and hides the rest.
                    ViewUtil.visible(binding.llStateStopSell.getRoot());
                    ViewUtil.gone(binding.llStatePayNoCoupon.getRoot());
                    ViewUtil.gone(binding.llStatePayWithCoupon.getRoot());
                    ViewUtil.gone(binding.llStateHaveBuy.getRoot());
                }
            }
        }
    }

    //切换比例，显示隐藏操作按钮
    private void onAppBarOffsetChanged(int headerHeight, AppBarLayout appBarLayout, int verticalOffset) {
        // When the bar is fully collapsed only the divider is hidden; the toolbar keeps whatever
        // style it last had.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange())
            ViewUtil.gone(binding.line1);
        else {
            ViewUtil.visible(binding.line1);
            // With a 72 px threshold, an offset of -80 gives a white toolbar, a visible title and
            // a gray back icon, while -40 keeps it transparent with a white icon.
            if (Math.abs(verticalOffset) >= headerHeight) {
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

    public static void start(Context context, long albumId) {
        // The "albumId" extra set here is what setupWindowFeatures and onNewIntent read.
        Intent intent = new Intent(context, AudioAlbumActivity.class);
        intent.putExtra("albumId", albumId);
        context.startActivity(intent);
    }

    //订阅 取消
    private void toggleSubscribe() {
        // Disabled so repeated taps can't send overlapping requests; the finish() override
        // re-enables it.
        binding.tvSubAlbum.setClickable(false);
        HashMap<String, Object> httpParams = RequestParams.getBaseParams();
        httpParams.put("albumId", albumId);
        // type 1 subscribes and 0 cancels, chosen from the current flag.
        httpParams.put("type", !isSubscribed ? 1 : 0);
        ApiClient.subscribeAlbum(httpParams, new RxSubscriber<Object>(activity) {
            @Override
            public void finish() {
                super.finish();
                binding.tvSubAlbum.setClickable(true);
            }

            @Override
            public void onSuccess(Object o) {
                // The flag flips only after the server call succeeds.
                isSubscribed = !isSubscribed;
                if (isSubscribed) {
                    ToastUtil.showToast(R.string.text_subalbum_succ);
                    binding.tvSubAlbum.setBackgroundResource(R.drawable.back_audio_album_sub);
                    binding.tvSubAlbum.setText(AudioAlbumActivity.this.getString(R.string.text_free_cancel_sub));
                    ReportLogger.logRouteBusEvent("音频专辑详情-订阅", albumId);
                } else {
                    ToastUtil.showToast(R.string.text_cancel_subalbum);
                    binding.tvSubAlbum.setBackgroundResource(R.drawable.selector_app_common);
                    binding.tvSubAlbum.setText(AudioAlbumActivity.this.getString(R.string.text_free_sub));
                    ReportLogger.logRouteBusEvent("音频专辑详情-取消订阅", albumId);
                }
                // Set before posting so handleEvent drops the event that follows, because this
                // screen already updated its button; matching listeners elsewhere still get code
                // 39.
                isResumed = true;
                EventBus.getDefault().post(new CodedValue<>(39, new AlbumSubState(isSubscribed, albumId)));
            }
        }, this);
    }
}
