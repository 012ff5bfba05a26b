/*
 * Shows the user's collected audio items as a paged list with pull-to-refresh and load-more.
 * loadData fetches the first page and replaces the list, while onLoadMore fetches the following
 * pages and appends them to the adapter. The inherited needRefresh flag separates the first load
 * from later refreshes: the first successful load switches the loading view to content and sets
 * the flag, and errors replace the screen only while it is still false. A collection-change event
 * clears the flag and reloads, and tapping an audio row opens its detail screen and logs the
 * route.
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
import com.eldanex.finance.adapter.MyCollectionAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.MyCollectionActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：我收藏的音频
 ****/
public class MyAudioFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnLoadMoreListener,
        OnRefreshListener, OnItemClickListener {
    /**
     * Created in initView; both request callbacks and the click handler rely on it being set
     * before any load starts.
     */
    private MyCollectionAdapter adapter;
    /**
     * One-based page number: loadData resets it to 1, onLoadMore pre-increments it, and a failed
     * load-more decrements it so a retry asks for the same page (page 1, load more asks for 2,
     * failure puts it back to 1, retry asks for 2 again).
     */
    private int page = 1;
    /**
     * Holds only the first page; later pages go straight into the adapter through addData, not
     * into this list.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int pageSize = 10;

    @Override
    protected void initView() {
        super.initView();
        binding.loadingView.setEmptyString(getString(R.string.collection_empty));
        binding.loadingView.setEmptyHandleString(getString(R.string.text_go_check));
        binding.loadingView.setEmptyImg(R.drawable.img_empty_collection);
        // The empty-state button sends the user to the audio tab of the hosting activity; the
        // loading handler retries loadData.
        binding.loadingView.setEmptyHandler(this::showAudioTab);
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // Turning off change animations keeps rows from cross-fading when the adapter rebinds
        // them.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new MyCollectionAdapter(context, null);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until the first page proves full in loadData's success callback.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        binding.loadingView.startLoading();
    }

    @Override
    protected void loadData() {
        // Resetting here makes pull-to-refresh and event-driven reloads restart from the first
        // page, discarding appended pages.
        page = 1;
        HashMap<String, Object> params = RequestParams.createParams();
        params.put("pagenum", page);
        params.put("pagesize", pageSize);
        ApiClient.loadAudioInfoListByTopic(params, new RxSubscriber<List<AudioInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                // needRefresh is only true once content has been shown, so this refresh-layout
                // call is limited to loads after that point.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // During a refresh the current list stays on screen; only a first load is replaced
                // by the error view.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(List<AudioInfo> list) {
                if (CollectionExtKt.isNotNullOrEmpty(list)) {
                    items.clear();
                    items.addAll(list);
                    adapter.setList(items);
                    // Load-more is switched off, then back on only for a full page: 10 rows enable
                    // it, 7 rows end it.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (list.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    // Runs once per first load: shows content and flips the flag so later errors
                    // keep the list.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                } else {
                    binding.loadingView.showEmpty(true);
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Rows are told apart by view type; only audio rows react to a tap.
        int itemType = adapter.getItemViewType(position);
        // 22: audio item
        if (22 == itemType) {
            AudioInfo info = (AudioInfo) adapter.getData().get(position);
            AudioDetailActivity.startWithSortType(context, info.id, true);
            ReportLogger.logRouteBusEvent("我的-我的收藏-音频-单个音频", info.id);
        }
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.createParams();
        params.put("pagenum", ++page);
        params.put("pagesize", pageSize);
        ApiClient.loadAudioInfoListByTopic(params, new RxSubscriber<List<AudioInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                // Stops any fling after each load-more, whether it succeeded or failed.
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<AudioInfo> list) {
                // An empty or null page ends paging without rolling page back.
                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    if (list.size() < pageSize) {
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

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // 7: audio collection changed
        if (7 == event.code) {
            // Clearing the flag makes this reload behave like a first load: an error shows the
            // error view, and success shows content again.
            needRefresh = false;
            loadData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void showAudioTab() {
        ((MyCollectionActivity) context).backToMain("音频");
    }
}
