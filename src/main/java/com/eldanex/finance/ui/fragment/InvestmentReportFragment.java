/*
 * Shows a pull-to-refresh list of report products in pages of ten, using a server-supplied
 * order_id as the paging cursor. onInitView wires the list, adapter, footer and loading view.
 * loadData, pull-to-refresh and the loading view's retry all run requestReports, which always asks
 * from order_id 0 and replaces the list. onLoadMoreRequested sends the stored mOrderId and appends
 * the results, calling b(false) on the refresh layout before the request and b(true) when it
 * completes. onReload clears dataLoaded, so the next reply is treated as a first load.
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
import com.eldanex.finance.adapter.MyViewPointAdapter;
import com.eldanex.finance.analytics.AnalyticsHelper;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.InvestmentReportBean;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.InvestmentReportDetailActivity;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.DividerItemDecoration2;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投顾报告
 */

public class InvestmentReportFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView mReportRv;

    @BindView(R.id.srl)
    SmartRefreshLayout mReportSrl;

    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;

    private MyViewPointAdapter mAdapter;
    private DividerItemDecoration2 mDivider;

    /**
     * Rows of the latest full load; they are cleared and refilled on each load, then given to the
     * adapter.
     */
    private List<MultiItemEntity> mItems = new ArrayList<>();
    /**
     * Paging cursor taken from each reply's order_id and sent by load-more. Full loads send 0
     * instead, yet still store the reply's value here.
     */
    private long mOrderId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The empty text is set before showLoading, so the empty view, if reached, shows the
        // report-specific string.
        mLoadingView.setEmptyString(getResources().getString(R.string.investment_report_empty));
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                requestReports();
            }
        });

        mReportSrl.a(this);
        mReportRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mDivider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        mReportRv.addItemDecoration(mDivider);
        ((SimpleItemAnimator) mReportRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new MyViewPointAdapter(context, null);
        mReportRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mReportRv);
        mAdapter.setLoadMoreView(new LoadMoreFooterView());
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setEnableLoadMore(false);
        mLoadingView.showLoading();
    }

    @Override
    protected void loadData() {
        requestReports();
    }

    private void requestReports() {
        HashMap<String, Object> params = RequestParams.getCommonParams();
        // A full load always restarts paging with order_id 0 and per 10, whatever mOrderId holds.
        params.put("order_id", 0);
        params.put("per", 10);

        ApiClient.requestInvestmentReports(params, new JsonCallback<InvestmentReportBean>(true, context) {
            @Override
            public void onSuccess(InvestmentReportBean investmentReportBean) {
                if (investmentReportBean.products != null
                        && investmentReportBean.products.size() > 0) {
                    // The first non-empty reply switches from the loading view to the list and
                    // sets dataLoaded. Later replies call g() on the refresh layout instead of
                    // b(true).
                    if (!dataLoaded) {
                        dataLoaded = true;
                        mLoadingView.showContent();
                        mReportSrl.b(true);
                    } else {
                        mReportSrl.g();
                    }

                    if (mItems != null && mItems.size() > 0) {
                        mItems.clear();
                    }

                    // The cursor is stored before the size check, so even a short last page
                    // updates it.
                    mOrderId = investmentReportBean.order_id;
                    mItems.addAll(investmentReportBean.products);

                    mAdapter.setNewData(mItems);
                    mAdapter.setEnableLoadMore(false);

                    // Ten or more products mean another page may exist. With 4 products, for
                    // example, paging ends straight away.
                    if (investmentReportBean.products.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                        mOrderId = investmentReportBean.order_id;
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // Empty or failed replies change the list only before the first content has
                    // shown; after that they only finish the refresh.
                    if (!dataLoaded) {
                        mAdapter.setNewData(null);
                        mLoadingView.showEmpty(true);
                    } else {
                        mReportSrl.g();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error before any content shows the error view, whose retry reruns
                // requestReports. Later errors keep the shown list.
                if (!dataLoaded) {
                    mAdapter.setNewData(null);
                    mLoadingView.showError();
                } else {
                    mReportSrl.g();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestReports();
    }

    @Override
    public void onLoadMoreRequested() {
        // b(false) here and b(true) in onComplete bracket every load-more request.
        mReportSrl.b(false);
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("order_id", mOrderId);
        params.put("per", 10);

        ApiClient.requestInvestmentReports(params, new JsonCallback<InvestmentReportBean>(true, context) {
            @Override
            public void onSuccess(InvestmentReportBean investmentReportBean) {
                // A null or empty page ends paging. A page under ten items is appended and then
                // ends paging. A full page is appended and leaves the footer ready to request from
                // the new mOrderId.
                if (investmentReportBean.products != null
                        && investmentReportBean.products.size() > 0) {
                    mOrderId = investmentReportBean.order_id;
                    mAdapter.addData(investmentReportBean.products);
                    if (investmentReportBean.products.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mOrderId = investmentReportBean.order_id;
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more footer as failed; rows already loaded stay.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mReportRv.stopScroll();
                mReportSrl.b(true);
            }
        }, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The event is logged before the cast. The item must be a ProductsBean, and its id and
        // order_id go to the detail screen.
        AnalyticsHelper.onEvent(getActivity(), "点击_我的_图文观点_投顾报告_报告详情");
        InvestmentReportBean.ProductsBean itemBean = (InvestmentReportBean.ProductsBean) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("id", itemBean.id);
        intent.putExtra("order_id", itemBean.order_id);
        intent.setClass(context, InvestmentReportDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onReload() {
        // Resetting dataLoaded and showing the loading view makes the next reply take the
        // first-load path: the content, empty or error view, not a kept list.
        super.onReload();
        mAdapter.setNewData(null);
        dataLoaded = false;
        mLoadingView.showLoading();
        loadData();
    }
}
