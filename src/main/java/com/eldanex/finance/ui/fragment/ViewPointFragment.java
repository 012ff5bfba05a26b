/*
 * Shows a tabbed pager of view-point categories. loadData requests the category list with pageSize
 * 10, and on a non-empty result setupPages builds a pager with one ViewPointItemFragment page per
 * entry, titled by classify_name and linked to the tab layout. The outer class and the inner
 * adapter share the fragments list: the adapter constructor fills it, and instantiateItem
 * overwrites each slot with the instance the pager attaches, so refreshData can forward to the
 * visible page. An event with code 1 selects the first tab whose name contains "VIP"; if it
 * arrives before the pages exist, its boolean data waits in vipPending until setupPages runs.
 */
package com.eldanex.finance.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.ViewPointBean;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 观点页面
 */

public class ViewPointFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.information_tableLayout)
    TabLayout            mInformationTableLayout;
    @BindView(R.id.information_viewpager)
    ViewPager            mInformationViewpager;
    @BindView(R.id.error_layout)
    LinearLayout         error_layout;
    @BindView(R.id.loading_layout)
    LinearLayout         loading_layout;
    /**
     * Category entries from the last non-empty response. onPageSelected and handleEvent index into
     * it by page position, so it must stay aligned with the adapter's list.
     */
    private   List<ViewPointBean.ViewPointBeanEntry> entries;
    private   ViewPointPagerAdapter                  pagerAdapter;
    /**
     * Shared with ViewPointPagerAdapter and empty until the first successful load; refreshData
     * uses that emptiness to choose between reloading the categories and refreshing one page.
     */
    private   List<BaseFragment>                     fragments = new ArrayList<>();
    /**
     * Set only at the end of setupPages; until then a VIP event can only be recorded in
     * vipPending.
     */
    private   boolean                                pagesReady;
    /**
     * Boolean carried by a code-1 event that arrived before the pages existed; setupPages consumes
     * it and clears it.
     */
    private   boolean                                vipPending;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_point;
    }

    @OnClick({R.id.rl_error})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_error:
                // Retry from the error view: show loading, hide the error, and request the
                // categories again.
                loading_layout.setVisibility(View.VISIBLE);
                error_layout.setVisibility(View.GONE);
                loadData();
                break;
            default:
                break;

        }
    }

    @Override
    protected void loadData() {

        loading_layout.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageSize", 10);

        ApiClient.getViewPointClassify(params, new JsonCallback<ViewPointBean>(context) {
            @Override
            public void onSuccess(ViewPointBean viewPointBean) {
                AnalyticsHelper.onEvent(context, "观点_最新");
                // A null response, a null list and an empty list all fall to the error layout, the
                // same as a network error.
                if (viewPointBean != null && viewPointBean.list != null && viewPointBean.list.size() > 0) {
                    loading_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.GONE);
                    entries = viewPointBean.list;
                    setupPages(viewPointBean.list);
                } else {
                    loading_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading_layout.setVisibility(View.GONE);
                error_layout.setVisibility(View.VISIBLE);
            }
        }, this);

    }

    private void setupPages(List<ViewPointBean.ViewPointBeanEntry> list) {
        pagerAdapter = new ViewPointPagerAdapter(getChildFragmentManager(), list);
        mInformationViewpager.setAdapter(pagerAdapter);
        mInformationViewpager.addOnPageChangeListener(this);
        mInformationTableLayout.setupWithViewPager(mInformationViewpager);
        // A limit equal to the page count keeps every category page alive off-screen, so switching
        // tabs does not tear down a page's loaded list.
        mInformationViewpager.setOffscreenPageLimit(list.size());
        // The default tab is the first entry whose selected value passes StringUtils.isOne, else
        // 0. For example, selected values "0", "1", "1" give index 1.
        int defaultSel = 0;
        for (int i = 0; i < list.size(); ++i) {
            if (StringUtils.isOne(list.get(i).selected)) {
                defaultSel = i;
                break;
            }
        }
        // A pending VIP request overrides that default with the first entry whose classify_name
        // contains "VIP". If none matches, the default stays. The flag is cleared either way, so
        // it applies to one load only.
        if (vipPending && mInformationViewpager != null) {
            vipPending = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).classify_name.contains("VIP")) {
                    defaultSel = i;
                    break;
                }
            }
        }
        mInformationViewpager.setCurrentItem(defaultSel);
        pagesReady = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (entries != null && entries.size() > 0) {
            // position indexes entries directly, which is valid because the adapter was built from
            // the same list.
            AnalyticsHelper.onEvent(getActivity(), "观点_" + entries.get(position).classify_name);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    protected void handleEvent(EventMessage event) {
        super.handleEvent(event);
        // Code 1 means jump to the VIP tab. Once the pages exist, the first VIP-named entry is
        // selected, and with no match the current page stays. Before that, event.data must be a
        // Boolean for the cast and unboxing to succeed.
        if (event.code == 1) {
            if (pagesReady) {
                int vipId = -1;
                if (entries != null && entries.size() > 0) {
                    for (int i = 0; i < entries.size(); i++) {
                        if (entries.get(i).classify_name.contains("VIP")) {
                            vipId = i;
                            break;
                        }
                    }
                }
                if (mInformationViewpager != null && vipId != -1) {
                    mInformationViewpager.setCurrentItem(vipId);
                }
            } else {
                vipPending = (boolean) event.data;
            }
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // A non-empty fragments list means the pages were built, so only the page at the pager's
        // current index is refreshed. Otherwise the categories never loaded and are requested
        // again.
        if(fragments != null && fragments.size()>0){
            int index = mInformationViewpager.getCurrentItem();
            fragments.get(index).refreshData();
        }else {
            loadData();
        }
    }

    /**
     * Pages are the fragments built in the constructor; getItem returns those instances, index for
     * index with entries, and instances the pager restores replace them as each page is instantiated.
     */
    private class ViewPointPagerAdapter extends FragmentPagerAdapter {

        List<ViewPointBean.ViewPointBeanEntry> entries;

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public ViewPointPagerAdapter(FragmentManager fm, List<ViewPointBean.ViewPointBeanEntry> entries) {
            super(fm);
            this.entries = entries;
            // Clearing before refilling keeps index i of fragments matched to entries.get(i) when
            // setupPages runs again after a reload.
            fragments.clear();
            for (int i = 0; i < entries.size(); i++) {
                fragments.add(ViewPointItemFragment.newInstance(entries.get(i).classify_type, entries.get(i).classify_name));
            }
        }


        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the FragmentManager already holds for
            // this position, or calls getItem if there is none. Storing the result keeps fragments
            // pointing at the attached instance, which is the one refreshData must reach.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return entries.get(position).classify_name;
        }
    }

}
