/*
 * Shows a paged list of circles of one type. If a list of circles came in the arguments, it is
 * shown as is. Otherwise pages of 20 are requested, and the type is sent only when it is non-zero.
 * onRefresh resets pageNum and calls loadData; load-more appends the next page through the
 * adapter's load-more module. Tapping a row opens that circle's detail screen. The circles list
 * and pageNum are shared by the load and load-more paths.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.adapter.CirclesItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleItemFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnLoadMoreListener {
    private CirclesItemAdapter adapter;
    private int type;
    private static final int PAGE_SIZE = 20;
    private int pageNum = 1;
    /**
     * Filled in onAttach from the arguments or by a successful first-page fetch. While it is
     * non-empty, loadData shows it without sending a request.
     */
    private List<CircleBean> circles = new ArrayList<>();

    public static CircleItemFragment newInstance(int type) {
        CircleItemFragment playFragment = new CircleItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        playFragment.setArguments(bundle);
        return playFragment;
    }

    public static CircleItemFragment newInstanceWithCircles(int type, List<CircleBean> circles) {
        CircleItemFragment playFragment = new CircleItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("circles", (Serializable) circles);
        playFragment.setArguments(bundle);
        return playFragment;
    }


    /**
     * Clears the adapter, makes the state layout its empty view, then starts the first load
     * through onRefresh.
     */
    @Override
    public void initialize() {
        super.initialize();
        adapter.setList(null);
        adapter.setEmptyView(binding.stateLayout);
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        binding.stateLayout.setLoadingHandler(this::onRefresh);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);

        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new CirclesItemAdapter(context);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more stays off until a first page proves to be full.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.rv.setAdapter(adapter);

        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        // Circles passed in as arguments are shown directly; otherwise they are requested
        if (CollectionExtKt.isNullOrEmpty(circles)) {
            HashMap<String, Object> params = RequestParams.getBaseParams();
            if (type != 0) {
                params.put("type", type);
            }
            params.put("pageNum", pageNum);
            params.put("pageSize", PAGE_SIZE);
            ApiClient.loadCircleBeanListByRange(params, new RxSubscriber<List<CircleBean>>(context) {
                @Override
                public void onSuccess(List<CircleBean> data) {
                    if (CollectionExtKt.isNotNullOrEmpty(data)) {
                        // A non-empty list is cleared and reused; an empty or null one is replaced
                        // by a new list.
                        if (circles != null && circles.size() > 0) {
                            circles.clear();
                        } else {
                            circles = new ArrayList<>();
                        }
                        circles.addAll(data);
                        adapter.setList(circles);
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        // Load-more turns on only for a full page: 20 circles enable it, 13 leave
                        // it off.
                        adapter.getLoadMoreModule().setEnableLoadMore(data.size() < PAGE_SIZE ? false : true);
                        binding.stateLayout.showContent();
                    } else {
                        // An empty or null response clears the rows and shows the empty state.
                        adapter.setList(null);
                        binding.stateLayout.setEmptyVisible(true);
                    }
                }

                @Override
                public void handleError(Throwable throwable) {
                    super.handleError(throwable);
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
            }, this);
        } else {
            binding.stateLayout.showContent();
            adapter.setList(circles);
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            // Passed-in circles follow the same rule, so 20 or more enable load-more, which then
            // requests page 2 from the server.
            adapter.getLoadMoreModule().setEnableLoadMore(circles.size() < PAGE_SIZE ? false : true);
        }

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // An unchecked cast of the serialized list. Only a non-empty list is added to the
            // field's existing list.
            List<CircleBean> circleList = (List<CircleBean>) getArguments().getSerializable("circles");
            if (circleList != null && circleList.size() > 0) {
                circles.addAll(circleList);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes the adapter's data, and the circle id from that row is given to the
        // detail screen.
        CircleBean circleBean = (CircleBean) adapter.getData().get(position);
        CircleDetailActivity.Companion.startActivity(context, circleBean.id);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        if (type != 0) {
            params.put("type", type);
        }
        // Pre-incrementing requests the next page; handleError lowers pageNum again so a retry
        // fetches the same page.
        params.put("pageNum", ++pageNum);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleBeanListByRange(params, new RxSubscriber<List<CircleBean>>(context) {
            @Override
            public void onSuccess(List<CircleBean> data) {
                if (CollectionExtKt.isNotNullOrEmpty(data)) {
                    adapter.addData(data);
                    // A full page of 20 lets the module ask for more. A shorter or empty page ends
                    // loading, so no further onLoadMore calls follow.
                    if (data.size() >= PAGE_SIZE) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void finish() {
                super.finish();
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                pageNum--;
                // The page is marked as failed instead of ended, so load-more can be tried again.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }, this);
    }

    @Override
    public void onRefresh() {
        // Resets paging so that later load-more starts again from page 2.
        pageNum = 1;
        loadData();
    }
}
