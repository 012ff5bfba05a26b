/*
 * Runs the home search screen: a chip list of hot and recent searches, and a six-tab pager of
 * result pages. initData reads up to ten of the newest stored history records from LitePal before
 * it starts the hot-search request. That request's callback merges hot entries, then history, into
 * the shared allItems list that the adapter shows. Submitting from the keyboard or tapping a chip
 * hides the list and shows the result container. The public keyword holds the last trimmed input,
 * and resetRefresh reads it to decide whether to search again.
 */
package com.eldanex.finance.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.SearchAdapter;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.bean.HomeHistoryBean;
import com.eldanex.finance.bean.HomeRecommendBean;
import com.eldanex.finance.bean.RecommendBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.ui.dialog.CommonDialog;
import com.eldanex.finance.ui.fragment.SearchFragment;
import com.eldanex.finance.utils.KeyboardUtil;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 首页搜索Activity
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_container)
    LinearLayout mLlSearch;
    @BindView(R.id.tab)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.rv)
    RecyclerView mRvSearch;
    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;

    /**
     * The adapter is built on this same list and gets it again through setNewData. Only the
     * hot-search callbacks fill it, with hot entries first and history after, so the history
     * heading always sits below the hot one.
     */
    private List<MultiItemEntity> allItems = new ArrayList<>();//历史和热门记录的集合
    /**
     * Holds a TitleBean heading followed by the history records, so removing this list from
     * allItems also removes the heading.
     */
    private List<MultiItemEntity> historyItems = new ArrayList<>();//历史记录集合
    private List<MultiItemEntity> hotItems = new ArrayList<>();//热门搜索记录集合
    private SearchPagerAdapter pagerAdapter;//viewpager的adapter
    private SearchAdapter searchAdapter;
    /**
     * Index into tabTitles; 0 opens the pager on the first tab.
     */
    private int currentPage = 0;
    /**
     * Each string is both a tab label and the "type" argument of that page's fragment, and the
     * array length sets the page count, here six.
     */
    private String[] tabTitles = {"全部", "直播", "视频", "音频", "观点", "牛人"};
    /**
     * Set on every doSearch call, even when the input turns out empty, so an empty value means no
     * real search has run.
     */
    public String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(currentPage);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setJustifyContent(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setAlignItems(4);
        mRvSearch.setLayoutManager(flexboxLayoutManager);
        // The adapter is given allItems itself, so later additions or removals on that list are
        // the adapter's data.
        searchAdapter = new SearchAdapter(allItems, this);
        mRvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);
        // Focusing the box lets the user type at once, and the listener turns the keyboard's
        // search key into doSearch.
        mEtSearch.requestFocus();
        mEtSearch.setOnEditorActionListener(this);
        // The loading view stays up until the hot-search callback receives data or fails.
        mLoadingView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // History must be loaded before the hot-search answer arrives, because both callbacks copy
        // historyItems into allItems.
        bindBackButton();
    }

    /**
     * 获取数据
     */
    private void bindBackButton() {
        //加载历史记录
        loadHistory();
        //加载热门搜索
        loadHotSearch();
    }

    /**
     * 加载历史搜索内容
     */
    private void loadHistory() {
        // Emptying first keeps a repeated load from stacking old records on top of new ones.
        if (historyItems.size() > 0) {
            historyItems.clear();
        }
        //查询数据库中的历史搜索记录
        List<HomeHistoryBean> result = LitePal.findAll(HomeHistoryBean.class);
        //逆向输出（最新搜索的记录要在最前面）
        Collections.reverse(result);
        //获取历史搜索记录
        if (result != null && result.size() > 0) {
            // The heading is added only when at least one record exists, so an empty table shows
            // no history section.
            historyItems.add(new TitleBean("历史搜索"));
            // For example, 15 stored records are reversed so the newest comes first, and
            // subList(0, 10) keeps the newest ten, giving eleven items with the heading.
            if (result.size() > 10) {
                historyItems.addAll(result.subList(0, 10));//取最新10条记录
            } else {
                historyItems.addAll(result);
            }
        }
    }

    /**
     * 加载热门搜索内容
     */
    private void loadHotSearch() {
        // The two card ids are fixed strings sent as they stand to requestHomeRecommend.
        List<String> cardIds = new ArrayList<>();
        cardIds.add("28|83|null");
        cardIds.add("5|14|null");
        ApiClient.requestHomeRecommend(cardIds, new JsonCallback<HomeRecommendBean>(true, this) {
            @Override
            public void onSuccess(HomeRecommendBean data) {
                // Only a non-null answer rebuilds the lists and the view.
                if (data != null) {
                    if (hotItems.size() > 0) {
                        hotItems.clear();
                    }
                    // An empty or missing list leaves hotItems empty, so no hot heading is shown
                    // and only history is merged below.
                    if (data.list != null && data.list.size() > 0) {
                        hotItems.add(new TitleBean("热门搜索"));
                        for (RecommendBean bean : data.list) {
                            hotItems.add(bean);
                        }
                    }
                    // Hot entries go in before history, which sets the display order.
                    allItems.addAll(hotItems);
                    allItems.addAll(historyItems);
                    mLoadingView.hideLoading();
                    mRvSearch.setVisibility(View.VISIBLE);
                    searchAdapter.setNewData(allItems);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed or empty answer still shows the stored history.
                allItems.addAll(historyItems);
                mLoadingView.hideLoading();
                mRvSearch.setVisibility(View.VISIBLE);
                searchAdapter.setNewData(allItems);
            }

        }, this);
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        keyword = mEtSearch.getEditableText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入搜索内容");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("mSearchContent", keyword);
            AnalyticsHelper.onEvent(this, "点击_首页_搜索_搜索内容", map);
            // Hiding the keyboard and swapping the chip list for the pager container shows the
            // result pages.
            KeyboardUtil.hideKeyboard(mEtSearch, this);
            mLlSearch.setVisibility(View.VISIBLE);
            mRvSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 推荐和历史搜索内容点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any tap on a list item, heading or chip, switches to the result container in the same
        // way.
        mLlSearch.setVisibility(View.VISIBLE);
        mRvSearch.setVisibility(View.GONE);
    }

    /**
     * 清空历史记录
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the clean icon inside an item is handled, and every other child click falls through
        // to the empty default.
        switch (view.getId()) {
            case R.id.iv_clean:
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
                builder.setCancelable(true);
                builder.setMessage(R.string.clean_search_history);
                builder.setNegativeButton(R.string.btn_cancel, null);
                builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showToast("清空历史记录");
                        // Removing historyItems takes out both the records and their heading while
                        // the hot entries stay. The later deleteAll empties the table, so the next
                        // loadHistory finds nothing.
                        allItems.removeAll(historyItems);
                        searchAdapter.setNewData(allItems);
                        searchAdapter.notifyDataSetChanged();
                        LitePal.deleteAll(HomeHistoryBean.class);
                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }

    /**
     * 输入法搜索框
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Accepts the platform search action or the app's own ime_search resource value, and
        // returns true only then to consume the event, so other editor actions keep their normal
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == getResources().getInteger(R.integer.ime_search)) {
            doSearch();
            handled = true;
        }
        return handled;
    }


    /**
     * Supplies one SearchFragment per tab title, with the page count and tab labels read from the
     * same array.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        /**
         * Keeps the array it is given, so getCount and getPageTitle always match the titles used
         * in getItem.
         */
        public SearchPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's SearchFragment gets its tab's title as its search type.
            SearchFragment fragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", titles[position]);
            fragment.setArguments(bundle);
            return fragment;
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

    //刷新时若已有搜索内容则重新搜索
    @Override
    public void resetRefresh() {
        super.resetRefresh();
        // doSearch reads the text box again rather than using keyword, so a refresh searches
        // whatever the box holds now, as long as some search ran before.
        if (!TextUtils.isEmpty(keyword)) {
            doSearch();
        }
    }
}
