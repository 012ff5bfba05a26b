/*
 * Shows a paged, vertical list of video albums. Pages come from one of two ApiClient endpoints,
 * chosen by positionType; newInstance stores that value in the arguments and onAttach reads it
 * back. initView wires the loading view, refresh layout, RecyclerView and adapter. loadData,
 * reload and onRefresh request page 1, and showFirstPage replaces the list. onLoadMore requests
 * the next page, and appendPage adds it to the adapter. pageNum is shared by both paths and is
 * rolled back when a load-more fails. The inherited needRefresh flag stays false until content is
 * first shown, and errors or empty results only replace the screen while it is false.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.adapter.VideoAlbumListAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoAlbumListFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnItemClickListener, OnLoadMoreListener {

    /**
     * Backing list passed to the adapter for the first page; it is cleared and refilled on each
     * non-empty first-page result.
     */
    private final List<VideoAlbum> albums = new ArrayList<>();
    private VideoAlbumListAdapter adapter;

    /**
     * Stays 0 unless the arguments carry a value; 0 selects loadVideoAlbumListByLecturer, and any
     * other value selects loadVideoAlbumList.
     */
    private int positionType = 0;
    /**
     * One-based page counter. Reload and refresh reset it to 1, onLoadMore pre-increments it, and
     * a load-more error decrements it so a retry asks for the same page, e.g. page 2 fails,
     * pageNum returns to 1, and the next load-more requests 2 again.
     */
    private int pageNum = 1;
    /**
     * A page with fewer than 10 items is treated as the last one.
     */
    private final int pageSize = 10;

    public VideoAlbumListFragment() {

    }

    /**
     * Puts positionType into the arguments under the key that onAttach reads, so the value
     * survives fragment recreation.
     */
    public static VideoAlbumListFragment newInstance(int positionType) {
        VideoAlbumListFragment fragment = new VideoAlbumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("positionType", positionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used as the loading view's retry action; always restarts at page 1.
     */
    private void reload() {
        pageNum = 1;
        loadData();
    }

    /**
     * First-page request. After content is shown, a failure leaves the current list in place;
     * before that, it clears the adapter and shows the error view. A null result changes nothing.
     */
    private void loadAlbumPage(HashMap<String, Object> map) {
        RxSubscriber<List<VideoAlbum>> observer = new RxSubscriber<List<VideoAlbum>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(List<VideoAlbum> result) {
                if (result != null) {
                    showFirstPage(result);
                }
            }
        };

        ApiClient.loadVideoAlbumListByLecturer(map, observer, this);
    }

    /**
     * Load-more request; on failure it undoes the pageNum increment made in onLoadMore and marks
     * the load-more as failed so the footer can retry.
     */
    private void loadMoreAlbumPage(HashMap<String, Object> map) {
        RxSubscriber<List<VideoAlbum>> observer = new RxSubscriber<List<VideoAlbum>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                --pageNum;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<VideoAlbum> result) {
                if (result != null) {
                    appendPage(result);
                }
            }
        };

        ApiClient.loadVideoAlbumListByLecturer(map, observer, this);
    }

    /**
     * Same first-page handling as loadAlbumPage, but against loadVideoAlbumList.
     */
    private void loadTypedAlbumPage(HashMap<String, Object> map) {
        RxSubscriber<List<VideoAlbum>> observer = new RxSubscriber<List<VideoAlbum>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(List<VideoAlbum> result) {
                if (result != null) {
                    showFirstPage(result);
                }
            }
        };

        ApiClient.loadVideoAlbumList(map, observer, this);
    }

    /**
     * Same load-more handling as loadMoreAlbumPage, but against loadVideoAlbumList.
     */
    private void loadMoreTypedAlbumPage(HashMap<String, Object> map) {
        RxSubscriber<List<VideoAlbum>> observer = new RxSubscriber<List<VideoAlbum>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                --pageNum;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<VideoAlbum> result) {
                if (result != null) {
                    appendPage(result);
                }
            }
        };

        ApiClient.loadVideoAlbumList(map, observer, this);
    }

    /**
     * Result null or empty: the empty view is shown only if no content has appeared yet; otherwise
     * the existing list is kept. The first non-empty page sets needRefresh and switches to
     * content.
     */
    private void showFirstPage(List<VideoAlbum> result) {
        if (result != null && result.size() > 0) {
            if (albums.size() > 0) {
                albums.clear();
            }

            if (!needRefresh) {
                needRefresh = true;
                binding.loadingView.showContent();
                binding.refreshLayout.E(true);
            }

            albums.addAll(result);
            adapter.setList(albums);

            // Disabling first resets any earlier end or fail state before the page size decides
            // again: 10 items re-enable load-more, while 7 items call loadMoreEnd.
            adapter.getLoadMoreModule().setEnableLoadMore(false);

            if (result.size() >= pageSize) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (!needRefresh) {
                adapter.setList(null);
                binding.loadingView.showEmpty(true);
            }
        }
    }

    /**
     * A full page of 10 completes the load and allows another request; 3 items, or an empty list,
     * end loading. pageNum is not rolled back on an empty page.
     */
    private void appendPage(List<VideoAlbum> result) {
        if (result != null && result.size() > 0) {
            adapter.addData(result);
            if (result.size() < pageSize) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        binding.loadingView.setLoadingHandler(this::reload);
        binding.refreshLayout.U(VideoAlbumListFragment.this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Turning off change animations stops items from flashing when the adapter rebinds them.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Starts with no data and load-more off, so no load-more fires until a first full page
        // arrives.
        adapter = new VideoAlbumListAdapter(context, null);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        // The loading state stays until showFirstPage or an error handler replaces it.
        binding.loadingView.showLoading();
    }

    @Override
    protected void loadData() {
        // Each call builds fresh request parameters from the current pageNum and pageSize.
        super.loadData();
        HashMap<String, Object> map = RequestParams.create();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);

        // positionType selects which album list endpoint is queried
        if (positionType == 0) {
            loadAlbumPage(map);
        } else {
            loadTypedAlbumPage(map);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1, like reload.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Without arguments, for example when the constructor is used directly, positionType stays
        // 0.
        if (getArguments() != null) {
            positionType = getArguments().getInt("positionType");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads the album from the adapter's own data at the clicked position and opens
        // VideoAlbumActivity with its albumId.
        VideoAlbum album = (VideoAlbum) adapter.getData().get(position);
        VideoAlbumActivity.start(context, album.albumId);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> map = RequestParams.create();
        // Pre-increment stores the next page number before the request; after page 1 this sends
        // and keeps 2.
        map.put("pagenum", ++pageNum);
        map.put("pagesize", this.pageSize);
        if (positionType == 0) {
            loadMoreAlbumPage(map);
        } else {
            loadMoreTypedAlbumPage(map);
        }
    }
}
