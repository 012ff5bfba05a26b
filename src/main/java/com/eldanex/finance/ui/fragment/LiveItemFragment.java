/*
 * Shows a paged list of live rooms for one category, whose id comes from the fragment arguments.
 * onAttach reads the category id and an optional preloaded room list; loadData shows that list if
 * present, otherwise it requests page 1. onLoadMore fetches further pages, and pull-to-refresh
 * clears the stored rooms so loadData goes back to the network. Pages hold 10 items: a full page
 * enables load-more, and a shorter one ends it.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.adapter.LiveItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.LiveBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播
 */
public class LiveItemFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener, OnItemClickListener, OnLoadMoreListener {
    
    /**
     * Read from the "positionType" argument in onAttach and sent as the "classify" request
     * parameter.
     */
    private int classifyType;
    
    private LiveItemAdapter adapter;
    
    /**
     * Seeded from the "rooms" argument and replaced by first-page results; while it is non-empty,
     * loadData skips the network.
     */
    private final List<LiveBean> rooms = new ArrayList<>();
    
    /**
     * The last page requested: loadData resets it to 1, onLoadMore increments it before each
     * request, and a failed request rolls it back.
     */
    private int pageNum = 1;
    
    public static LiveItemFragment newInstance(int classify) {
        LiveItemFragment fragment = new LiveItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("positionType", classify);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    public static LiveItemFragment newInstanceWithRooms(int classify, List<LiveBean> rooms) {
        LiveItemFragment fragment = new LiveItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("positionType", classify);
        // The cast throws ClassCastException if the given list implementation is not Serializable.
        bundle.putSerializable("rooms", (Serializable) rooms);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected void initView() {
        super.initView();
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        adapter = new LiveItemAdapter(context, null);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more stays off until the first page shows whether more pages may exist.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.rv.setAdapter(adapter);
        binding.stateLayout.showLoading();
    }
    
    @Override
    protected void loadData() {
        // Resetting here makes the next onLoadMore ask for page 2.
        pageNum = 1;
        if (rooms.size() <= 0) {
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("classify", classifyType);
            params.put("pagenum", pageNum);
            params.put("pagesize", 10);
            ApiClient.loadLiveBeanList(params, new RxSubscriber<List<LiveBean>>(context, true) {
                @Override
                public void handleError(Throwable e) {
                    super.handleError(e);
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
                
                @Override
                public void onSuccess(List<LiveBean> data) {
                    if (CollectionExtKt.isNotNullOrEmpty(data)) {
                        if (rooms.size() > 0) {
                            rooms.clear();
                        }
                        rooms.addAll(data);
                        binding.stateLayout.showContent();
                        adapter.setList(rooms);
                        // Load-more is reset to off, then turned on only for a full page; 10
                        // results enable it, while 7 mark the list as ended.
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        if (data.size() >= 10) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        adapter.setList(null);
                        binding.stateLayout.setEmptyVisible(true);
                    }
                }
            }, this);
        } else {
            // Preloaded rooms are shown without a request and follow the same threshold of 10.
            binding.stateLayout.showContent();
            adapter.setList(rooms);
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            if (rooms.size() >= 10) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing rooms first makes loadData request page 1 instead of reusing the stored or
        // preloaded list.
        rooms.clear();
        loadData();
    }
    
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            classifyType = getArguments().getInt("positionType");
            // Unchecked cast of the argument list; a missing or empty list leaves rooms empty, and
            // loadData then fetches from the network.
            List<LiveBean> rooms = (List<LiveBean>) getArguments().getSerializable("rooms");
            if (rooms != null && rooms.size() > 0) {
                this.rooms.addAll(rooms);
            }
        }
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        final LiveBean liveItem = (LiveBean) adapter.getItem(position);
        RoomLauncher.enterRoom(context, liveItem.roomid);
    }
    
    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("classify", classifyType);
        // Pre-increment: after page 1 is shown, this requests page 2.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", 10);
        ApiClient.loadLiveBeanList(params, new RxSubscriber<List<LiveBean>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                binding.rv.stopScroll();
            }
            
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // The rollback keeps retries on the same page; if page 3 fails, pageNum returns to
                // 2 and the next attempt asks for 3 again.
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
            
            @Override
            public void onSuccess(List<LiveBean> data) {
                if (CollectionExtKt.isNotNullOrEmpty(data)) {
                    adapter.addData(data);
                    // A page shorter than 10 is the last one; a full page leaves load-more open.
                    if (data.size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty or null page also ends loading.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }
}
