/*
 * Shows a lecturer's profile page that is opened with either a numeric id or a ggid, plus a
 * starting tab index. loadData fetches the home record, and bindLecturerHome fills the header from
 * it and records both identifiers. It then calls loadCircles, whose reply decides whether a circle
 * tab exists; that reply builds the view pager and switches the state layout to content. Follow
 * and unfollow requests update isAttention, the button and the fan count, and a successful request
 * posts code 16 with the ggid on the EventBus. handleEvent uses the isResumed flag to skip that
 * echo once. Collapsing the app bar shrinks the avatar and swaps the toolbar between its expanded
 * and collapsed looks.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.component.lecture.setting.LecturerInfoSettingActivity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LectureCircleAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LectureHomeCircleBean;
import com.eldanex.finance.bean.LecturerHome;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.databinding.ActivityLecturerHomeBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.event.model.TimedFlag;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.liveroom.EnterRoomCache;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.LectureCircleDialog;
import com.eldanex.finance.component.lecture.home.circle.LectureCircleTrendsFragment;
import com.eldanex.finance.component.lecture.home.video.LectureVideoFragment;
import com.eldanex.finance.ui.fragment.LecturerAudioAlbumFragment;
import com.eldanex.finance.ui.fragment.LecturerTrendFragment;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.widget.OverlapManager;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.statusbar.BarUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.statusbar.StatusBarUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;
import java.util.HashMap;

public class LecturerHomeActivity extends FinanceBaseActivity<ActivityLecturerHomeBinding> {
    /**
     * Mirrors the follow button: true while it shows the followed text and the unable background.
     * It is set from lecturerInfo.attention in bindLecturerHome and flipped by the follow
     * callbacks and by code-16 events.
     */
    private boolean                         isAttention;
    /**
     * These indexes match the four-tab layout built when the lecturer has circles. In the
     * three-tab layout index 1 is the video page and 2 is the audio page.
     */
    public static final int                 TAB_ALL              = 0;
    public static final int                 TAB_TRENDS           = 1;
    public static final int                 TAB_VIDEO            = 2;
    public static final int                 TAB_AUDIO            = 3;
    /**
     * Both lists must stay the same length. The adapter counts pages by pageTitles but fetches
     * pages from pageFragments, so an extra title without a fragment would fail in getItem.
     */
    private final ArrayList<String>         pageTitles           = new ArrayList<>();
    private final ArrayList<Fragment>       pageFragments        = new ArrayList<>();
    /**
     * Taken from the intent and forced back to 0 in setupViewPager when it falls outside the built
     * tabs.
     */
    private       int                       initialTabPosition   = TAB_ALL;
    /**
     * A value of 0 means not known. At launch only one of lecturerId and lecturerGgid is set, and
     * bindLecturerHome fills in both from the response.
     */
    private       long                      lecturerId           = 0;
    private       long                      lecturerGgid         = 0;
    /**
     * Both stay null until a home response with a non-null info arrives. Click handling checks
     * them before it acts.
     */
    private       LecturerHome              lecturerHome;
    private       LecturerInfo              lecturerInfo;
    /**
     * Created on the first click that finds several circles, then reused. It keeps the circle list
     * it was first given.
     */
    private       LectureCircleDialog       circleDialog;

    @Override
    protected void initData() {
        // The status bar is made transparent here, and initView sizes statusBarView to stand in
        // for it.
        StatusBarUtil.INSTANCE.transparentBar(this.activity);
        StatusBarUtil.INSTANCE.setLightMode(this.activity);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }    public static void launchById(Context context, long lecturerId, int position) {
        Intent intent = new Intent(context, LecturerHomeActivity.class);
        intent.putExtra("lecturer_home_vp_position", position);
        intent.putExtra("lecturer_id", lecturerId);
        context.startActivity(intent);
    }



    /**
     * Opens the page by ggid. loadData prefers the ggid whenever it is nonzero, even if an id is
     * also known.
     */
    public static void launchByGgid(Context context, long lecturerGgid, int position) {
        Intent intent = new Intent(context, LecturerHomeActivity.class);
        intent.putExtra("lecturer_home_vp_position", position);
        intent.putExtra("lecturer_ggid", lecturerGgid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The placeholder view takes the status bar height so the header content starts below the
        // transparent bar.
        int statusBarHeight = BarUtil.INSTANCE.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        this.binding.statusBarView.setLayoutParams(layoutParams);
        // An absent position gives TAB_ALL, and an absent id or ggid gives 0. loadData then
        // chooses its request by whichever identifier is nonzero.
        this.initialTabPosition = this.getIntent().getIntExtra("lecturer_home_vp_position", TAB_ALL);
        this.lecturerId = this.getIntent().getLongExtra("lecturer_id", 0);
        this.lecturerGgid = this.getIntent().getLongExtra("lecturer_ggid", 0);
        // The loading state stays up through both requests and gives way only in loadCircles'
        // success or in an error callback.
        this.binding.stateLayout.showLoading();
        // Retrying calls loadData again, which rebuilds the pager from scratch once the circle
        // response arrives.
        this.binding.stateLayout.setLoadingHandler(this::loadData);
        this.setSupportActionBar(this.binding.toolbar);
        this.setupAppBarListener();
        // The living tag gets its click listener here, and bindLecturerHome sets it again when a
        // live room exists.
        this.binding.tvLivingTag.setOnClickListener(this);
        this.binding.tvFollow.setOnClickListener(this);
        this.binding.tvEdit.setOnClickListener(this);
        this.binding.backBtn.setOnClickListener(this);
    }    private void setupAppBarListener() {
        this.binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> LecturerHomeActivity.this.onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }



    @Override
    protected void handleEvent(CodedValue codedValue) {
        super.handleEvent(codedValue);
        // Code 16 carries a Long ggid and is posted by this class after a successful follow
        // change. Code 49 carries a TimedFlag that is handed to the circle dialog.
        switch (codedValue.code) {
            case 16:
                // follow state changed elsewhere; a change posted by this page itself is skipped once
                if (!this.isResumed && (Long) codedValue.value == this.lecturerGgid) {
                    // The event holds only the ggid, not the new state, so the page flips whatever
                    // it currently shows. The fan count is left as it is.
                    if (this.isAttention) {
                        this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common);
                        this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_attention));
                        this.isAttention = false;
                    } else {
                        this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common_unable);
                        this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_has_attention));
                        this.isAttention = true;
                    }
                }
                // Cleared after every code-16 event, whether or not it matched. So the flag set
                // before this page's own post suppresses exactly one event.
                this.isResumed = false;
                break;
            // Nothing happens when the dialog has not been opened yet, because circleDialog is
            // created lazily.
            case 49:
                if (this.circleDialog != null) {
                    this.circleDialog.updateJoinState((TimedFlag) codedValue.value);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (R.id.tv_Living_tag == viewId) {
            // living holds the room value passed to RoomLauncher. The tag is only visible when it
            // is above 0, but the check is repeated because the data may not have loaded.
            if (this.lecturerHome != null && this.lecturerHome.living > 0 && this.lecturerInfo != null) {
                RoomLauncher.enterRoom(activity, this.lecturerHome.living);
                EnterRoomCache.recordEnter("主页", this.lecturerHome.living);
            }
        } else if (R.id.tv_follow == viewId) {
            // The ggid comes from the loaded info rather than the launch extras, so the button
            // does nothing until bindLecturerHome has run.
            if (this.lecturerInfo != null) {
                if (this.isAttention) {
                    this.cancelAttention(this.lecturerInfo.ggid);
                } else {
                    this.addAttention(this.lecturerInfo.ggid);
                }
            }
        } else if (R.id.tv_edit == viewId) {
            // tv_edit is visible only when the signed-in user's ggid equals this lecturer's ggid,
            // as set in bindLecturerHome.
            LecturerInfoSettingActivity.Companion.startActivity(this.activity);
        } else if (R.id.back_btn == viewId) {
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Here an absent position defaults to the literal 0, which equals TAB_ALL.
        int position = intent.getIntExtra("lecturer_home_vp_position", 0);
        long lecturerId = intent.getLongExtra("lecturer_id", 0);
        long lecturerGgid = intent.getLongExtra("lecturer_ggid", 0);
        // the ggid is only compared when the ids cannot be
        boolean sameLecturer;
        // Example: this page has id 7 and the intent carries id 0 and ggid 42. The ids cannot be
        // compared, so the ggids decide, and the result is true only if this page's ggid is also
        // 42.
        if (lecturerId != 0 && this.lecturerId != 0) {
            sameLecturer = lecturerId == this.lecturerId;
        } else {
            sameLecturer = lecturerGgid != 0 && this.lecturerGgid != 0 && lecturerGgid == this.lecturerGgid;
        }
        // When the lecturer matches, the new intent is ignored entirely, including its tab
        // position. Otherwise the activity is launched again, by id when one was given and by ggid
        // if not.
        if (!sameLecturer) {
            if (lecturerId != 0) {
                LecturerHomeActivity.launchById(this.activity, lecturerId, position);
            } else {
                LecturerHomeActivity.launchByGgid(this.activity, lecturerGgid, position);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before bindLecturerHome runs, a page launched by id 7 reports 7. Once the response sets
        // ggid 42, the same page reports 42, because the ggid wins whenever it is nonzero.
        ReportLogger.logBusEvent("结束", this.lecturerGgid == 0 ? this.lecturerId : this.lecturerGgid, "牛人详情页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportLogger.logBusEvent("开始", this.lecturerGgid == 0 ? this.lecturerId : this.lecturerGgid, "牛人详情页");
    }    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // bindLecturerHome stores the ggid from the response, so any reload after a successful
        // bind takes this branch even for a page launched by id.
        if (this.lecturerGgid != 0) {
            params.put("lecturerggid", this.lecturerGgid);
            ApiClient.loadLecturerHome(params, new RxSubscriber<LecturerHome>(this.activity, true) {
                @Override
                public void handleError(Throwable error) {
                    super.handleError(error);
                    LecturerHomeActivity.this.binding.stateLayout.showError();
                }



                @Override
                public void onSuccess(LecturerHome lecturerHome) {
                    LecturerHomeActivity.this.bindLecturerHome(lecturerHome);
                }
            }, this);
        } else {
            params.put("lecturerid", this.lecturerId);
            ApiClient.loadLecturerHomeWithError(params, new RxSubscriber<LecturerHome>(this.activity, true) {
                @Override
                public void handleError(Throwable error) {
                    super.handleError(error);
                    LecturerHomeActivity.this.binding.stateLayout.showError();
                }



                @Override
                public void onSuccess(LecturerHome lecturerHome) {
                    LecturerHomeActivity.this.bindLecturerHome(lecturerHome);
                }
            }, this);
        }
    }    public void setupViewPager(LecturerInfo lecturerInfo, boolean hasCircle) {
        this.pageFragments.clear();
        this.pageTitles.clear();
        // The trend page receives the name, ggid and id, while the remaining pages receive only
        // the ggid.
        this.pageFragments.add(LecturerTrendFragment.newInstance(lecturerInfo.name, lecturerInfo.ggid, lecturerInfo.id));
        if (hasCircle) {
            this.pageTitles.add("全部");
            this.pageTitles.add("动态");
            this.pageTitles.add("视频");
            this.pageTitles.add("音频");
            this.pageFragments.add(LectureCircleTrendsFragment.Companion.getInstance(lecturerInfo.ggid));
        } else {
            this.pageTitles.add("全部");
            this.pageTitles.add("视频");
            this.pageTitles.add("音频");
        }
        this.pageFragments.add(LectureVideoFragment.Companion.getInstance(lecturerInfo.ggid));
        this.pageFragments.add(LecturerAudioAlbumFragment.newInstance(lecturerInfo.ggid));
        LecturerPagerAdapter pagerAdapter = new LecturerPagerAdapter(getSupportFragmentManager());
        // A limit of 4 covers every page in either layout, so no page is released while the user
        // switches tabs.
        this.binding.viewPager.setOffscreenPageLimit(4);
        // Example: launched with position 3 for a lecturer without circles. There are 3 titles, 3
        // > 2, so the pager opens at 0. Position 2 in the same case opens the audio page.
        if (this.initialTabPosition > this.pageTitles.size() - 1 || this.initialTabPosition < 0) {
            this.initialTabPosition = 0;
        }
        this.binding.viewPager.setAdapter(pagerAdapter);
        // The adapter must be set on the pager before the tab layout is bound to it, and the item
        // is chosen last so the tabs follow it.
        this.binding.tabLayout.setViewPager(this.binding.viewPager);
        this.binding.viewPager.setCurrentItem(this.initialTabPosition);
    }    private void bindLecturerHome(LecturerHome lecturerHome) {
        // The null-result path makes the same call on binding.stateLayout as the error callbacks.
        if (lecturerHome == null || lecturerHome.info == null) {
            this.binding.stateLayout.showError();
            return;
        }
        // Overwrites both launch identifiers with the server's values. Later logging, event
        // matching and reloads therefore use them.
        this.lecturerGgid = lecturerHome.info.ggid;
        this.lecturerId = lecturerHome.info.id;
        String ggId = UserUtils.getGgId();
        // The comparison is made on strings, so the user's ggid must be the plain decimal form of
        // the lecturer's ggid to count as the own profile.
        if (TextUtils.equals(ggId, String.valueOf(this.lecturerGgid))) {
            this.binding.tvEdit.setVisibility(View.VISIBLE);
            this.binding.tvFollow.setVisibility(View.GONE);
        } else {
            this.binding.tvEdit.setVisibility(View.GONE);
            this.binding.tvFollow.setVisibility(View.VISIBLE);
        }
        this.lecturerHome = lecturerHome;
        // Each count row is hidden when its object is null or the count is 0 or below. Example:
        // viewNum 0 hides ll01.
        if (this.lecturerHome.videoPlayCount != null && this.lecturerHome.videoPlayCount.viewNum > 0) {
            this.binding.ll01.setVisibility(View.VISIBLE);
            this.binding.tvVideoCount.setText(NumberUtil.parseCountNumber(this.lecturerHome.videoPlayCount.viewNum));
        } else {
            this.binding.ll01.setVisibility(View.GONE);
        }
        if (this.lecturerHome.audioPlayCount != null && this.lecturerHome.audioPlayCount.data > 0) {
            this.binding.ll02.setVisibility(View.VISIBLE);
            this.binding.tvAudioCount.setText(NumberUtil.parseCountNumber(this.lecturerHome.audioPlayCount.data));
        } else {
            this.binding.ll02.setVisibility(View.GONE);
        }
        // Only the first entry of flowers is read. An empty or null list shows 0.
        if (lecturerHome.flowers != null && lecturerHome.flowers.size() > 0) {
            this.binding.tvFlowerCount.setText(NumberUtil.parseCountNumber(this.lecturerHome.flowers.get(0).receiveFlowerNum));
        } else {
            this.binding.tvFlowerCount.setText(String.valueOf(0));
        }
        if (this.lecturerHome.living > 0) {
            this.binding.tvLivingTag.setVisibility(View.VISIBLE);
            this.binding.tvLivingTag.setOnClickListener(this);
        } else {
            this.binding.tvLivingTag.setVisibility(View.GONE);
        }
        // This must be assigned before loadCircles, because that callback passes this.lecturerInfo
        // to setupViewPager.
        this.lecturerInfo = lecturerHome.info;
        GlideImageLoader.INSTANCE.loadImage(this.activity, this.lecturerInfo.avatar, this.binding.ivAvatar, R.drawable.img_loading_header);
        this.binding.tvLecturerName.setText(this.lecturerInfo.name);
        if (StringUtils.isNullOrBlankString(this.lecturerInfo.title)) {
            this.binding.tvLecturerTitle.setVisibility(View.GONE);
        } else {
            this.binding.tvLecturerTitle.setVisibility(View.VISIBLE);
            this.binding.tvLecturerTitle.setText(this.lecturerInfo.title);
        }
        this.binding.tvFansCount.setText(NumberUtil.parseCountNumber(this.lecturerInfo.attentionCount));
        this.binding.tvTitle.setText(this.lecturerInfo.name);
        this.binding.tvIntroduce.setText(this.lecturerInfo.introduce);
        // Only the value 1 counts as followed, and any other value shows the follow prompt.
        if (1 == this.lecturerInfo.attention) {
            this.isAttention = true;
            this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common_unable);
            this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_has_attention));
        } else {
            this.isAttention = false;
            this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common);
            this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_attention));
        }
        this.loadCircles(this.lecturerGgid);
    }    private void loadCircles(long ggid) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("enterType", 3);
        params.put("pageNum", 1);
        params.put("pageSize", 0);
        params.put("lectureGgId", ggid);
        ApiClient.loadLectureHomeCircle(params, new RxSubscriber<LectureHomeCircleBean>(this.activity) {
            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                LecturerHomeActivity.this.binding.stateLayout.showError();
            }



            @Override
            public void onSuccess(LectureHomeCircleBean lectureHomeCircleBean) {
                // A null body is treated like an empty circle list: the circle row is hidden and
                // the three-tab layout is built.
                if (lectureHomeCircleBean == null) {
                    ViewUtil.gone(LecturerHomeActivity.this.binding.clCircle);
                    LecturerHomeActivity.this.setupViewPager(LecturerHomeActivity.this.lecturerInfo, false);
                } else {
                    // The same test drives the tab layout, the circle row and showFansAndCircles,
                    // so the three stay consistent.
                    boolean hasCircle = CollectionExtKt.isNotNullOrEmpty(lectureHomeCircleBean.circles);
                    LecturerHomeActivity.this.setupViewPager(LecturerHomeActivity.this.lecturerInfo, hasCircle);
                    if (hasCircle) {
                        ViewUtil.visible(LecturerHomeActivity.this.binding.clCircle);
                        LecturerHomeActivity.this.showFansAndCircles(lectureHomeCircleBean);
                    } else {
                        ViewUtil.gone(LecturerHomeActivity.this.binding.clCircle);
                    }
                }
                // Content appears only after the pager exists, whichever branch ran.
                LecturerHomeActivity.this.binding.stateLayout.showContent();
            }
        }, this);
    }

    /**
     * Example: scroll range 400 and offset -100 give alpha 0.75, so the avatar scales to 0.75.
     * Past offset -200, alpha drops below 0.5 and the scale stays at its last value. If the range
     * is 0, alpha is NaN and scaling is skipped.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = 1.0f - Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        if (alpha >= 0.5f) {
            this.binding.ivAvatar.setScaleX(alpha);
            this.binding.ivAvatar.setScaleY(alpha);
        }
        // With a range of 400, the title, divider and gray back icon appear once the offset
        // reaches 320 or more.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.8) {
            ViewUtil.visible(this.binding.tvTitle);
            ViewUtil.visible(this.binding.line);
            this.binding.ivBack.setImageResource(R.drawable.title_back_gray);
        } else {
            ViewUtil.gone(this.binding.tvTitle);
            ViewUtil.gone(this.binding.line);
            this.binding.ivBack.setImageResource(R.drawable.title_back_white);
        }
    }    private void addAttention(long ggid) {
        this.binding.tvFollow.setClickable(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerGgid", ggid);
        params.put("soucer", 0);
        // The key soucer is sent exactly as spelled, with the value 0.
        ApiClient.loadUserAttentionWithError(params, new RxSubscriber<UserAttention>(this.activity, true) {
            @Override
            public void onApiError(int errorCode, String errorMsg) {
                // 1002: the lecturer is already followed
                if (1002 == errorCode) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    LecturerHomeActivity.this.isAttention = true;
                    LecturerHomeActivity.this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common_unable);
                    LecturerHomeActivity.this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_has_attention));
                    if (LecturerHomeActivity.this.lecturerInfo != null) {
                        LecturerHomeActivity.this.lecturerInfo.attentionCount = LecturerHomeActivity.this.lecturerInfo.attentionCount + 1;
                        LecturerHomeActivity.this.binding.tvFansCount.setText(NumberUtil.parseCountNumber(LecturerHomeActivity.this.lecturerInfo.attentionCount));
                    }
                } else {
                    super.onApiError(errorCode, errorMsg);
                }
            }




            @Override
            public void finish() {
                super.finish();
                LecturerHomeActivity.this.binding.tvFollow.setClickable(true);
            }



            @Override
            public void onSuccess(UserAttention userAttention) {
                // A reply that is null or not following leaves the button and count untouched,
                // with no toast.
                if (userAttention != null && userAttention.isAttention()) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    LecturerHomeActivity.this.isAttention = true;
                    LecturerHomeActivity.this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common_unable);
                    LecturerHomeActivity.this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_has_attention));
                    // This is set before the post so that this page's own handleEvent skips the
                    // code-16 event, leaving the state it just set in place.
                    LecturerHomeActivity.this.isResumed = true;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodedValue<Long>(16, ggid));
                    if (LecturerHomeActivity.this.lecturerInfo != null) {
                        LecturerHomeActivity.this.lecturerInfo.attentionCount = LecturerHomeActivity.this.lecturerInfo.attentionCount + 1;
                        LecturerHomeActivity.this.binding.tvFansCount.setText(NumberUtil.parseCountNumber(LecturerHomeActivity.this.lecturerInfo.attentionCount));
                    }
                }
            }
        }, this);
    }

    /**
     * Mirrors addAttention with the count decremented. Success requires data equal to 1, and the
     * 1001 branch updates the UI without broadcasting.
     */
    private void cancelAttention(long ggid) {
        this.binding.tvFollow.setClickable(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerGgid", ggid);
        ApiClient.loadDataResult(params, new RxSubscriber<DataResultBean>(this.activity, true) {
            @Override
            public void onApiError(int errorCode, String errorMsg) {
                // 1001: the lecturer is already unfollowed
                if (1001 == errorCode) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    LecturerHomeActivity.this.isAttention = false;
                    LecturerHomeActivity.this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common);
                    LecturerHomeActivity.this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_attention));
                    if (LecturerHomeActivity.this.lecturerInfo != null) {
                        LecturerHomeActivity.this.lecturerInfo.attentionCount = LecturerHomeActivity.this.lecturerInfo.attentionCount - 1;
                        LecturerHomeActivity.this.binding.tvFansCount.setText(NumberUtil.parseCountNumber(LecturerHomeActivity.this.lecturerInfo.attentionCount));
                    }
                } else {
                    super.onApiError(errorCode, errorMsg);
                }
            }




            @Override
            public void finish() {
                super.finish();
                LecturerHomeActivity.this.binding.tvFollow.setClickable(true);
            }



            @Override
            public void onSuccess(DataResultBean resultBean) {
                // Any other data value, or a null bean, changes nothing on screen.
                if (resultBean != null && 1 == resultBean.data) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    LecturerHomeActivity.this.isAttention = false;
                    LecturerHomeActivity.this.binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common);
                    LecturerHomeActivity.this.binding.tvFollow.setText(LecturerHomeActivity.this.getString(R.string.text_attention));
                    // Like the follow path, this flag keeps the page from flipping its own state
                    // back when its code-16 post comes round.
                    LecturerHomeActivity.this.isResumed = true;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodedValue<Long>(16, ggid));
                    if (LecturerHomeActivity.this.lecturerInfo != null) {
                        LecturerHomeActivity.this.lecturerInfo.attentionCount = LecturerHomeActivity.this.lecturerInfo.attentionCount - 1;
                        LecturerHomeActivity.this.binding.tvFansCount.setText(NumberUtil.parseCountNumber(LecturerHomeActivity.this.lecturerInfo.attentionCount));
                    }
                }
            }
        }, this);
    }

    /**
     * Builds the overlapping avatar strip from fans with non-empty head images and makes the
     * circle row clickable.
     */
    private void showFansAndCircles(LectureHomeCircleBean lectureHomeCircleBean) {
        ArrayList<String> mUserIcon = new ArrayList<>();
        if (CollectionExtKt.isNotNullOrEmpty(lectureHomeCircleBean.fans)) {
            for (LectureHomeCircleBean.LectureCircleFansBean circleFansBean : lectureHomeCircleBean.fans) {
                if (StringExtKt.isNotNullOrEmpty(circleFansBean.userHeadImage)) {
                    mUserIcon.add(circleFansBean.userHeadImage);
                }
            }
        }
        // pad with empty entries so at least five avatars are shown
        if (mUserIcon.size() < 5) {
            // Example: two usable images give len 3, so three empty strings are appended for five
            // entries. Seven images stay at seven.
            int len = 5 - mUserIcon.size();
            for (int i = 0; i < len; i++) {
                mUserIcon.add("");
            }
        }
        // OverlapManager lays the adapter's items out in the strip, and the adapter receives the
        // padded URL list.
        BaseQuickAdapter circleAdapter = new LectureCircleAdapter(this.activity);
        this.binding.rvCircle.setLayoutManager(new OverlapManager());
        this.binding.rvCircle.setAdapter(circleAdapter);
        circleAdapter.setList(mUserIcon);
        // The listener captures this bean, so clicks keep using its circles until the method runs
        // again.
        if (CollectionExtKt.isNotNullOrEmpty(lectureHomeCircleBean.circles)) {
            this.binding.clCircle.setOnClickListener(view -> LecturerHomeActivity.this.onCircleClick(lectureHomeCircleBean, view));
        }
    }

    private void onCircleClick(LectureHomeCircleBean lectureHomeCircleBean, View view) {
        // With exactly one circle, its detail page opens directly by id. With more, the shared
        // dialog is shown.
        if (lectureHomeCircleBean.circles.size() == 1) {
            CircleBean circleBean = lectureHomeCircleBean.circles.get(0);
            CircleDetailActivity.Companion.startActivity(this.activity, circleBean.id, false);
        } else {
            // The circle list is set only when the dialog is created, so later beans do not change
            // what the dialog lists.
            if (this.circleDialog == null) {
                this.circleDialog = new LectureCircleDialog(this.activity);
                this.circleDialog.setCircles(lectureHomeCircleBean.circles);
            }
            DialogUtils.showDialog(this.activity, this.circleDialog);
        }
    }



    /**
     * Serves pages straight from the activity's lists, so the lists must be rebuilt before a new
     * adapter is set in setupViewPager.
     */
    private class LecturerPagerAdapter extends FragmentPagerAdapter {
        public LecturerPagerAdapter(FragmentManager fm) {
            super(fm);
        }



        @Override
        public int getCount() {
            // The count comes from titles, and getItem indexes fragments with the same position.
            return LecturerHomeActivity.this.pageTitles.size();
        }



        @NonNull
        @Override
        public Fragment getItem(int position) {
            return LecturerHomeActivity.this.pageFragments.get(position);
        }



        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return LecturerHomeActivity.this.pageTitles.get(position);
        }
    }
}
