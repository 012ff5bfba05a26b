/*
 * Shows the user's saved articles as a paged list with pull-to-refresh, load-more and a loading,
 * empty or error view. initViews wires the views and starts in the loading state, loadData fetches
 * page 1 and replaces the list, and onLoadMoreRequested fetches the next page and appends it. Both
 * requests ask for 10 items, and any shorter page ends paging. The needsRefresh flag is set by the
 * first non-empty result and decides whether a failed load shows the error view; event type 35
 * clears it and reloads, and tapping a row opens that article.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyCollectionAdapter;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.InformationBean;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.InformationDetailActivity;
import com.eldanex.finance.ui.activity.MyCollectionActivity;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 我的收藏-文章
 */
public class MyInformationFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;
    private MyCollectionAdapter adapter;
    /**
     * 1-based page last requested: loadData resets it to 1, and load-more raises it before sending
     * and lowers it again on failure.
     */
    private int pageNumber = 1;
    /**
     * List given to the adapter on each first-page load; it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MultiItemEntity> items = new ArrayList<MultiItemEntity>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLoadingView.setEmptyString(getString(R.string.collection_empty));
        mLoadingView.setEmptyHandleString(getString(R.string.text_go_check));
        mLoadingView.setEmptyImg(R.drawable.img_empty_collection);
        // The empty view's action asks the host to select its page at index 1, and this cast
        // requires the host activity to be a MyCollectionActivity.
        mLoadingView.setEmptyHandler(new AppLoadingView.EmptyHandler() {
            @Override
            public void onHandle() {
                ((MyCollectionActivity) activity).selectPage(1);
            }
        });
        // Retrying from the error view repeats the first-page load.
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        mRefreshLayout.a(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off only when the animator supports that switch, so rebound
        // rows do not flash.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter starts with no data, and load-more stays off until a full first page
        // arrives.
        adapter = new MyCollectionAdapter(activity, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        mLoadingView.showLoading();
    }

    @Override
    protected void loadData() {
        // Each call starts over at page 1, whether it comes from pull-to-refresh, reload or the
        // event handler.
        pageNumber = 1;
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        ApiClient.getCollectionInformation(params, new JsonCallback<InformationBean>(activity) {
            @Override
            public void onSuccess(InformationBean t) {
                // A null or empty list goes to the else branch, which clears the adapter and shows
                // the empty view.
                if (t.lists != null && t.lists.size() > 0) {
                    // Only the first non-empty result switches from the loading view to the list;
                    // later results skip this block.
                    if (!needsRefresh) {
                        needsRefresh = true;
                        mLoadingView.showContent();
                        mRefreshLayout.b(true);
                    }
                    if (items != null && items.size() > 0) {
                        items.clear();
                    }
                    mRefreshLayout.g();
                    items.addAll(t.lists);
                    adapter.setNewData(items);
                    // Load-more is turned on again only for a full page. For example, 10 items
                    // enable it, while 7 items mark the end, so no request for page 2 is made.
                    adapter.setEnableLoadMore(false);
                    if (t.lists.size() >= 10) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setNewData(null);
                    mLoadingView.showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Once content has been shown, a failed refresh keeps the old list on screen
                // instead of showing the error view.
                if (!needsRefresh) {
                    adapter.setNewData(null);
                    mLoadingView.showError();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (needsRefresh) {
                    mRefreshLayout.g();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        mRefreshLayout.b(false);
        HashMap<String, Object> params = RequestParams.create();
        // The page is raised before the request, so after the first page this one asks for page 2.
        ++pageNumber;
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        ApiClient.getCollectionInformation(params, new JsonCallback<InformationBean>(activity) {
            @Override
            public void onSuccess(InformationBean t) {
                if (t.lists != null && t.lists.size() > 0) {
                    adapter.addData(t.lists);
                    // A short page, such as 4 items, marks the end; exactly 10 leaves room for
                    // another request.
                    if (t.lists.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoing the increment makes the next load-more retry the same page instead of
                // skipping it.
                --pageNumber;
                adapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mRecyclerView.stopScroll();
                mRefreshLayout.b(true);
            }

        }, this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every row in this adapter holds an InformationBean.ItemBean.
        InformationBean.ItemBean data = (InformationBean.ItemBean) adapter.getItem(position);
        Intent it = new Intent();
        // The same article id and column id go both to the detail screen and to the tracked event.
        it.putExtra("id", data.news_id);
        it.putExtra("columnid", data.columnid);
        it.setClass(activity, InformationDetailActivity.class);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", data.news_id);
        params.put("columnid", data.columnid);
        AnalyticsHelper.trackEvent(activity, "点击_我的_我的收藏_资讯_资讯ID", params);
        startActivity(it);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // Event type 35 reloads as if the screen were new: clearing needsRefresh lets the next
        // result switch views again and lets a failure show the error view.
        if (35 == event.type) {
            needsRefresh = false;
            loadData();
        }
    }
}
