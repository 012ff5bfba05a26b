/*
 * Shows a paged list of album orders in a pull-to-refresh list. The list comes from one of two
 * ApiClient endpoints, chosen by orderType, which onAttach reads from the "order" argument that
 * newInstance stores. loadData fetches a page and replaces the list, while onLoadMore appends
 * later pages; both share pageNum. The inherited needRefresh flag separates the first load from
 * later refreshes: the first load moves the state layout from loading to content, empty or error,
 * and a refresh only stops the refresh animation. Tapping a row opens the video or audio album
 * screen and logs a route event, and tapping the menu icon pops up the order's menu entries, each
 * of which opens a web page.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyOrderAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AlbumOrderBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Next page to request, counted from 1. It is set back to 1 for a fresh load, pre-incremented
     * by onLoadMore, and rolled back if that request fails.
     */
    private int pageNum = 1;
    /**
     * Sent with each request and also used as the test for further pages: a response with at least
     * 10 items enables load-more, and a shorter one ends paging.
     */
    private final int pageSize = 10;

    // 0->视频订单 1->音频订单
    private int orderType;

    /**
     * Created in initView, and all list, load-more and click wiring goes through it, so it is null
     * until initView has run.
     */
    private MyOrderAdapter orderAdapter;

    /**
     * Backing list for the first page. It is cleared and refilled on each successful page-1 load
     * and passed to setList, while later pages are appended through the adapter's addData instead.
     */
    private final List<AlbumOrderBean> orderList = new ArrayList<>();

    /**
     * Stores the type under the "order" key, which onAttach reads back. Without arguments
     * orderType keeps its default of 0.
     */
    public static MyOrderFragment newInstance(int order) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handed to the state layout as its loading handler. It resets to page 1 so the reload
     * replaces the list rather than continuing from the last page fetched.
     */
    private void reloadFirstPage() {
        pageNum = 1;
        loadData();
    }

    /**
     * The clicked MenuItem is not used. The entry's url opens in WebViewActivity with sharing
     * hidden, and returning true marks the click as handled.
     */
    private boolean openMenuItemUrl(AlbumOrderBean.ShowMenuItem item, MenuItem i) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("isNotShowShare", true);
        intent.putExtra(WebViewActivity.EXTRA_URL, item.url);
        context.startActivity(intent);
        return true;
    }

    /**
     * Builds a popup anchored on the tapped view, with one item per menu entry labelled by its
     * name. An order with a null or empty menu shows nothing.
     */
    private void showItemMenu(View v, AlbumOrderBean order) {
        List<AlbumOrderBean.ShowMenuItem> menuItemList = order.showMenu;
        if (menuItemList == null || menuItemList.size() <= 0) return;
        PopupMenu popupMenu = new PopupMenu(context, v);
        Menu menu = popupMenu.getMenu();
        for (AlbumOrderBean.ShowMenuItem item : order.showMenu) {
            MenuItem menuItem = menu.add(item.name);
            // Each listener captures its own entry, so a click opens the url of the item it was
            // built for.
            menuItem.setOnMenuItemClickListener(i -> openMenuItemUrl(item, i));
        }
        popupMenu.show();
    }

    @Override
    protected void initView() {
        super.initView();

        binding.stateLayout.setEmptyText(getString(R.string.text_empty_order));
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_order);
        binding.stateLayout.setLoadingHandler(this::reloadFirstPage);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Turns off change animations so rows updated in place are not cross-faded.
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        orderAdapter = new MyOrderAdapter(context, null);
        // Makes the menu icon a child-click target; onItemChildClick acts only on this id.
        orderAdapter.addChildClickViewIds(R.id.iv_menu);
        binding.rv.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        orderAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until a first page comes back full.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(false);

        // The fragment starts in the loading state and switches to content only after the first
        // non-empty result.
        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Builds the request from the base params and the current pageNum, which reloadFirstPage
        // and onRefresh set to 1 before calling this.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pagenum", pageNum);
        params.put("Pagesize", pageSize);
        RxSubscriber<List<AlbumOrderBean>> callback = new RxSubscriber<List<AlbumOrderBean>>(context) {

            @Override
            public void finish() {
                super.finish();
                // needRefresh is only true after a first successful load, so only a
                // pull-to-refresh has an animation to stop here.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // A failed refresh keeps the rows already shown. Only a failed first load clears
                // the adapter and shows the error state.
                if (needRefresh) {
                    return;
                }
                orderAdapter.setList(null);
                binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(List<AlbumOrderBean> beans) {
                // A non-empty result replaces the list. For example, 10 items enable load-more
                // because 10 >= pageSize, while 7 items leave it off.
                if (CollectionExtKt.isNotNullOrEmpty(beans)) {
                    orderList.clear();
                    orderList.addAll(beans);
                    orderAdapter.setList(orderList);

                    orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (beans.size() >= pageSize) {
                        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }

                    // On the first success, the state layout switches to content and
                    // pull-to-refresh is enabled. Setting needRefresh sends later loads down the
                    // refresh path.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    // A null or empty result clears the rows and shows the empty view.
                    orderAdapter.setList(null);
                    binding.stateLayout.setEmptyVisible(true);
                }
            }
        };
        // orderType 0 uses the by-user endpoint and any other value uses the other one. onLoadMore
        // makes the same choice, so all pages come from one source.
        if (orderType == 0) {
            ApiClient.loadAlbumOrderListByUser(params, callback, this);
        } else {
            ApiClient.loadAlbumOrderList(params, callback, this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Reads the type before the view is built, so loadData and onItemClick can use it. A
        // missing key also yields 0.
        super.onAttach(context);

        if (getArguments() != null) {
            orderType = getArguments().getInt("order");
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_menu:
                // position indexes the adapter's data, which holds the first page plus any
                // appended pages.
                AlbumOrderBean order = orderAdapter.getData().get(position);
                showItemMenu(view, order);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        AlbumOrderBean order = (AlbumOrderBean) adapter.getData().get(position);
        // Uses the same 0/other split as loading: 0 opens the video album screen and any other
        // value the audio one, each logging a route event with the album id.
        if (orderType == 0) {
            VideoAlbumActivity.start(context, order.albumId);
            ReportLogger.logRouteBusEvent("我的-我的订单-单条视频订单", order.albumId);
        } else {
            AudioAlbumActivity.start(context, order.albumId);
            ReportLogger.logRouteBusEvent("我的-我的订单-单条音频订单", order.albumId);
        }
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // Pre-increments, so after page 1 this asks for page 2, and pageNum stays at 2 once the
        // request succeeds.
        params.put("pagenum", ++pageNum);
        params.put("Pagesize", pageSize);
        RxSubscriber<List<AlbumOrderBean>> callback = new RxSubscriber<List<AlbumOrderBean>>(context) {

            @Override
            public void finish() {
                super.finish();
                // Stops any fling when the page request ends, whether it succeeded or failed.
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // Rolls pageNum back so a retry after loadMoreFail asks for the same page. For
                // example, a failed page 3 leaves pageNum at 2, and the retry sends 3.
                --pageNum;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<AlbumOrderBean> beans) {
                if (beans != null && beans.size() > 0) {
                    orderAdapter.addData(beans);
                    // A short page ends paging: 4 items < 10 calls loadMoreEnd, a full page allows
                    // another request, and a null or empty result also ends paging.
                    if (beans.size() < pageSize) {
                        orderAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        orderAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        };
        if (orderType == 0) {
            ApiClient.loadAlbumOrderListByUser(params, callback, this);
        } else {
            ApiClient.loadAlbumOrderList(params, callback, this);
        }
    }
}
