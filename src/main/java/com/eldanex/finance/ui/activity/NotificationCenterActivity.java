/*
 * Shows a paged list of notifications of type "5" from ApiClient.loadNotificationCenter, ten per
 * page. loadNotifications fetches page pageNumber and replaces the list. onRefresh resets
 * pageNumber to 1 before calling it, and onLoadMore advances pageNumber and appends the next page.
 * A page with at least pageSize items enables loading more, a shorter one ends it, and a failed
 * load-more steps pageNumber back so the same page is asked for again. Pull-to-refresh is disabled
 * while load-more runs and turned back on when that request finishes.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.component.lecture.setting.LecturerInfoSettingActivity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyMessageAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.NotificationCenterBean;
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationCenterActivity extends FinanceBaseActivity<ActivityCommonListLayoutBinding>
        implements OnLoadMoreListener, OnItemChildClickListener, OnRefreshListener {

    private static final String MSG_COUNT = "msg_count";
    /**
     * Sent as the type parameter on every page request.
     */
    private static final String TYPE_NOTIFICATION = "5";
    private final List<MultiItemEntity> contents = new ArrayList<>();
    /**
     * A page with at least this many items counts as full, so another page may exist.
     */
    private final int pageSize = 10;
    /**
     * One-based; loadNotifications sends it as is, and onLoadMore advances it before sending.
     */
    private int pageNumber = 1;
    private MyMessageAdapter adapter;
    private int msgCount;

    public static void start(Context context, int msgCount) {
        Intent starter = new Intent(context, NotificationCenterActivity.class);
        starter.putExtra(MSG_COUNT, msgCount);
        context.startActivity(starter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Read here rather than in initView; it only decides whether unread totals are forwarded.
        msgCount = getIntent().getIntExtra(MSG_COUNT, 0);
        loadNotifications();
    }

    @Override
    protected void initView() {
        super.initView();
        binding.titleBar.setTitleString(R.string.title_notification_center);
        binding.stateLayout.setEmptyString(getString(R.string.text_empty_notify));
        // The state layout's loading handler runs a refresh from page 1.
        binding.stateLayout.setLoadingHandler(this::triggerRefresh);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // Turning off change animations stops items from cross-fading when their data is updated.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new MyMessageAdapter(null, this);
        // Only taps on cv_container inside an item reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.cv_container);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Kept off until a full first page arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);

        binding.stateLayout.showLoading();
    }

    private void triggerRefresh() {
        onRefresh(binding.refreshLayout);
    }

    private void loadNotifications() {
        HashMap<String, Object> parameters = RequestParams.getBaseParams();
        parameters.put("type", TYPE_NOTIFICATION);
        parameters.put("pageNumber", pageNumber);
        parameters.put("pageSize", pageSize);
        ApiClient.loadNotificationCenter(parameters, new RxSubscriber<NotificationCenterBean>(this) {
            @Override
            public void onSuccess(NotificationCenterBean bean) {
                if (bean != null && bean.contents != null && bean.contents.size() > 0) {
                    // The first non-empty response swaps the loading state for content and enables
                    // pull-to-refresh; later ones just end the refresh.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    } else {
                        binding.refreshLayout.finishRefresh();
                    }
                    // Forwards the unread total only if the screen was opened with unread
                    // messages.
                    if (msgCount > 0 && bean.totalUnread >= 0) {
                        EventBus.getDefault().post(new CodedValue<>(3, bean.totalUnread));
                    }
                    if (contents != null && contents.size() > 0) {
                        // A refresh replaces the whole list rather than adding to it.
                        contents.clear();
                    }
                    submitType(5);
                    contents.addAll(bean.contents);
                    adapter.setList(contents);
                    // Example with pageSize 10: a page of 10 enables load-more, while a page of 7
                    // marks the end, so no further page is requested.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (bean.contents.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // An empty or missing page ends the refresh. The empty state appears only if
                    // nothing has been shown yet; otherwise the old list stays.
                    binding.refreshLayout.finishRefresh();
                    if (!needRefresh) {
                        adapter.setList(null);
                        binding.stateLayout.setEmptyVisible(true);
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                binding.refreshLayout.finishRefresh();
                // An error shows the error view only before the first success; after that the
                // shown list is kept.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes loadNotifications replace the list.
        pageNumber = 1;
        loadNotifications();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes the adapter's data, so the item is cast to ContentsBean. Only a CONT_TYPE of
        // exactly "15" opens a screen. Other types ignore the tap.
        if (((NotificationCenterBean.ContentsBean) adapter.getItem(position)).CONT_TYPE.equals("15")) {
            LecturerInfoSettingActivity.Companion.startActivity(this);
        }
    }

    @Override
    public void onLoadMore() {
        // Disabling refresh keeps a page-1 reload from running while the next page is loading.
        binding.refreshLayout.setEnableRefresh(false);
        HashMap<String, Object> parameters = RequestParams.getBaseParams();
        parameters.put("type", TYPE_NOTIFICATION);
        // Pre-increment: with page 1 shown, this asks for page 2.
        parameters.put("pageNumber", ++pageNumber);
        parameters.put("pageSize", pageSize);
        ApiClient.loadNotificationCenter(parameters, new RxSubscriber<NotificationCenterBean>(this) {
            @Override
            public void onSuccess(NotificationCenterBean bean) {
                if (bean != null && bean.contents != null && bean.contents.size() > 0) {
                    adapter.addData(bean.contents);
                    if (bean.contents.size() >= pageSize) {
                        // A full page leaves load-more ready for the next page; a short or empty
                        // one ends it.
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
                binding.refreshLayout.setEnableRefresh(true);
                // stopScroll halts any fling still running once the request has finished.
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Rolls back the increment so the next load-more retries the same page. For
                // example, a failed page 3 leaves pageNumber at 2, and the retry asks for 3 again.
                pageNumber--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }, this);
    }
}
