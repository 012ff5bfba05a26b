/*
 * Shows the user's paid audio albums as a paged list with pull-to-refresh and load-more. onAttach
 * reads the album type from the fragment arguments, and that type picks the request's type
 * parameter. initView wires the RecyclerView, adapter and listeners, then shows the loading state.
 * loadData fetches page pageNum and replaces the list, while onLoadMore fetches the next page and
 * appends it. The inherited needRefresh flag separates the first load, whose error or empty result
 * is shown through loadingView, from later refreshes that keep the current list.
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
import com.eldanex.finance.adapter.PaidAudioAlbumAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.PaidAlbumActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaidAudioAlbumFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnItemClickListener, OnLoadMoreListener, OnItemChildClickListener {
    /**
     * Read from the "type" argument in onAttach; stays 0 when the fragment has no arguments.
     */
    private int albumType;
    private final List<AudioAlbum> albums = new ArrayList<>();
    private PaidAudioAlbumAdapter adapter;

    //分页参数
    private final int pageSize = 10;
    /**
     * 1-based page index, reset to 1 by refresh and retry and incremented before each load-more
     * request.
     */
    private int pageNum = 1;

    /**
     * Stores the type under "type", the same key onAttach reads back.
     */
    public static PaidAudioAlbumFragment newInstance(int type) {
        PaidAudioAlbumFragment fragment = new PaidAudioAlbumFragment();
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
        // A retry from the loading view always restarts at page 1.
        binding.loadingView.setLoadingHandler(() -> {
            reloadFirstPage();
        });

        binding.refreshLayout.U(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Turning off change animations keeps rows from cross-fading when setList rebinds them.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Starts with no data; rows arrive through setList in loadData.
        adapter = new PaidAudioAlbumAdapter(context, null);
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
        // TYPE_ALL sends type 8 and TYPE_AUDIO sends 9; any other albumType sends no type
        // parameter.
        if (albumType == PaidAlbumActivity.TYPE_ALL) {
            params.put("type", 8);
        }
        else if (albumType == PaidAlbumActivity.TYPE_AUDIO) {
            params.put("type", 9);
        }
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);

        ApiClient.loadAudioAlbumListByUser(params, new RxSubscriber<List<AudioAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                // The refresh layout is called here only after a first page has been shown.
                if (needRefresh){
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Before any content, a failure clears the list and shows the error state, whose
                // retry calls reloadFirstPage; later failures leave the shown list in place.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(List<AudioAlbum> param) {
                if (param != null && param.size() > 0) {
                    albums.clear();
                    albums.addAll(param);
                    adapter.setList(albums);
                    // Load-more is switched off, then back on only for a full page: 10 albums
                    // enable it, while 7 call loadMoreEnd because no further page can exist.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (param.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    // The first non-empty page sets needRefresh, so later errors and empty results
                    // no longer replace the content view.
                    if (!needRefresh){
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                } else {
                    // An empty first page shows the empty state; an empty refresh after content
                    // leaves the list unchanged.
                    if (!needRefresh){
                        adapter.setList(null);
                        binding.loadingView.showEmpty(true);
                    }
                }
            }
        }, this);
    }

    /**
     * 下拉刷新（重新加载第一页）
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Goes through loadData, so the result replaces the list rather than appending to it.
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
        // Row taps and child-view taps both open the album by its id.
        AudioAlbum audio = (AudioAlbum) adapter.getItem(position);
        AudioAlbumActivity.start(context, audio.id);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        AudioAlbum audio = (AudioAlbum) adapter.getItem(position);
        AudioAlbumActivity.start(context, audio.id);

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.newParams();
        if (albumType == PaidAlbumActivity.TYPE_ALL) {
            params.put("type", 8);
        }
        else if (albumType == PaidAlbumActivity.TYPE_AUDIO) {
            params.put("type", 9);
        }
        // The pre-increment requests the next page: from pageNum 1 the request asks for page 2.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", pageSize);

        ApiClient.loadAudioAlbumListByUser(params, new RxSubscriber<List<AudioAlbum>>(context) {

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
            public void onSuccess(List<AudioAlbum> param) {
                // Appends rather than replaces; a short page such as 4 albums ends load-more,
                // while a full page of 10 allows another request.
                if (param != null && param.size() > 0) {
                    adapter.addData(param);
                    if (param.size() < pageSize) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty page also ends load-more, so nothing beyond it is requested.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }
}
