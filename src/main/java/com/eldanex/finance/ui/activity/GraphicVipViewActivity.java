/*
 * Lists VIP messages in pages numbered from 1. Tapping an item's tv_content opens
 * GraphicVipDetailActivity with that item's lecturer_id and lecturer_name. fetchMessages always
 * loads the page in pageNumber and replaces the list. onRefresh resets pageNumber to 1 before
 * calling it, and initData calls it on first load. onLoadMore increments pageNumber, appends the
 * result, and undoes the increment if the request fails. The isLoaded flag splits first-load
 * handling (state layout) from later refreshes (spinner only), and refresh is disabled while a
 * load-more request runs. When the screen was started with a msg_count above zero, each successful
 * fetchMessages posts the server's totalUnread as a type 3 event.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyMessageAdapter;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.GraphicVipViewBean;
import com.eldanex.finance.databinding.ActivityGraphicVipviewBinding;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.net.ApiParams;
import com.eldanex.finance.net.ApiService;
import com.eldanex.finance.net.callback.ApiSubscriber;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GraphicVipViewActivity extends FinanceBaseActivity<ActivityGraphicVipviewBinding> implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Sent with every request; a page with fewer items than this is treated as the last one.
     */
    private final int pageSize = 10;
    /**
     * Holds only the latest first page; load-more pages go straight into the adapter.
     */
    private final List<MultiItemEntity> messageList = new ArrayList<>();
    private MyMessageAdapter adapter;
    /**
     * The page number the last request asked for: reset to 1 by onRefresh and raised by
     * onLoadMore.
     */
    private int pageNumber = 1;
    /**
     * Read from the "msg_count" extra in initData, 0 when absent. Its only use is to decide
     * whether the unread total is posted.
     */
    private int msgCount;

    /**
     * The state layout's retry runs the same path as pull-to-refresh, so loading restarts at page
     * 1.
     */
    private void onRetryLoading() {
        onRefresh(binding.commonList.refreshLayout);
    }

    /**
     * Fires only for taps on R.id.tv_content, the one child id registered in initView. It assumes
     * each item at the position is a GraphicVipViewBean.ContentsBean.
     */
    private void onLecturerClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        GraphicVipViewBean.ContentsBean item = (GraphicVipViewBean.ContentsBean) clickedAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(GraphicVipViewActivity.this, GraphicVipDetailActivity.class);
        intent.putExtra("id", item.lecturer_id);
        intent.putExtra("title", item.lecturer_name);
        startActivity(intent);
    }

    /**
     * Sends pageNumber, which onRefresh has just set to 1, so the reply replaces the whole list.
     */
    private void fetchMessages() {
        HashMap<String, Object> params = ApiParams.getBaseParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        ApiService.getGraphicVipView(params, new ApiSubscriber<GraphicVipViewBean>(this, true) {
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                // Before anything has been shown, a failure clears the list and shows the error
                // state; later failures keep the list and only stop the spinner.
                if (!isLoaded) {
                    adapter.setList(null);
                    binding.commonList.stateLayout.showError();
                } else {
                    binding.commonList.refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onSuccess(GraphicVipViewBean data) {
                if (data != null && data.contents != null && data.contents.size() > 0) {
                    if (!isLoaded) {
                        isLoaded = true;
                        binding.commonList.stateLayout.showContent();
                        binding.commonList.refreshLayout.setEnableRefresh(true);
                    } else {
                        binding.commonList.refreshLayout.finishRefresh();
                    }
                    // The unread total goes out only when the caller passed a positive msg_count
                    // and the server value is zero or more. Otherwise no event is posted.
                    if (msgCount > 0) {
                        if (data.totalUnread >= 0) {
                            //发送更新消息
                            EventBus.getDefault().post(new EventMessage<>(3, data.totalUnread));
                        }
                    }
                    if (messageList != null && messageList.size() > 0) {
                        messageList.clear();
                    }
                    // Runs on each successful, non-empty first-page fetch, before the new items
                    // are bound.
                    clearNotification(4);
                    messageList.addAll(data.contents);
                    adapter.setList(messageList);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    // Example with pageSize 10: a first page of 10 items turns load-more on, while
                    // a page of 4 calls loadMoreEnd so no further page is requested.
                    if (data.contents.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // An empty or missing reply shows the empty string set in initView only on a
                    // first load.
                    if (!isLoaded) {
                        adapter.setList(null);
                        binding.commonList.stateLayout.setEmptyVisible(true);
                    } else {
                        binding.commonList.refreshLayout.finishRefresh();
                    }
                }
            }
        }, this);
    }


    /**
     * Passes msgCount as "msg_count", which initData reads to decide whether unread counts are
     * posted.
     */
    public static void start(Context context, int msgCount) {
        Intent intent = new Intent(context, GraphicVipViewActivity.class);
        intent.putExtra("msg_count", msgCount);
        context.startActivity(intent);
    }

    @Override
    public void reloadData() {
        // Clearing isLoaded makes the coming result be handled as a first load again, so it can
        // switch the state layout.
        super.reloadData();
        adapter.setList(null);
        binding.commonList.stateLayout.showLoading();
        isLoaded = false;
        onRefresh(binding.commonList.refreshLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        msgCount = getIntent().getIntExtra("msg_count", 0);
        fetchMessages();
    }


    @Override
    protected void initView() {
        super.initView();


        binding.commonList.stateLayout.setEmptyString(getString(R.string.text_empty_vip_msg));
        binding.commonList.stateLayout.setLoadingHandler(this::onRetryLoading);
        binding.commonList.refreshLayout.setOnRefreshListener(this);
        binding.commonList.rv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) binding.commonList.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MyMessageAdapter(null, this);
        adapter.addChildClickViewIds(R.id.tv_content);
        binding.commonList.rv.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until fetchMessages receives a full first page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this::onLecturerClick);
        binding.commonList.stateLayout.showLoading();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled();
    }

    @Override
    protected void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event.type == 32) {
            // reload only when this page is on top
            Activity top = ActivityStack.getInstance().getTopActivity();
            // Reloads only when the event data is true and this activity is on top of the stack.
            if (top != null && top instanceof GraphicVipViewActivity && ((boolean) event.data)) {
                reloadData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        fetchMessages();
    }

    @Override
    public void onLoadMore() {
        // Refresh is disabled so a pull cannot reset pageNumber while this request runs; onFinish
        // turns it back on.
        binding.commonList.refreshLayout.setEnableRefresh(false);
        HashMap<String, Object> params = ApiParams.getBaseParams();
        // Pre-increment: after page 1, this asks for page 2. If that request fails, onFailure
        // lowers pageNumber back to 1, so a retry asks for page 2 again.
        params.put("pageNumber", ++pageNumber);
        params.put("pageSize", pageSize);
        ApiService.getGraphicVipView(params, new ApiSubscriber<GraphicVipViewBean>(this, true) {
            @Override
            public void onFinish() {
                super.onFinish();
                binding.commonList.refreshLayout.setEnableRefresh(true);
                binding.commonList.rv.stopScroll();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                pageNumber--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(GraphicVipViewBean data) {
                if (data != null && data.contents != null && data.contents.size() > 0) {
                    adapter.addData(data.contents);
                    // A short page ends paging; a full page calls loadMoreComplete so the next
                    // scroll asks for pageNumber + 1.
                    if (data.contents.size() < pageSize) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

}
