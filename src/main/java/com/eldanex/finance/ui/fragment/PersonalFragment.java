/*
 * Shows the signed-in user's profile screen: it fills the header from the locally cached user,
 * then asks the server for coin, phone-binding, follow and subscription figures and writes them
 * into the layout. initView wires the listeners and builds the router used by the ad banner. It
 * also shows the banner from the locally stored ad configs and an optional open-account row from
 * preferences. The data is reloaded in initialize, on every resume and whenever the fragment
 * becomes visible to the user, while pull-to-refresh reloads only the server figures. Clicks on
 * the menu rows reach onClick, which starts the matching activity and, for some rows, logs a route
 * event.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CoinBean;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.SimpleNewUserInfo;
import com.eldanex.finance.bean.UserBindInfo;
import com.eldanex.finance.bean.UserCoinInfo;
import com.eldanex.finance.databinding.FragmentPersonBinding;
import com.eldanex.finance.db.AdConfig;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.BindPhoneActivity;
import com.eldanex.finance.ui.activity.ContactUsActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.MyAttentionActivity;
import com.eldanex.finance.ui.activity.MyCollectionActivity;
import com.eldanex.finance.ui.activity.MyGiftActivity;
import com.eldanex.finance.ui.activity.MyMessageActivity;
import com.eldanex.finance.ui.activity.MyOrderActivity;
import com.eldanex.finance.ui.activity.MySubscriptionActivity;
import com.eldanex.finance.ui.activity.RechargeOrderActivity;
import com.eldanex.finance.ui.activity.SettingActivity;
import com.eldanex.finance.ui.activity.SuggestionsActivity;
import com.eldanex.finance.ui.activity.UserInfoActivity;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.finance.utils.UserUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.List;
import java.text.DecimalFormat;

import org.litepal.LitePal;

public class PersonalFragment extends FinanceBaseFragment<FragmentPersonBinding> {
    /**
     * Subscriber for the coin request, built by the first call to loadUserCoinInfo and reused by
     * every later call.
     */
    private RxSubscriber<UserCoinInfo> userCoinCallback;
    /**
     * Turns an ad's jump protocol into navigation; it is built in initView before showAdBanner
     * installs the click listener that uses it.
     */
    private WebCmdParser router;

    /**
     * Fills the header from the cached user and leaves the views untouched when no user is cached.
     * A userRole equal to one selects the lecturer block and shows the fan count and fan row; any
     * other role selects the user block and hides both fan views.
     */
    private void updateUserInfo() {
        NewUserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }

        binding.toolbar.setTitle(userInfo.nickname);
        binding.tvGgId.setText(userInfo.ggId);
        //setHeadImage
        GlideImageLoader.INSTANCE.loadImage(context, userInfo.face, binding.ivHeader, R.drawable.img_loading_header);
        binding.collapsingToolbarLayout.setTitle(userInfo.nickname);
        if (StringExtKt.isEqualsOne(userInfo.userRole)) {
            binding.clLecturer.setVisibility(View.VISIBLE);
            binding.clUser.setVisibility(View.GONE);
            binding.layoutUserData.tvFansNum.setVisibility(View.VISIBLE);
            binding.layoutUserData.rlFans.setVisibility(View.VISIBLE);
        } else {
            binding.clUser.setVisibility(View.VISIBLE);
            binding.clLecturer.setVisibility(View.GONE);
            //非主播粉丝数隐藏
            binding.layoutUserData.tvFansNum.setVisibility(View.GONE);
            binding.layoutUserData.rlFans.setVisibility(View.GONE);
        }


    }


    /**
     * Pull-to-refresh reloads only the server figures; the refresh indicator is stopped in the
     * subscriber's finish.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadUserCoinInfo();
    }

    /**
     * verticalOffset is zero or negative, so alpha runs from 0 when the app bar is expanded to 1
     * when it is fully collapsed.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        float alpha_floatact = 1 - alpha;
        // The avatar scales with the remaining 1 - alpha down to half size and then hides. For
        // example, an offset of -60 with a scroll range of 200 gives alpha 0.3, so the avatar is
        // drawn at 0.7 scale; an offset of -120 leaves 0.4, so it is hidden.
        if (alpha_floatact >= 0.5) {
            if (binding.ivHeader != null) {
                binding.ivHeader.setVisibility(View.VISIBLE);
                binding.ivHeader.setScaleX(alpha_floatact);
                binding.ivHeader.setScaleY(alpha_floatact);
            }
        } else {
            if (binding.ivHeader != null) {
                binding.ivHeader.setVisibility(View.INVISIBLE);
            }
        }
        if (binding.collapsedHeader != null) {
            // The small collapsed header appears only at exact full collapse, when the offset
            // equals the whole scroll range; any partial collapse hides it.
            if (1.0f == alpha) {
                binding.collapsedHeader.setVisibility(View.VISIBLE);
            } else {
                binding.collapsedHeader.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void openWebPage(String url, View clickView) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        startActivity(intent);
    }

    /**
     * Hands the ad's jump protocol to the router, then records a route event for the personal-page
     * ad.
     */
    private void onAdClick(AdConfig adConfig, View clickView) {
        router.handleCommand(adConfig.jumpProtocol);
        ReportLogger.logRouteEvent("我的页_广告");
    }

    /**
     * Reads every stored ad config and uses the first one whose displayPosition equals the
     * personal-page key. With no configs or no match, the ad row is not made visible here.
     */
    private void showAdBanner() {
        List<AdConfig> configs = LitePal.findAll(AdConfig.class);
        if (configs == null || configs.isEmpty()) {
            return;
        }

        AdConfig bannerConfig = null;
        for (AdConfig adConfig : configs) {
            if ("我的-广告".equals(adConfig.displayPosition)) {
                bannerConfig = adConfig;
                break;
            }
        }

        if (bannerConfig != null) {
            GlideImageLoader.INSTANCE.loadImage(context, bannerConfig.showpic, binding.ivAd, R.drawable.img_loading_live);
            // Copied to a final local so the lambda can capture it, since bannerConfig is
            // reassigned inside the loop.
            AdConfig finalBannerConfig = bannerConfig;
            binding.ivAd.setOnClickListener((clickView) -> {
                onAdClick(finalBannerConfig, clickView);
            });
            ViewUtil.visible(binding.rlAd);
        }
    }

    /**
     * Redraws the header from the cached user at once, then requests fresh figures; a successful
     * response redraws the header again.
     */
    private void refreshAll() {
        updateUserInfo();
        loadUserCoinInfo();
    }

    /**
     * Requests the coin info with the base parameters, passing this fragment to ApiClient along
     * with the subscriber.
     */
    public void loadUserCoinInfo() {
        //加载用户获取用户金币信息
        if (userCoinCallback != null) {
            userCoinCallback.dispose();
        }
        if (userCoinCallback == null) {
            userCoinCallback = new RxSubscriber<UserCoinInfo>(context) {
                @Override
                public void finish() {
                    super.finish();
                    binding.refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(UserCoinInfo userCoinInfo) {
                    if (userCoinInfo != null) {
                        if (userCoinInfo.userInfo != null) {
                            // The server's user fields are saved into the cached user first, so
                            // updateUserInfo redraws from the fresh data.
                            UserUtils.updateFromSimpleInfo(userCoinInfo.userInfo);
                            updateUserInfo();
                        }
                        if (userCoinInfo.bindInfo != null) {
                            // The bind-phone gift text and its click action are offered only when
                            // both bindPhone and showBind equal zero. Otherwise, and also when
                            // bindInfo is missing, the right text is cleared and its view
                            // disabled.
                            if (StringExtKt.isEqualsZero(userCoinInfo.bindInfo.bindPhone) && StringExtKt.isEqualsZero(userCoinInfo.bindInfo.showBind)) {
                                binding.sbMyGift.setRightText(R.string.text_bind_phone_gift);
                                binding.sbMyGift.getRightView().setOnClickListener((clickView) -> {
                                    onBindPhoneClick(clickView);
                                });
                            } else {
                                binding.sbMyGift.setRightText("");
                                binding.sbMyGift.getRightView().setEnabled(false);
                            }

                        } else {
                            binding.sbMyGift.setRightText("");
                            binding.sbMyGift.getRightView().setEnabled(false);
                        }
                        if (userCoinInfo.fortune != null) {
                            // The same coin count feeds both the user and the lecturer layouts;
                            // peas are shown with two decimals, so 3.5 appears as 3.50.
                            binding.tvUserCoin.setText(String.valueOf(userCoinInfo.fortune.coins));
                            binding.tvLecturerCoin.setText(String.valueOf(userCoinInfo.fortune.coins));
                            binding.tvPeas.setText(new DecimalFormat("0.00").format(userCoinInfo.fortune.peas));
                        }

                        if (userCoinInfo.attention != null) {
                            binding.layoutUserData.tvAttentionNum.setText(NumberUtil.parseCountNumber(userCoinInfo.attention.follow));
                            // Fans are shown only for a cached user whose role equals one, the
                            // same rule updateUserInfo applies.
                            NewUserInfo currentUser = UserUtils.getUserInfo();
                            if (currentUser != null && StringExtKt.isEqualsOne(currentUser.userRole)) {
                                binding.layoutUserData.tvFansNum.setVisibility(View.VISIBLE);
                                binding.layoutUserData.tvFansNum.setText(NumberUtil.parseCountNumber(userCoinInfo.attention.fans));
                            } else {
                                binding.layoutUserData.tvFansNum.setVisibility(View.GONE);
                            }
                        }
                        // Subscriptions are the sum of the audio and video counts, so 2 and 3 are
                        // shown as 5; this line runs even when attention is missing.
                        binding.layoutUserData.tvSubscriptionNum.setText(String.valueOf(userCoinInfo.subaudio + userCoinInfo.subvideo));
                    }
                }

                private void onBindPhoneClick(View clickView) {
                    BindPhoneActivity.start(context, 0);
                }
            };
        }
        ApiClient.loadUserCoinInfo(RequestParams.getBaseParams(), userCoinCallback, this);
    }

    @Override
    public void initialize() {
        super.initialize();
        loadUserCoinInfo();
    }


    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        router = new WebCmdParser();
        router.setActions(new NavActionHandler(getHostActivity()));

        showAdBanner();
        // The open-account row is made visible only when the stored URL passes isWebUrl and the
        // stored description is not empty; the description becomes its right-hand text.
        String openAccountUrl = PreferenceHelper.getDefault().getStringOrEmpty("open_account_url");
        String openAccountDesc = PreferenceHelper.getDefault().getStringOrEmpty("open_account_url_desc");
        if (StringExtKt.isWebUrl(openAccountUrl) && StringExtKt.isNotNullOrEmpty(openAccountDesc)) {
            ViewUtil.visible(binding.sbOpenAccount);
            binding.sbOpenAccount.setRightText(openAccountDesc);
            binding.sbOpenAccount.setOnClickListener((view) -> {
                openWebPage(openAccountUrl, view);
            });
        }
        // These views all share onClick, which tells them apart by id.
        binding.rlAd.setOnClickListener(this);
        binding.layoutUserData.tvAttentionNum.setOnClickListener(this);
        binding.layoutUserData.rlSubscription.setOnClickListener(this);
        binding.layoutUserData.rlAttention.setOnClickListener(this);
        binding.layoutUserData.rlFans.setOnClickListener(this);
        binding.layoutUserData.tvSubscriptionNum.setOnClickListener(this);
        binding.tvLecturerRecharge.setOnClickListener(this);
        binding.tvUserRecharge.setOnClickListener(this);
        binding.sbCollection.setOnClickListener(this);
        binding.sbMessageCenter.setOnClickListener(this);
        binding.sbFeedback.setOnClickListener(this);
        binding.sbContactUs.setOnClickListener(this);
        binding.sbSystemSetting.setOnClickListener(this);
        binding.clHeader.setOnClickListener(this);
        binding.sbOrder.setOnClickListener(this);
        binding.sbMyGift.setOnClickListener(this);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        refreshAll();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onClick(View clickView) {
        super.onClick(clickView);
        int id = clickView.getId();
        if (id == R.id.rl_attention || id == R.id.tv_attention_num) {
            MyAttentionActivity.start(context);
            ReportLogger.logRouteEvent("我的-我的关注");
        } else if ((id == R.id.rl_subscription) || (id == R.id.tv_subscription_num)) {
            MySubscriptionActivity.start(context);
            ReportLogger.logRouteEvent("我的-我的订阅");

        } else if (id == R.id.tv_lecturer_recharge || id == R.id.tv_user_recharge) {
            RechargeOrderActivity.start(context);
            ReportLogger.logRouteEvent("我的-充值");
        } else if (id == R.id.sb_collection) {
            MyCollectionActivity.start(context);
            ReportLogger.logRouteEvent("我的-我的收藏");
        } else if (id == R.id.sb_message_center) {
            MyMessageActivity.start(context);
        } else if (id == R.id.sb_feedback) {
            SuggestionsActivity.start(context);
        } else if (id == R.id.sb_contact_us) {
            ContactUsActivity.start(context);
        } else if (id == R.id.sb_system_setting) {
            SettingActivity.start(context);
        } else if (id == R.id.cl_header) {
            // The header opens the lecturer home page for a cached user whose role equals one, and
            // the user info screen otherwise, including when no user is cached.
            NewUserInfo headerUser = UserUtils.getUserInfo();
            if (headerUser != null && StringExtKt.isEqualsOne(headerUser.userRole)) {
                LecturerHomeActivity.launchByGgid(context, UserUtils.getUid(), 0);
            } else {
                UserInfoActivity.start(context);
            }
        } else if (id == R.id.sb_order) {
            MyOrderActivity.start(context);
            ReportLogger.logRouteEvent("我的-我的订单");
        } else if (id == R.id.sb_my_gift) {
            MyGiftActivity.start(context);
            ReportLogger.logRouteEvent("我的-我的礼包");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // Codes 3 and 1 carry a message count in value: a count above zero shows the
        // message-center dot, and zero or less hides it. Other codes are left to the base handler.
        if (event.code == 3 || event.code == 1) {
            int MsgSize = (int) event.value;
            if (MsgSize > 0) {
                binding.sbMessageCenter.setPointVisible(true);
            } else {
                binding.sbMessageCenter.setPointVisible(false);
            }
        }
    }

}
