/*
 * Shows one lecturer's posts as a list paged by a cursor, which is the published_at value of the
 * last item received. The first load comes from initData. Later full reloads go through onRefresh
 * to fetchContents, which replaces the list; they start from pull-to-refresh, the error-view retry
 * handler or a type 32 event. onLoadMore appends later pages with the same request parameters. The
 * isLoaded flag decides how a result is shown: before content is up, results drive the loading
 * view (content, empty or error); after that, they only end the refresh animation. Swipe refresh
 * is turned off while a load-more request runs and back on in its onFinish.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.GraphicVipDetailAdapter;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.GraphicVipDetailBean;
import com.eldanex.finance.databinding.ActivityGraphicVipdetailBinding;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.net.ApiParams;
import com.eldanex.finance.net.ApiService;
import com.eldanex.finance.net.callback.ApiSubscriber;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.finance.widget.RecycleViewDivider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GraphicVipDetailActivity extends FinanceBaseActivity<ActivityGraphicVipdetailBinding> implements OnLoadMoreListener, OnRefreshListener {


    /**
     * Sent as pageSize with every request. A response with at least this many items is taken to
     * mean more may follow; a shorter one ends paging.
     */
    public static int pageSize = 10;
    /**
     * Read from the "id" extra in initView, 0 when absent, and sent as lecturer_id by both request
     * paths and to the chat screen.
     */
    private int lecturerId = 0;
    // published_at of the last loaded item, used as the cursor for the next page
    private String lastPublishedAt = "";
    private GraphicVipDetailAdapter adapter;
    private String title = "";
    /**
     * Holds only the latest first page; pages from onLoadMore go straight into the adapter through
     * addData and are not added here.
     */
    private final List<GraphicVipDetailBean.ContentsBean> contents = new ArrayList<>();

    /**
     * The loading view's retry handler takes the same path as a pull-to-refresh, so the cursor is
     * cleared first.
     */
    private void onRetryLoading() {
        onRefresh(binding.srl);
    }

    private void onChatClick(View view) {
        ChatWithOthersActivity.start(context, lecturerId, title);
    }


    /**
     * Requests the page after lastPublishedAt and replaces the list with it. For example, with
     * pageSize 10, a reply of 10 items turns load-more on and moves the cursor to the tenth item's
     * published_at, while a reply of 7 items calls loadMoreEnd.
     */
    private void fetchContents() {
        HashMap<String, Object> params = ApiParams.getBaseParams();
        params.put("lecturer_id", lecturerId);
        params.put("published_at", lastPublishedAt);
        params.put("pageSize", pageSize);
        ApiService.getGraphicVipDetail(params, new ApiSubscriber<GraphicVipDetailBean>(this, true) {
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                // Before anything has been shown, a failure clears the list and shows the error
                // view. After that, the current list stays and only the refresh spinner stops.
                if (!isLoaded) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                } else {
                    binding.srl.finishRefresh();
                }

            }

            @Override
            public void onSuccess(GraphicVipDetailBean data) {
                if (data.contents != null && data.contents.size() > 0) {
                    if (!isLoaded) {
                        isLoaded = true;
                        binding.srl.setEnableRefresh(true);
                        binding.loadingView.showContent();
                    } else {
                        binding.srl.finishRefresh();
                    }

                    contents.clear();
                    contents.addAll(data.contents);
                    adapter.setList(contents);
                    // Load-more is switched off first and turned back on only for a full page, so
                    // a previous list's load-more state does not carry over.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (data.contents.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        lastPublishedAt = data.contents.get(data.contents.size() - 1).published_at;
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                } else {
                    // An empty or missing contents list shows the empty state only on a first
                    // load; otherwise the old list is kept.
                    if (!isLoaded) {
                        adapter.setList(null);
                        binding.loadingView.setEmptyVisible(true);
                    } else {
                        binding.srl.finishRefresh();
                    }
                }
            }
        }, this);
    }


    /**
     * Clearing isLoaded makes the coming result be handled as a first load again, so it can switch
     * the loading view to content, empty or error.
     */
    @Override
    public void reloadData() {
        super.reloadData();
        adapter.setList(null);
        binding.loadingView.showLoading();
        isLoaded = false;
        onRefresh(binding.srl);
    }

    @Override
    protected void initData() {
        super.initData();
        fetchContents();
    }

    @Override
    protected void initView() {
        super.initView();

        // The title may be null when the extra is missing; it is shown in the title bar and passed
        // on to the chat screen.
        title = getIntent().getStringExtra("title");
        lecturerId = getIntent().getIntExtra("id", 0);
        binding.titleLayout.setTitleString(title);

        binding.loadingView.setLoadingHandler(this::onRetryLoading);
        binding.srl.setOnRefreshListener(this);


        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecycleViewDivider itemDecoration = new RecycleViewDivider(this, R.drawable.recycle_divider_5px);
        binding.rv.addItemDecoration(itemDecoration);
        adapter = new GraphicVipDetailAdapter(context, null);
        binding.rv.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until fetchContents receives a full first page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        binding.titleLayout.setRightLayoutClickListener(this::onChatClick);
        binding.loadingView.showLoading();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled();
    }

    @Override
    protected void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // Reloads only when the event data is true and the activity on top of the stack is a
        // GraphicVipDetailActivity.
        if (event.type == 32) {
            // reload only when this page is on top
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (top != null && top instanceof GraphicVipDetailActivity && ((boolean) event.data)) {
                reloadData();
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drops the cursor left by earlier pages so fetchContents loads a fresh first page instead
        // of continuing.
        lastPublishedAt = "";
        fetchContents();
    }

    @Override
    public void onLoadMore() {
        // Refresh is disabled so a pull cannot reset the cursor while this page is in flight;
        // onFinish turns it back on.
        binding.srl.setEnableRefresh(false);
        HashMap<String, Object> params = ApiParams.getBaseParams();
        params.put("lecturer_id", lecturerId);
        params.put("published_at", lastPublishedAt);
        params.put("pageSize", pageSize);
        ApiService.getGraphicVipDetail(params, new ApiSubscriber<GraphicVipDetailBean>(this, true) {

            @Override
            public void onFinish() {
                super.onFinish();
                binding.rv.stopScroll();
                binding.srl.setEnableRefresh(true);

            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(GraphicVipDetailBean data) {
                if (data.contents != null && data.contents.size() > 0) {
                    adapter.addData(data.contents);
                    // Fewer than pageSize items ends paging. The cursor advances only on a full
                    // page, so the next onLoadMore continues after that page's last item.
                    if (data.contents.size() < pageSize) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        lastPublishedAt = data.contents.get(data.contents.size() - 1).published_at;
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }

                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

}
