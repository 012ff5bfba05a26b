/*
 * Shows a refreshable list of WelfareBean entries, requested with type 1, under a loading view
 * that covers the first load. initViews wires the retry handler, the refresh listener, the layout
 * manager and the adapter; loadData then runs on retry, on pull-to-refresh and on event types 8 or
 * 9, and each time it replaces the whole list with the response. The hasLoaded flag decides
 * whether results and failures drive the loading view or only go to the refresh layout. Taps on
 * two child buttons of a row open the recharge order screen or a details screen.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.EnvelopeAdapter;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.WelfareBean;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.NeicanDetailsActivity;
import com.eldanex.finance.ui.activity.RechargeOrderActivity;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnvelopeFragment extends BaseFragment implements  BaseQuickAdapter.OnItemChildClickListener,OnRefreshListener {
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place on each successful
     * load, so it holds only the latest response.
     */
    private List<WelfareBean.ListBean> items =new ArrayList<>();
    private EnvelopeAdapter envelopeAdapter;
    private DividerItemDecoration dividerItemDecoration;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;

    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;
    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLoadingView.setEmptyString(getResources().getString(R.string.welfare_empty));
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        mSrl.a(this);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        dividerItemDecoration = new DividerItemDecoration(context,LinearLayoutManager.VERTICAL);
        envelopeAdapter = new EnvelopeAdapter(null);
        mRv.setAdapter(envelopeAdapter);
        // The loading state stays visible until the first non-empty result, an empty result or an
        // error replaces it.
        mLoadingView.showLoading();
        envelopeAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> map = com.eldanex.finance.network.RequestParams.create();
        map.put("type", 1);

        ApiClient.request(map, new JsonCallback<WelfareBean>(true, context) {
            @Override
            public void onSuccess(WelfareBean list) {
                // A null response, a null list and zero entries all count as empty.
                if (list != null && list.list != null && list.list.size() > 0) {
                    // On the first non-empty result hasLoaded becomes true, so later empty results
                    // and errors no longer switch the loading view.
                    if (!hasLoaded) {
                        hasLoaded = true;
                        mSrl.b(true);
                        mLoadingView.showContent();
                    } else {
                        mSrl.g();
                    }
                    // Example: with 3 old rows and 5 new ones, the list is cleared to 0 and
                    // refilled to 5, not grown to 8.
                    if (items != null && items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(list.list);
                    envelopeAdapter.setNewData(items);
                } else {
                    // An empty first load shows the empty state; an empty refresh after content
                    // keeps the old rows on screen.
                    if (!hasLoaded) {
                        envelopeAdapter.setNewData(null);
                        mLoadingView.showEmpty(true);
                    } else {
                        mSrl.g();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Before any content, an error clears the adapter and shows the error view, whose
                // retry calls loadData; after content, the old rows stay.
                if (!hasLoaded) {
                    envelopeAdapter.setNewData(null);
                    mLoadingView.showError();
                } else {
                    mSrl.g();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the two listed child ids react; any other child click is ignored.
        switch (view.getId()){
            case R.id.btn_newer_recharge:
                startActivity(new Intent(context, RechargeOrderActivity.class));
                break;
            case R.id.tv_newer_examine:
                NeicanDetailsActivity.start(context,0,1);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // Event types 8 and 9 trigger a full reload of the list.
        if(event.type == 9 || event.type == 8){
            loadData();
        }
    }
}
