/*
 * Shows a pull-to-refresh list of information items for one type, fetching ten at a time and
 * paging further as the user scrolls. newInstance stores the type in the arguments, onAttach reads
 * it back, and onInitView wires the list, adapter, footer and loading view before any request
 * runs. loadData replaces the whole list and decides whether paging is allowed, while
 * onLoadMoreRequested appends the next page, keyed by an item's id. The inherited dataLoaded flag
 * splits the behaviour: before the first content arrives, empty or failed replies show the empty
 * or error view; after that, they leave the shown list alone.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.InformationAdapter;
import com.eldanex.finance.analytics.AnalyticsHelper;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.InformationBean;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.InformationDetailActivity;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.DividerItemDecoration2;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.notice_tv)
    TextView mRefreshView;

    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;

    private InformationAdapter mAdapter;
    private DividerItemDecoration2 mDivider;

    /**
     * The type sent with every list request. It stays the empty string when the fragment has no
     * arguments, and becomes null if the arguments lack the "order" key.
     */
    private String mOrder = "";

    /**
     * Rows of the latest full load. They are cleared and refilled on each load, then handed to the
     * adapter through setNewData.
     */
    private List<InformationBean.ItemBean> mItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    /**
     * Stores the type under the "order" key, which onAttach copies into mOrder.
     */
    public static InformationFragment newInstance(String order) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putString("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments exist only when the fragment was built through newInstance or given a Bundle
        // elsewhere; otherwise mOrder keeps its default.
        if (null != getArguments()) {
            mOrder = getArguments().getString("order");
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Retry from the loading view takes the same a_ path as tapping the notice text in
        // onClick.
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                a_(mSmartRefreshLayout);
            }
        });
        mSmartRefreshLayout.a(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mDivider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(mDivider);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new InformationAdapter(context, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setLoadMoreView(new LoadMoreFooterView());
        // Paging stays off until a full first page arrives; loadData turns it on only when ten or
        // more items come back.
        mAdapter.setEnableLoadMore(false);
        mAdapter.disableLoadMoreIfNotFullPage();
        // The loading view starts in its loading state, and loadData's callbacks switch it to
        // content, empty or error.
        mLoadingView.showLoading();
    }

    @Override
    protected void loadData() {
        // A full load sends no id, only the type and a page size of ten, so it always asks for the
        // first page.
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("type", mOrder);
        params.put("pageSize", 10);

        ApiClient.requestInformationList(params, new JsonCallback<InformationBean>(context) {
            @Override
            public void onSuccess(InformationBean informationBean) {
                if (informationBean.lists.size() > 0) {
                    // The first non-empty reply swaps the loading view for the list and sets
                    // dataLoaded. Later empty or failed refreshes then keep the rows already
                    // shown.
                    if (!dataLoaded) {
                        dataLoaded = true;
                        mLoadingView.showContent();
                        mSmartRefreshLayout.b(true);
                    }

                    if (mItems.size() > 0) {
                        mItems.clear();
                    }

                    mItems.addAll(informationBean.lists);
                    mAdapter.setNewData(mItems);

                    // Paging is reset to off before the size check, so each full load starts from
                    // the same state.
                    mAdapter.setEnableLoadMore(false);

                    // A full page of ten means more may exist, so paging is enabled. With 7 items,
                    // for example, loadMoreEnd marks paging finished at once.
                    if (informationBean.lists.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    if (!dataLoaded) {
                        mAdapter.setNewData(null);
                        mLoadingView.showEmpty(true);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The refresh layout is called only after content has shown; before that, the
                // loading view alone reflects the result.
                if (dataLoaded) {
                    mSmartRefreshLayout.g();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error before any content empties the adapter and shows the error view, whose
                // retry runs a_ again. Later errors leave the list unchanged.
                if (!dataLoaded) {
                    mAdapter.setNewData(null);
                    mLoadingView.showError();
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
        HashMap<String, Object> params = RequestParams.getCommonParams();
        // The paging key is the id of the data entry at getItemCount() - 2. getItemCount counts
        // adapter rows, which can include non-data rows such as the load-more footer.
        InformationBean.ItemBean lastBean = mAdapter.getData().get(mAdapter.getItemCount() - 2);
        params.put("type", mOrder);
        params.put("id", lastBean.id);
        params.put("pageSize", 10);

        ApiClient.requestInformationList(params, new JsonCallback<InformationBean>(true, context) {
            @Override
            public void onSuccess(InformationBean informationBean) {
                // A null or empty page ends paging. A page under ten items is appended and then
                // ends paging. A full page is appended and lets the footer ask again.
                if (informationBean.lists != null
                        && informationBean.lists.size() > 0) {
                    mAdapter.addData(informationBean.lists);
                    if (informationBean.lists.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more footer as failed; rows already appended stay.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops any scroll still in progress once the page request completes.
                mRecyclerView.stopScroll();
            }
        }, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tapping the notice text takes the same a_ path as the loading view's retry.
        switch (view.getId()) {
            case R.id.notice_tv:
                a_(mSmartRefreshLayout);
                break;
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // Clears the adapter's rows before running a_ again.
        mAdapter.setNewData(null);
        a_(mSmartRefreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to ItemBean, so the adapter must hold only those. The analytics event
        // carries its id and title, and the detail screen receives its id and columnid.
        InformationBean.ItemBean itemBean = (InformationBean.ItemBean) adapter.getItem(position);
        Map<String, Object> params = new HashMap<>();
        params.put("id", itemBean.id);
        params.put("title", itemBean.title);
        AnalyticsHelper.onEvent(getActivity(), "点击_行情_资讯_咨询详情ID", params);
        Intent intent = new Intent();
        intent.putExtra("id", itemBean.id);
        intent.putExtra("columnid", itemBean.columnid);
        intent.setClass(context, InformationDetailActivity.class);
        startActivity(intent);
    }
}
