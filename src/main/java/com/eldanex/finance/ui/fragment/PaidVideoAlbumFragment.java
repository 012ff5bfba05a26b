/*
 * Shows paid video albums as a paged list with pull-to-refresh and load-more. The type from the
 * arguments chooses the endpoint: TYPE_VIDEO calls loadVideoAlbumListByAudio and TYPE_ALL calls
 * loadVideoAlbumListByOwner. Both requests carry only page number and size. loadData replaces the
 * list with page pageNum, and onLoadMore appends the next page. The inherited needRefresh flag
 * keeps the error and empty states for the first load only.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.adapter.PaidVideoAlbumAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.PaidAlbumActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaidVideoAlbumFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnItemClickListener, OnLoadMoreListener, OnItemChildClickListener {
    /**
     * Set in onAttach from the "type" argument, or 0 if there is none; it selects the endpoint in
     * both loaders.
     */
    private int albumType;
    /**
     * Backing list for the first page, replaced on each successful loadData and passed to setList.
     */
    private final List<VideoAlbum> videos = new ArrayList<>();
    private PaidVideoAlbumAdapter adapter;

    //分页参数
    private final int pageSize = 10;
    /**
     * 1-based; load-more increments it before requesting, and a failure decrements it back.
     */
    private int pageNum = 1;

    /**
     * The framework recreates fragments through a public no-argument constructor, so state travels
     * in the arguments set by newInstance.
     */
    public PaidVideoAlbumFragment() {

    }

    public static PaidVideoAlbumFragment newInstance(int type) {
        PaidVideoAlbumFragment fragment = new PaidVideoAlbumFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void reloadFirstPage() {
        pageNum = 1;
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading view's retry restarts from page 1.
        binding.loadingView.setLoadingHandler(() -> {
            reloadFirstPage();
        });

        binding.refreshLayout.U(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Disabling change animations stops rows cross-fading when setList rebinds them.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Begins empty; load-more stays off until a full first page arrives.
        adapter = new PaidVideoAlbumAdapter(context, null);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        //关闭加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);

        binding.loadingView.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();

        HashMap<String, Object> params = RequestParams.newParams();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);

        // One callback serves whichever endpoint albumType picks below.
        RxSubscriber<List<VideoAlbum>> callback = new RxSubscriber<List<VideoAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                if (needRefresh){
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // The error view appears only while nothing has been shown; after that a failed
                // refresh keeps the list.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(List<VideoAlbum> param) {
                if (param != null && param.size() > 0) {
                    // Replaces the page rather than appending, so refreshing page 1 never
                    // duplicates rows.
                    if (videos.size() > 0){
                        videos.clear();
                    }
                    videos.addAll(param);
                    adapter.setList(videos);
                    // Load-more is re-enabled only for a full page: 10 videos enable it, while 3
                    // call loadMoreEnd.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (param.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    // The first non-empty page swaps the loading view for content and sets
                    // needRefresh; after that, empty or failed reloads no longer change the view.
                    if (!needRefresh){
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                } else {
                    // An empty first page shows the empty state.
                    if (!needRefresh){
                        adapter.setList(null);
                        binding.loadingView.showEmpty(true);
                    }
                }
            }
        };

        // Any albumType other than TYPE_VIDEO or TYPE_ALL sends no request.
        if (albumType == PaidAlbumActivity.TYPE_VIDEO) {
            ApiClient.loadVideoAlbumListByAudio(params, callback, this);
        }
        else if (albumType == PaidAlbumActivity.TYPE_ALL) {
            ApiClient.loadVideoAlbumListByOwner(params, callback, this);
        }
    }

    /**
     * 下拉刷新（重新加载第一页）
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            albumType = getArguments().getInt("type");
        }
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Opens the album by albumId; child-view taps below do the same.
        VideoAlbum video = (VideoAlbum) adapter.getItem(position);
        //跳转到视频专辑页
        VideoAlbumActivity.start(context, video.albumId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        VideoAlbum video = (VideoAlbum) adapter.getItem(position);
        //跳转到视频专辑页
        VideoAlbumActivity.start(context, video.albumId);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.newParams();
        // Moves to the next page before the request: from 1, page 2 is asked for.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", pageSize);

        RxSubscriber<List<VideoAlbum>> callback = new RxSubscriber<List<VideoAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                //停止滚动
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                pageNum--; //加载失败，页数需要减1
                // With pageNum restored, the next load-more asks for the same page again.
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<VideoAlbum> param) {
                if (param != null && param.size() > 0) {
                    // Appends the page; fewer than 10 rows, such as 6, ends load-more, while a
                    // full 10 lets the list ask for another page.
                    adapter.addData(param);
                    if (param.size() < pageSize) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty page also ends load-more.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        };
        // Uses the same endpoint choice as loadData, so paging stays on the source the first page
        // came from.
        if (albumType == PaidAlbumActivity.TYPE_VIDEO) {
            ApiClient.loadVideoAlbumListByAudio(params, callback, this);
        }
        else if (albumType == PaidAlbumActivity.TYPE_ALL) {
            ApiClient.loadVideoAlbumListByOwner(params, callback, this);
        }
    }
}
