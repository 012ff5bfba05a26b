/*
 * Shows a newsletter feed of type 030007 in pages of 20, with pull-to-refresh and load-more.
 * loadData fetches the newest page and showInformation replaces the list with it.
 * onLoadMoreRequested sends the id of the last shown item to get the following page and appends
 * it. Each item gets a time label and a day label, and only the first item of each new day keeps
 * its day label. lastDay carries the previous day across pages, so the grouping continues after an
 * append. The hasLoaded flag decides whether an empty or failed first page replaces the screen
 * with the empty or error view.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.NewsletterAdapter;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.InformationBean;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.utils.HandlerUtils;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯快报
 *
 */
public class NewsletterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rv)
    RecyclerView mNewsletterRecyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrlLayout;
    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;

    private NewsletterAdapter adapter;
    /**
     * Sent with every request, and also used as the threshold for treating a page as full.
     */
    private final int pageSize = 20;
    //上一条显示时间日期
    private String lastDay = "";

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();


        // Reloading from the error view repeats the first-page request.
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onReload() {
                loadData();
            }
        });

        mSrlLayout.a(this);
        mNewsletterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) mNewsletterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty, and load-more stays off until showInformation receives a full
        // page.
        adapter = new NewsletterAdapter(null);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        mNewsletterRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mNewsletterRecyclerView);
        adapter.setEnableLoadMore(false);
        mLoadingView.showLoading();
    }


    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.create();
        // Load-more sends the same type code, so it continues the same feed.
        params.put("type", "030007");
        params.put("pageSize", pageSize);

        ApiClient.getInformation(params, new JsonCallback<InformationBean>(context) {

            @Override
            public void onSuccess(InformationBean bean) {
                // A non-empty page goes through showInformation. An empty page changes the screen
                // only before the first content load, and otherwise the current list is kept.
                if (bean.lists.size() > 0) {
                    showInformation(bean);

                } else if (!hasLoaded) {
                    adapter.setNewData(null);
                    mLoadingView.showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure replaces the screen only before the first content load. Later failures
                // leave the shown list in place.
                if (!hasLoaded) {
                    adapter.setNewData(null);
                    mLoadingView.showError();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after both the success and the error paths, so the refresh layout is
                // updated however the request ended.
                mSrlLayout.g();
            }
        }, this);
    }

    private void showInformation(InformationBean bean) {
        if (bean.lists.size() > 0) {
            ArrayList<InformationBean.ItemBean> list = new ArrayList<InformationBean.ItemBean>();
            for (int i = 0; i < bean.lists.size(); i++) {
                InformationBean.ItemBean item = bean.lists.get(i);
                // Characters 5 to 10 of the formatted time become the day label and characters 12
                // to 16 the time label. The formatted string must be at least 17 characters long,
                // or substring throws.
                String date = HandlerUtils.formatTime(item.create_time);
                String day = date.substring(5, 11);
                String time = date.substring(12, 17);
                item.time = time;
                // The first item gets a label when no day is remembered. After that, an item whose
                // day equals lastDay gets an empty label. For example, items on days A, A, B get
                // the labels A, "", B.
                if (i == 0 && TextUtils.isEmpty(lastDay)) {
                    lastDay = day;
                    item.day = day;
                } else {
                    if (lastDay.equals(day)) {
                        item.day = "";
                    } else {
                        lastDay = day;
                        item.day = day;
                    }
                }
                if (!TextUtils.isEmpty(item.day)) {
                    // A day label that starts with "0" loses that first character before display.
                    if (item.day.substring(0, 1).equals("0")) {
                        item.day = item.day.substring(1);
                    }
                }
                list.add(item);

            }
            mLoadingView.showContent();
            adapter.setNewData(list);
            adapter.setEnableLoadMore(false);
            // For example, 20 items enable load-more, while 12 items end it.
            if (list.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd();
            }

            // The first content load sets hasLoaded, so later empty or failed first pages keep the
            // current list.
            if (!hasLoaded) {
                hasLoaded = true;
                mSrlLayout.b(true);
            }
        } else if (!hasLoaded) {
            adapter.setNewData(null);
            mLoadingView.showEmpty(true);
        }
    }

    @Override   // SmartRefreshLayout 下拉刷新回调
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // lastDay is cleared so the first item of the fresh list always gets a day label.
        lastDay = "";
        loadData();
    }

    @Override   // 上拉加载更多
    public void onLoadMoreRequested() {
        mSrlLayout.b(false);
        List<InformationBean.ItemBean> list = adapter.getData();
        // Load-more is enabled only after showInformation shows a full page, so the list has a
        // last item here, and that item's id is the cursor.
        InformationBean.ItemBean itemBean = list.get(list.size() - 1);
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", "030007");
        params.put("id", itemBean.id);
        params.put("pageSize", pageSize);
        ApiClient.getInformation(params, new JsonCallback<InformationBean>(true, context) {
            @Override
            public void onSuccess(InformationBean bean) {
                if (bean != null) {
                    ArrayList<InformationBean.ItemBean> list = new ArrayList<InformationBean.ItemBean>();
                    for (int i = 0; i < bean.lists.size(); i++) {
                        InformationBean.ItemBean item = bean.lists.get(i);
                        String date = HandlerUtils.formatTime(item.create_time);
                        String day = date.substring(5, 11);
                        String time = date.substring(12, 17);
                        item.time = time;
                        // Same labelling as showInformation, but always compared with lastDay. A
                        // page that starts on the same day as the previous page's last item
                        // therefore shows no repeated day label.
                        if (day.equals(lastDay)) {
                            item.day = "";
                        } else {
                            item.day = day;
                            lastDay = day;
                        }
                        if (!TextUtils.isEmpty(item.day)) {
                            if (item.day.substring(0, 1).equals("0")) {
                                item.day = item.day.substring(1);
                            }
                        }
                        list.add(item);
                    }
                    adapter.addData(list);

                    // A full page of 20 completes this load and allows another one. A shorter page
                    // ends load-more.
                    if (list.size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The cursor is read from the shown list on each request, so retrying after a
                // failure asks for the same page.
                adapter.loadMoreFail();
            }


            @Override
            public void onComplete() {
                super.onComplete();
                mSrlLayout.b(true);
                mNewsletterRecyclerView.stopScroll();
            }
        }, this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Empties the list and shows the full-screen loading view before fetching the first page
        // again.
        adapter.setNewData(null);
        mLoadingView.showLoading();
        loadData();
    }
}
