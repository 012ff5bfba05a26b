/*
 * Shows the user's welfare items as two fragment pages whose tab titles carry counts fetched from
 * the server, and shares a fixed promotional link to WeChat through ShareHelper. initView shows
 * the loading state and hooks retry to initData. initData's success callback fills titles and only
 * then builds the pager, because the adapter's getCount and getPageTitle read titles, which is
 * null before the first response. An empty response shows the empty state, and an error shows the
 * error view with retry.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.MyWelfareBean;
import com.eldanex.finance.common.ShareHelper;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.stats.EventTracker;
import com.eldanex.finance.ui.fragment.EnvelopeFragment;
import com.eldanex.finance.ui.fragment.UnenvelopeFragment;
import com.eldanex.finance.widget.AppLoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

public class MyWelfareActivity extends BaseActivity {
    @BindView(R.id.tab_welfare)
    SlidingTabLayout mTabWelfare;
    @BindView(R.id.vp_welfare)
    ViewPager mVpWelfare;
    @BindView(R.id.apploading_welfare)
    AppLoadingView mAppLoadingView;
    /**
     * Stays null until a non-null response arrives. It then holds two entries, one per fragment,
     * each with a count embedded.
     */
    private String[] titles;
    private WelfarePagerAdapter pagerAdapter;
    /**
     * Fragment order must match titles: the first title shows noRecieve and pairs with the first
     * fragment.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>() {{
        add(new UnenvelopeFragment());
        add(new EnvelopeFragment());
    }};
    private ShareHelper shareHelper;
    private String shareTitle = "下载星河理财APP领取新手大礼包！赢随机元宝红包";
    private String shareContent = "全民分享季-星河元宝领不停";
    private String shareUrl = "http://hd.example/share/m/index.html";

    @Override
    protected boolean supportsPush() {
        return true;
    }

    @Override
    protected boolean shouldHandleShare() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的福利");
        mAppLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                // Retrying reruns the whole request, which on success builds a fresh adapter.
                initData();
            }
        });
        mAppLoadingView.showLoading();
        EventTracker.trackEvent(activity, "我的_我的福利_未领取页面");

    }

    @Override
    protected void initData() {
        super.initData();
        ApiClient.requestWelfare(RequestParams.create(), new JsonCallback<MyWelfareBean>(true, this) {
            @Override
            public void onSuccess(MyWelfareBean myWelfareBean) {
                if (myWelfareBean != null) {
                    mAppLoadingView.showContent();
                    // Example: with noRecieve 3 and alreadyRecieve 5, the first tab reads its
                    // label followed by " (3) " and the second its label followed by " (5) ".
                    titles = new String[]{" 未领取 (" + myWelfareBean.noRecieve + ") ", " 已领取 (" + myWelfareBean.alreadyRecieve + ") "};
                    initViewPager();
                } else {
                    mAppLoadingView.showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mAppLoadingView.showError();
            }
        }, this);
    }

    private void initViewPager() {
        pagerAdapter = new WelfarePagerAdapter(getSupportFragmentManager());
        mVpWelfare.setAdapter(pagerAdapter);
        mTabWelfare.setViewPager(mVpWelfare, titles);
        // The listener is added after setCurrentItem, so opening on page 0 records no event here.
        // initView has already recorded the first page's event.
        mVpWelfare.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments attached.
        mVpWelfare.setOffscreenPageLimit(2);
        mVpWelfare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 is treated as the second page.
                if (i == 0) {
                    EventTracker.trackEvent(activity, "我的_我的福利_未领取页面");
                } else {
                    EventTracker.trackEvent(activity, "我的_我的福利_已领取页面");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyWelfareActivity.class));
    }

    private class WelfarePagerAdapter extends FragmentPagerAdapter {
        public WelfarePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public SlidingTabLayout bindBackButton() {
        return mTabWelfare;
    }

    public void share() {
        if (shareHelper == null) {
            // Created on the first share and reused on later calls.
            shareHelper = new ShareHelper(activity, 6);
        }
        UMImage image = new UMImage(activity, R.drawable.ico_share_logo2);
        // The local shareContent shadows the field of the same name, so this.shareContent is
        // needed to pass the description text.
        ShareHelper.ShareContent shareContent = new ShareHelper.ShareContent(this.shareUrl, shareTitle, this.shareContent, image);
        shareHelper.setContent(shareContent);
        shareHelper.setShareImage(shareContent);
        // The image is replaced after setShareImage and before setUrlContent, so the object passed
        // to setUrlContent carries the second logo.
        shareContent.setImage(new UMImage(activity, R.drawable.ico_share_logo3));
        shareHelper.setUrlContent(shareContent);
        shareHelper.share(SHARE_MEDIA.WEIXIN);
    }
}
