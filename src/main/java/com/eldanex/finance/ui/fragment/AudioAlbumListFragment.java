/*
 * Shows a paged list of audio albums from one of two endpoints, chosen by the "type" argument,
 * with pull-to-refresh, load-more and tap-to-open. loadData always fetches page 1 and replaces the
 * list, while onLoadMore requests the next page and appends it. Both share pageNum and build the
 * same request parameters. The needRefresh flag is set on the first non-empty page and decides
 * whether a failure shows the full-screen error view or leaves existing content in place.
 * Load-more stays disabled until a first page comes back full.
 */
package com.eldanex.finance.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.adapter.AudioAlbumListAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class AudioAlbumListFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener,
    OnItemClickListener, OnLoadMoreListener {
    /**
     * Items per request. A page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;
    private AudioAlbumListAdapter adapter;
    /**
     * 1 selects the course endpoint. Any other value selects the live endpoint, including the
     * default 0 when no arguments were set.
     */
    private int              type;
    /**
     * Page number of the last request. Every full reload resets it to 1, and onLoadMore advances
     * it.
     */
    private int              pageNum;

    /**
     * The type is passed through the arguments bundle so that initView can read it back.
     */
    public static AudioAlbumListFragment newInstance(int type) {
        AudioAlbumListFragment fragment = new AudioAlbumListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public AudioAlbumListFragment() {
        pageNum = 1;
    }

    private void resetAndLoad() {
        pageNum = 1;
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The retry action on the loading view reloads from page 1.
        binding.loadingView.setLoadingHandler(this::resetAndLoad);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
            false));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // With change animations off, updated rows are redrawn without the default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new AudioAlbumListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule()
                .setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule()
                .setOnLoadMoreListener(this);
        // Load-more starts off so it cannot fire before the first page arrives; loadData's
        // onSuccess turns it on.
        adapter.getLoadMoreModule()
                .setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        binding.loadingView.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every full load restarts at page 1, whether it comes from the first load, a retry or a
        // pull-to-refresh.
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pagenum", pageNum);
        params.put("pagesize", PAGE_SIZE);
        RxSubscriber<List<AudioAlbum>> subscriber = new RxSubscriber<List<AudioAlbum>>(context) {
            @Override
            public void finish() {
                super.finish();
                // The refresh-layout call runs only once content has been shown at least once.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // Before any content has loaded, an error switches to the error view. Later
                // refresh failures keep the current list.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(List<AudioAlbum> result) {
                if (result != null && result.size() > 0) {
                    // The first non-empty result switches from the loading view to content and
                    // sets needRefresh, so later loads take the refresh path.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                    adapter.setList(result);
                    // Load-more is turned off, then back on only for a full page. For example, 10
                    // items enables it, while 7 leaves it off because no later page is expected.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (result.size() >= PAGE_SIZE) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                } else {
                    // A null or empty result clears the list and shows the empty view, even if
                    // content was shown before.
                    adapter.setList(null);
                    binding.loadingView.showEmpty(true);
                }
            }
        };
        if (type == 1) {
            ApiClient.loadAudioAlbumListByCourse(params, subscriber, this);
        } else {
            ApiClient.loadAudioAlbumListByLive(params, subscriber, this);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The tapped album's id opens its album screen.
        AudioAlbum album = (AudioAlbum) adapter.getData()
                .get(position);
        AudioAlbumActivity.start(context, album.id);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // The pre-increment makes the request ask for the next page: after page 1, this sends
        // pagenum 2.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", PAGE_SIZE);
        RxSubscriber<List<AudioAlbum>> subscriber = new RxSubscriber<List<AudioAlbum>>(context) {
            @Override
            public void finish() {
                super.finish();
                // Any fling in progress stops once the request finishes, whatever its outcome.
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // pageNum is rolled back so the retry asks for the same page again. For example, a
                // failed page 2 leaves pageNum at 1, and the next attempt sends 2 again.
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<AudioAlbum> result) {
                if (result != null && result.size() > 0) {
                    adapter.addData(result);
                    // A short page, such as 4 of 10, means nothing follows, so load-more is ended;
                    // a full page lets it fire again.
                    if (result.size() < PAGE_SIZE) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty or null page also ends load-more.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        };
        // This uses the same endpoint choice as loadData, so appended pages come from the same
        // source as page 1.
        if (type == 1) {
            ApiClient.loadAudioAlbumListByCourse(params, subscriber, this);
        } else {
            ApiClient.loadAudioAlbumListByLive(params, subscriber, this);
        }
    }
}
