/*
 * Builds the circles screen. One request in loadData fetches the joined circles, the popular
 * circles, the new circles and a fan list. These are flattened into one MultiItemEntity list for
 * CirclesAdapter, while the fan list feeds a three-page pager under a line indicator. After the
 * first non-null load sets needRefresh, onResume and onUserVisible re-fetch only the joined
 * circles and patch the second row in place. Both paths tell MainActivity's tab bar whether any
 * joined circle has state 1. Tapping a ranked circle opens its detail screen, and tapping a
 * section title shows a rank guide that closes itself after five seconds.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CirclesAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.CircleEmpty;
import com.eldanex.finance.bean.CirclesFragmentBean;
import com.eldanex.finance.bean.MyJoinCircleBean;
import com.eldanex.finance.bean.MyJoinCircleHorizontalListBean;
import com.eldanex.finance.bean.TabBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.databinding.FragmentCirclesBinding;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.ui.activity.MainActivity;
import com.eldanex.finance.ui.dialog.CircleGuideDialog;
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView;
import com.eldanex.lib_base.log.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Functional description:圈子fragment
 */
public class CirclesFragment extends FinanceBaseFragment<FragmentCirclesBinding> implements OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Rows in display order. After each successful load, position 0 is the joined-circles title
     * and position 1 is either the horizontal joined list or a CircleEmpty placeholder, and
     * loadMyCircles relies on that slot.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private CirclesAdapter adapter;

    /**
     * Created on the first rank-guide tap and reused afterwards; guideImage is the image inside it
     * whose drawable changes per section.
     */
    private PopupWindow popupWindow;
    private ImageView guideImage;

    @Override
    protected void initView() {
        super.initView();
        // The loading view is given loadData as its handler, so it can start the request itself as
        // well as the call at the end of this method.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.titleLayout.setRightLayoutClickListener(this::showMoreDialog);

        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setNestedScrollingEnabled(true);
        //Item局部刷新导致闪动
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Starts with no rows; they arrive through setList in loadData. Only tv_title is
        // registered for child clicks, which is the id onItemChildClick checks.
        adapter = new CirclesAdapter(context, null);
        adapter.addChildClickViewIds(R.id.tv_title);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);

        //数据加载
        binding.loadingView.d();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Always asks for the first page of 20, so a pull-to-refresh replaces the whole list
        // instead of appending to it.
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        ApiClient.loadCirclesFragment(params, new RxSubscriber<CirclesFragmentBean>(context) {
            @Override
            public void finish() {
                super.finish();
                // This code sets needRefresh only after the first non-null result, so before that
                // the refresh layout is left alone when a request ends.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Once content has been shown, a failed refresh keeps the current rows; only a
                // failed first load clears the list and switches the loading view.
                if (!needRefresh) {
                    //空视图
                    adapter.setList(null);
                    binding.loadingView.f();
                }
            }

            @Override
            public void onSuccess(CirclesFragmentBean data) {
                if (data != null) {
                    //更新主界面圈子tab显示状态
                    updateMainTabState(data.myCircles);

                    // The same list object is cleared and refilled rather than replaced.
                    if (items != null) {
                        items.clear();
                    } else {
                        items = new ArrayList<>();
                    }

                    // Rows 0 and 1 are added on every success, which keeps the joined-circle slot
                    // at index 1.
                    items.add(new TitleBean(getString(R.string.text_title_15)));
                    if (CollectionExtKt.isNotNullOrEmpty(data.myCircles)) {
                        items.add(new MyJoinCircleHorizontalListBean(data.myCircles));
                    } else {
                        items.add(new CircleEmpty());
                    }
                    //热门圈子
                    if (CollectionExtKt.isNotNullOrEmpty(data.popular)) {
                        items.add(new TitleBean(getString(R.string.text_title_18), 98));
                        // Only the first three entries get the ranked view types 92, 93 and 94,
                        // and the loop stops at index 3. With five popular circles, indexes 3 and
                        // 4 keep the viewType they arrived with, which matters because onItemClick
                        // only opens types 92 to 97.
                        for (int i = 0; i < data.popular.size(); i++) {
                            if (i == 0) {
                                data.popular.get(i).viewType = 92;
                            } else if (i == 1) {
                                data.popular.get(i).viewType = 93;
                            } else if (i == 2) {
                                data.popular.get(i).viewType = 94;
                            } else {
                                break;
                            }
                        }
                        items.addAll(data.popular);
                    }
                    //新晋圈子
                    if (CollectionExtKt.isNotNullOrEmpty(data.newPopular)) {
                        // The new-circles header gets 99 where the popular one gets 98, and
                        // onItemChildClick picks the guide image by these values.
                        items.add(new TitleBean(getString(R.string.text_title_19), 99));
                        // Same ranking as above, with 95, 96 and 97 for the first three new
                        // circles.
                        for (int i = 0; i < data.newPopular.size(); i++) {
                            if (i == 0) {
                                data.newPopular.get(i).viewType = 95;
                            } else if (i == 1) {
                                data.newPopular.get(i).viewType = 96;
                            } else if (i == 2) {
                                data.newPopular.get(i).viewType = 97;
                            } else {
                                break;
                            }
                        }
                        items.addAll(data.newPopular);
                    }
                    // pager
                    setupPager(data.fans);
                    // Runs on the first success only: it marks later loads as refreshes and
                    // switches the loading and refresh views once.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.g();
                        binding.refreshLayout.E(true);
                    }
                    // Handed over after all rows are built, so the adapter receives the final
                    // order in one call.
                    adapter.setList(items);
                } else {
                    // A null response after content exists changes nothing; on the first load it
                    // clears the list and switches the loading view.
                    if (!needRefresh) {
                        //空视图
                        adapter.setList(null);
                        binding.loadingView.h(true);
                    }
                }
            }
        }, this);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        //关闭懒加载
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the full request. needRefresh is already true by then, so an
        // error keeps the old rows.
        loadData();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Skipped until the first full load. onResume applies the same check, so either path can
        // refresh the joined circles.
        if (needRefresh) {
            loadMyCircles();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadMyCircles();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_title) {
            // Reads the type from the fragment's own adapter rather than the parameter. 98 marks
            // the popular section title and 99 the new section title, and each gets its own guide
            // image.
            int viewType = this.adapter.getItemViewType(position);
            //热门圈子
            if (viewType == 98) {
                showRankGuide(view, R.drawable.img_circle_rank_guide_01);
            } else if (viewType == 99) {
                showRankGuide(view, R.drawable.img_circle_rank_guide_02);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only ranked rows (92 to 97, the first three of each section) open a detail screen. Those
        // rows were CircleBean objects when added, hence the cast. Titles, the joined row, the
        // placeholder and any other type are ignored.
        int viewType = adapter.getItemViewType(position);
        Object bean = adapter.getData().get(position);
        switch (viewType) {
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
                CircleBean popularBean = (CircleBean) bean;
                CircleDetailActivity.start(context, popularBean.id);
                break;
        }
    }

    /**
     * Refreshes just the joined-circle row without rebuilding the rest of the list. Nothing
     * happens while the adapter has no rows, so a result that arrives before the first full load
     * is dropped, including its tab bar update.
     */
    private void loadMyCircles() {
        HashMap<String, Object> params = RequestParams.create();
        ApiClient.loadMyJoinCircleList(params, new RxSubscriber<List<MyJoinCircleBean>>(context) {
            @Override
            public void onSuccess(List<MyJoinCircleBean> data) {
                if (CollectionExtKt.isNotNullOrEmpty(adapter.getData())) {
                    //更新item
                    boolean contains = false;
                    // Finds the first row of type 83, casts it to MyJoinCircleHorizontalListBean,
                    // gives it the new list and redraws only that position.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MultiItemEntity bean = adapter.getData().get(i);
                        if (bean.getItemType() == 83) {
                            //进行状态刷新
                            MyJoinCircleHorizontalListBean beanList = (MyJoinCircleHorizontalListBean) bean;
                            beanList.setList(data);
                            adapter.notifyItemChanged(i);
                            contains = true;
                            break;
                        }
                    }
                    // Position 1 is swapped between the list and the placeholder. For example, if
                    // row 1 was CircleEmpty and the user has just joined a circle, no type 83 row
                    // is found, so the non-empty result replaces index 1 with a new horizontal
                    // list. The reverse happens when the result comes back empty. Failures from
                    // setData are only logged.
                    try {
                        if (contains) {
                            if (CollectionExtKt.isNullOrEmpty(data)) {
                                //数据为空,增加空数据
                                adapter.setData(1, new CircleEmpty());
                            }
                        } else {
                            if (CollectionExtKt.isNotNullOrEmpty(data)) {
                                //如果没有找到,删除空数据
                                adapter.setData(1, new MyJoinCircleHorizontalListBean(data));
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.printThrowable(e);
                    }

                    //更新主界面底部tab
                    updateMainTabState(data);
                }
            }
        }, this);

    }

    /**
     * 更新tab底部状态
     *
     * @param data
     */
    private void updateMainTabState(List<MyJoinCircleBean> data) {
        // The tab is visible when at least one joined circle has state 1. A null or empty list, or
        // one where no state is 1, hides it. Only a MainActivity host is updated.
        boolean hasVisibleCircles = false;
        if (CollectionExtKt.isNotNullOrEmpty(data)) {
            for (MyJoinCircleBean bean : data) {
                if (bean.state == 1) {
                    hasVisibleCircles = true;
                    break;
                }
            }
        }
        Activity activity = getHostActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTabBarVisible(hasVisibleCircles);
        }
    }


    private void showMoreDialog(View view) {
        CircleGuideDialog dialog = new CircleGuideDialog(context);
        dialog.show();
    }

    private void setupPager(List<CircleBean> circles) {
        // The navigator and the pager adapter read the same tabs list, so titles and pages line up
        // by index.
        setupNavigator(tabs);
        binding.viewPager.setAdapter(new CirclesPagerAdapter(getChildFragmentManager(), circles));
        binding.viewPager.setCurrentItem(0);
        // With three tabs the limit is 3, so no page is destroyed while swiping.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
    }

    /**
     * Three fixed tabs with ids 0, 1 and 2; each id is passed to the CircleItemFragment for that
     * page.
     */
    private final List<TabBean> tabs = new ArrayList<TabBean>() {
        {
            add(new TabBean(0, ""));
            add(new TabBean(1, ""));
            add(new TabBean(2, ""));
        }
    };

    //顶部tab
    private void setupNavigator(List<TabBean> tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //adjust模式
        commonNavigator.setAdjustMode(tabs.size() <= 4);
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
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).name);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_black));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_black));
                simplePagerTitleView.setMinScale(0.78f);
                //点击事件
                simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                return simplePagerTitleView;
            }

        });
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * tab 点击事件
     */
    private void onTabClick(int index, View view) {
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * Each page is a CircleItemFragment for one tab id. Only page 0 receives the fan circles from
     * the full response; the others are created from the id alone. Returning POSITION_NONE makes
     * the pager drop and recreate its pages whenever the adapter reports a data change.
     */
    private class CirclesPagerAdapter extends FragmentStatePagerAdapter {

        private final List<CircleBean> circles;

        public CirclesPagerAdapter(FragmentManager fm, List<CircleBean> circles) {
            super(fm);
            this.circles = circles;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // 第一个继承数据
            return position == 0 ? CircleItemFragment.newInstanceWithCircles(tabs.get(position).id, circles) : CircleItemFragment.newInstance(tabs.get(position).id);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).name;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * 圈子排名指南 popWindow
     */
    private void showRankGuide(View view, @DrawableRes int guideDrawableRes) {
        // The popup is built once and reused. Each call only swaps the image, so tapping the other
        // section title shows the other guide in the same window.
        final int showDuration = 5000;
        if (popupWindow == null) {
            View contentView = View.inflate(context, R.layout.pop_circle_rank, null);
            guideImage = contentView.findViewById(R.id.iv_rank_guide);
            popupWindow = new PopupWindow();
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(contentView);
        }
        guideImage.setImageResource(guideDrawableRes);
        // The content is measured before showing. The y offset pulls the popup up from the
        // anchor's bottom: a title 60px tall with dp_15 at 45px gives -15, so the popup starts
        // 15px above the title's bottom edge, shifted 10px along x and aligned to the anchor's
        // end.
        ViewUtil.measureView(popupWindow.getContentView());
        int windowHeight = -view.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.dp_15);
        PopupWindowCompat.showAsDropDown(popupWindow, view, 10, windowHeight, Gravity.END);
        //5s 后自动消失
        guideImage.postDelayed(this::dismissPopup, showDuration);
    }

    /**
     * Does nothing if the popup was never built or is already closed, so late or repeated timers
     * have no effect.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
