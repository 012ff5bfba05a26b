/*
 * Loads one combined live payload, shows it as a sectioned RecyclerView list, and builds a tabbed
 * pager of room categories underneath. initView prepares the views and shows the loading state;
 * loadData runs on first display, on the loading view's retry and on pull-to-refresh. A successful
 * response rebuilds the shared items list, rebuilds the pager when category tabs exist, and hands
 * the list to the adapter. The needRefresh flag separates the first load from later refreshes, so
 * an error or null data only replaces the screen before content has been shown once. Clicking a
 * room entry opens the room and logs which section it came from, using the title stamped on it
 * during loading.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LiveAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.ClassLiveBean;
import com.eldanex.finance.bean.ClassifyLiveBean;
import com.eldanex.finance.bean.HotLecturerBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LiveBean;
import com.eldanex.finance.bean.TabBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.databinding.FragmentLiveBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 直播
 */
public class LiveFragment extends FinanceBaseFragment<FragmentLiveBinding> implements OnRefreshListener, OnItemClickListener {
    
    /**
     * Flat list of TitleBean headers, each followed by its section's entries; it is cleared and
     * refilled on every successful load and then passed to adapter.setList.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    
    private LiveAdapter adapter;
    
    /**
     * Creates one LiveItemFragment per category tab, keyed by the tab's id; only the first tab
     * receives the room list that arrived with the category payload.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        
        private final List<TabBean> tabs;
        
        private final List<LiveBean> rooms;
        
        public TabPagerAdapter(FragmentManager manager, List<TabBean> tabs, List<LiveBean> rooms) {
            super(manager);
            this.tabs = tabs;
            this.rooms = rooms;
        }
        
        @Override
        public int getCount() {
            return tabs.size();
        }
        
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The first tab reuses the rooms already delivered, so it can show without another
            // request; for tabs [A, B, C], A gets newInstanceWithRooms(A.id, rooms), while B and C
            // get newInstance and fetch their own pages.
            return position == 0 ?
                    LiveItemFragment.newInstanceWithRooms(tabs.get(position).id, rooms) :
                    LiveItemFragment.newInstance(tabs.get(position).id);
        }
        
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).name;
        }
        
        @Override
        public int getItemPosition(@NonNull Object obj) {
            // POSITION_NONE makes the ViewPager treat every existing page as gone when the data
            // set changes, so pages are recreated instead of reused.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
    
    /**
     * Builds the title strip for the pager; titles switch pages on click, and the strip follows
     * swipes once it is bound to the pager.
     */
    private void setupTabs(List<TabBean> tabs) {
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        // With four or fewer tabs, adjust mode spreads the titles across the width; with five or
        // more it stays off and the strip scrolls.
        if (tabs.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            
            @Override
            public int getCount() {
                return tabs.size();
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(6f);
                indicator.setLineWidth(UIUtil.dip2px(context, context.getResources().getDimension(R.dimen.dp_8)));
                indicator.setRoundRadius(UIUtil.dip2px(context, context.getResources().getDimension(R.dimen.dp_1)));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.color_f15353));
                return indicator;
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(tabs.get(index).name);
                pagerTitleView.setTextSize(18f);
                pagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_black));
                pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_black));
                pagerTitleView.setMinScale(0.78f);
                // A tapped title only moves the pager; the indicator line and title scaling then
                // follow through the ViewPagerHelper binding.
                pagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return pagerTitleView;
            }
            
            private void selectTab(int index, View v) {
                binding.viewPager.setCurrentItem(index);
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so it tracks swipes
        // as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
    
    /**
     * The tabs must come from the same list the adapter uses, so title index i matches page i.
     */
    private void setupPager(List<TabBean> tabs, List<LiveBean> rooms) {
        setupTabs(tabs);
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabs, rooms));
        binding.viewPager.setCurrentItem(0);
        // Keeps as many offscreen pages as there are tabs, so every tab fragment stays alive once
        // created; with 6 tabs the limit is 6.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
    }
    
    @Override
    protected void initView() {
        super.initView();
        // The loading view's retry runs the same request as the first load.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setNestedScrollingEnabled(true);
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // Turning off change animations makes rows updated by setList redraw in place without a
        // cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The adapter starts empty, and the loading state stays up until the first response
        // arrives.
        adapter = new LiveAdapter(context, null);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.loadingView.showLoading();
    }
    
    @Override
    protected void loadData() {
        super.loadData();
        // The request uses fixed values for rqtype, mstype and rqltype; all three callbacks below
        // depend on needRefresh.
        HashMap<String, Object> params = RequestParams.create();
        params.put("rqtype", 5);
        params.put("mstype", 6);
        params.put("rqltype", 1);
        ApiClient.loadClassLive(params, new RxSubscriber<ClassLiveBean>(context) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }
            
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Before the first successful load, an error clears the list and shows the error
                // state; during a refresh, the list already shown is kept.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }
            
            @Override
            public void onSuccess(ClassLiveBean data) {
                // Sections are added in a fixed order, and each only when non-empty; for 3 popular
                // rooms, no lecturer rooms and 2 lecturers, items becomes [title, r1, r2, r3,
                // title, HotLecturerBean], 6 entries.
                if (data != null) {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    List<LiveBean> rqRoom = data.rqRoom;
                    if (rqRoom != null && rqRoom.size() > 0) {
                        items.add(new TitleBean(getString(R.string.text_title_12)
                        ));
                        for (LiveBean bean : rqRoom) {
                            // Stamping each room with its section title lets onItemClick tell the
                            // two room sections apart, since the list is flat.
                            bean.ClassifyTitle = getString(R.string.text_title_12);
                        }
                        items.addAll(rqRoom);
                    }
                    List<LiveBean> lecturerRoom = data.lecturerRoom;
                    if (lecturerRoom != null && lecturerRoom.size() > 0) {
                        items.add(new TitleBean(getString(R.string.text_title_13)
                        ));
                        for (LiveBean bean : lecturerRoom) {
                            bean.ClassifyTitle = getString(R.string.text_title_13);
                        }
                        items.addAll(lecturerRoom);
                    }
                    List<LecturerInfo> popularLecturers = data.rqLecturer;
                    if (popularLecturers != null && popularLecturers.size() > 0) {
                        items.add(new TitleBean(getString(R.string.text_popular_teacher)
                        ));
                        // All popular lecturers go into one HotLecturerBean, so they occupy a
                        // single row of the list.
                        items.add(new HotLecturerBean(data.rqLecturer));
                    }
                    ClassifyLiveBean classifyLiveBean = data.roomlist;
                    if (classifyLiveBean != null) {
                        List<TabBean> tabs = classifyLiveBean.classify;
                        if (tabs != null && tabs.size() > 0) {
                            // The pager is rebuilt on every successful load with non-empty tabs,
                            // refreshes included; a null roomlist or empty tab list leaves any
                            // existing pager unchanged.
                            setupPager(data.roomlist.classify, data.roomlist.rooms);
                        }
                    }
                    // The first successful load flips needRefresh and switches to content; after
                    // that, errors and null data leave the screen as it is.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                    adapter.setList(items);
                } else {
                    // Null data on the first load clears the list and shows the empty state.
                    if (!needRefresh) {
                        adapter.setList(null);
                        binding.loadingView.showEmpty(true);
                    }
                }
            }
        }, this);
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        final int itemType = adapter.getItemViewType(position);
        final Object item = adapter.getData().get(position);
        if (itemType == 11) {
            LiveBean bean = (LiveBean) item;
            // The room is entered before logging; a room whose section title matches neither
            // header is entered without logging.
            RoomLauncher.enterRoom(context, bean.roomid);
            //点击直播项，统计直播项部来源
            if (bean.ClassifyTitle.equals(getString(R.string.text_title_12))) {
                ReportLogger.logRouteBusEvent("课堂-直播-最受欢迎-直播间", bean.roomid);
            } else if (bean.ClassifyTitle.equals(getString(R.string.text_title_13))) {
                ReportLogger.logRouteBusEvent("课堂-直播-直播精选-直播间", bean.roomid);
            }
        }
    }
}
