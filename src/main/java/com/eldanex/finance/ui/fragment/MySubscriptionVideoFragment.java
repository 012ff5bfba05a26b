/*
 * Shows the video albums returned by loadVideoAlbumListByTopic in a paged, pull-to-refresh list.
 * loadData restarts at page 1 on every call and replaces items, while onLoadMore appends later
 * pages using the shared pageNum. The inherited needRefresh flag separates the first load, which
 * moves the state layout from loading to content, empty or error, from refreshes, which only stop
 * the refresh animation. An event with code 40 clears the flag and reloads from scratch. Tapping a
 * row opens the video album screen by its albumId, and the empty view's action calls the host
 * activity's backToMain.
 */
package com.eldanex.finance.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MySubscriptionAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.MySubscriptionActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySubscriptionVideoFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    /**
     * Used both as the request size and as the test for another page: 10 or more albums enable
     * load-more.
     */
    private static final int pageSize = 10;
    /**
     * Reset to 1 by loadData, pre-incremented by onLoadMore, and decremented again if that request
     * fails.
     */
    private int pageNum = 1;

    private MySubscriptionAdapter subscriptionAdapter;
    /**
     * Page-1 data handed to setList. VideoAlbum entries go in directly, so they are
     * MultiItemEntity instances.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    /**
     * The empty view's action. The cast requires the fragment to be hosted by
     * MySubscriptionActivity.
     */
    private void selectVideoTab() {
        ((MySubscriptionActivity) context).backToMain("视频");
    }

    @Override
    protected void initView() {
        super.initView();

        binding.stateLayout.setEmptyString(getResources().getString(R.string.subscription_empty));
        binding.stateLayout.setEmptyHandleString(getResources().getString(R.string.subscription_empty_handle));
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_subscribe);
        binding.stateLayout.setEmptyHandler(this::selectVideoTab);
        // A state-layout retry calls loadData, which resets to page 1 on its own.
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        // Disables cross-fades for rows updated in place.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        subscriptionAdapter = new MySubscriptionAdapter(context, null);
        binding.rv.setAdapter(subscriptionAdapter);
        subscriptionAdapter.setOnItemClickListener(this);
        subscriptionAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        subscriptionAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more is enabled only after a first page comes back full.
        subscriptionAdapter.getLoadMoreModule().setEnableLoadMore(false);

        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Every reload path (refresh, retry or event) starts again from page 1 because of this
        // reset.
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        ApiClient.loadVideoAlbumListByTopic(params, new RxSubscriber<List<VideoAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                // After the first success needRefresh is true, so this ends the pull-to-refresh
                // animation only for refreshes.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // A failed refresh keeps what is shown. Only a failed first load switches to the
                // error state.
                if (needRefresh) {
                    return;
                }
                binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(List<VideoAlbum> albums) {
                // A non-empty result replaces the list. For example, 12 albums enable load-more
                // because 12 >= 10, while 9 leave it off.
                if (CollectionExtKt.isNotNullOrEmpty(albums)) {
                    items.clear();
                    items.addAll(albums);
                    subscriptionAdapter.setList(items);

                    subscriptionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (albums.size() >= pageSize) {
                        subscriptionAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }

                    // The first success switches to content and enables pull-to-refresh.
                    // needRefresh then marks later loads as refreshes.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    // A null or empty result clears the adapter and shows the empty view.
                    subscriptionAdapter.setList(null);
                    binding.stateLayout.setEmptyVisible(true);
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Delegates to loadData, which resets pageNum to 1.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes the adapter's data, which only ever receives VideoAlbum entries here.
        VideoAlbum album = (VideoAlbum) adapter.getData().get(position);
        VideoAlbumActivity.start(context, album.albumId);
        ReportLogger.logRouteBusEvent("我的-我的订阅-视频专辑", album.albumId);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // Pre-increments, so after page 1 the request asks for page 2.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", pageSize);
        ApiClient.loadVideoAlbumListByTopic(params, new RxSubscriber<List<VideoAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                // Stops any fling when the request ends, on success or failure.
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // Reverts pageNum so a retry asks for the same page. For example, a failed page 4
                // leaves pageNum at 3, and the retry sends 4.
                --pageNum;
                subscriptionAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<VideoAlbum> albums) {
                if (albums != null && albums.size() > 0) {
                    subscriptionAdapter.addData(albums);
                    // A short page, such as 5 albums, ends paging. A full page allows another
                    // load, and a null or empty result also ends paging.
                    if (albums.size() < pageSize) {
                        subscriptionAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        subscriptionAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    subscriptionAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

    @Override
    protected void handleEvent(CodedValue msg) {
        super.handleEvent(msg);
        // On code 40, clearing needRefresh makes the reload behave as a first load: success shows
        // content again, failure shows the error state, and finish skips finishRefresh.
        if (40 == msg.code) {
            needRefresh = false;
            loadData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
