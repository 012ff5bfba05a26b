/*
 * A fragment that lists one category's news items with pull-to-refresh paging. loadCategory is the
 * entry point: it either starts a pull refresh when the category's recorded refresh time is stale,
 * or forces a first page load and posts ListLoadTask after 200 ms. showItems turns items into rows
 * and builds a new adapter when pageIndex is 1, otherwise appending to the existing one.
 * onCreateView must run before loadCategory, because it creates pullToRefreshView, listView and
 * listCache.
 */
package com.eldanex.finance.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.HomeListAdapter;
import com.eldanex.finance.data.request.ListCache;
import com.eldanex.finance.model.Category;
import com.eldanex.finance.model.NewsItem;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页更多
 */
public class HomeFragmentList extends HomeBaseFragment implements OnRefreshListener<ListView> {
    /**
     * 60*1000 = 60,000 ms. HomeFragmentGrid.loadCategory also uses this as its staleness
     * threshold.
     */
    public static int refreshInterval=60*1000;

    Category category;
    GPullToRefreshListView pullToRefreshView;
    ListView listView;
    View emptyView;
    /**
     * One-based. reloadFirstPage resets it, and showItems replaces the adapter when it is 1.
     */
    int pageIndex=1;
    /**
     * Holds the value returned by loadCategoryPage.
     */
    int pageSize;
    HomeListAdapter listAdapter;
    List<NewsItem> items = new ArrayList<NewsItem>();
    ListRefreshListener refreshListener;
    ListCache listCache;
    /**
     * Keyed by category id. loadCategory reads it to decide between refreshing and a first load.
     */
    public static SparseArray<Long> lastRefreshTimes=new SparseArray<Long>();

    private long lastResumeTime;
    public static final HomeFragmentList newInstance() {
        return new HomeFragmentList();
    }

    @Override
    public final void refresh() {
        pullToRefreshView.s();
    }

    public final void loadCategory(Category category) {

        this.category = category;
        // A recorded time more than 60 s old starts a pull refresh from the top. A more recent one
        // does nothing. With no recorded time, the first load shows a loading indicator, forces
        // the page request and posts ListLoadTask after 200 ms.
        if (lastRefreshTimes.get(category.getId()) != null){
            long lastRefreshTime = lastRefreshTimes.get(category.getId());
            if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
                pullToRefreshView.setMode(Mode.PULL_FROM_START);
                pullToRefreshView.s();
            }
        }else {
            loadPage(category.getName(), true);
            // A new Handler is created on the calling thread for each first load.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new ListLoadTask(this), 200);
            ScreenUtils.showLoading(getActivity(), false);
        }
    }

    public final void showItems(List<NewsItem> items) {
        if(pageIndex==1){
            // Page 1 gets a new adapter, so any rows from an earlier category are dropped.
            listAdapter = new HomeListAdapter(ImageLoader.a(), getActivity(), category, "分类列表");
            listView.setAdapter(listAdapter);
        }
        listAdapter.addItems(NewsItem.toRows(items));
        listAdapter.notifyDataSetChanged();
    }

    private void loadPage(String classifyName, boolean force) {
        // Requests by category name and the current pageIndex, and stores the returned value in
        // pageSize.
        pageSize = listCache.loadCategoryPage(classifyName, pageIndex, force);
    }

    @Override
    public final void reloadFirstPage() {
        pageIndex = 1;
        loadPage(category.getName(), false);
    }

    @Override
    public final void onLoadMore() {
        loadPage(category.getName(), false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("tag", "onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag", "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("tag", "onCreateView");
        System.currentTimeMillis();
        View rootView = inflater.inflate(R.layout.main_market_list, null);
        pullToRefreshView = (GPullToRefreshListView) rootView.findViewById(R.id.listView);
        LayoutInflater inflater1 = getActivity().getLayoutInflater ();
        View emptyLayout = inflater1.inflate(R.layout.layout_nodata_view, null);
        emptyView = emptyLayout.findViewById(R.id.textview);
        // The whole inflated no-data layout is used as the empty view, while emptyView keeps only
        // its text view.
        pullToRefreshView.setEmptyView(emptyLayout);
        pullToRefreshView.setOnRefreshListener(this);

        listView = pullToRefreshView.k();

        // Registered here and removed in onDestroyView, so each created view has a single
        // listener.
        refreshListener = new ListRefreshListener(this);
        addRefreshListener(refreshListener);

        // The cache key is this instance's toString(), so each fragment instance uses its own key.
        listCache = new ListCache(toString());

        lastResumeTime =System.currentTimeMillis();
        System.currentTimeMillis();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        removeRefreshListener(refreshListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        long now = System.currentTimeMillis();
        // Refreshes after 20 minutes (1,200,000 ms) away, provided a category has been loaded, and
        // only then moves the timestamp forward.
        if (now - lastResumeTime> 20*60*1000){
            if (category != null){
                refresh();
            }

            lastResumeTime = now;
        }
    }
}
