/*
 * Lists a lecturer's audio albums ten at a time, with pull-to-refresh and load-more paging.
 * loadData fetches the page held in page (1 at start and after onRefresh) and replaces the list,
 * while loadMore pre-increments page, appends, and rolls back on failure. If the lecturer has no
 * albums, recommended albums appear under a notice and header with paging off; if there are none
 * either, the empty state shows. The needRefresh flag separates the first load, whose failure
 * shows the error state, from later refreshes, whose failure keeps the current list.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LecturerAudioAlbumAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.LecturerAudioAlbum;
import com.eldanex.finance.bean.LecturerNoVideoBean;
import com.eldanex.finance.bean.VideoHeaderBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LecturerAudioAlbumFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    private long lecturerGgid;

    private LecturerAudioAlbumAdapter adapter;

    /**
     * The last page number requested. loadMore sends page+1 and keeps the increment only if the
     * request succeeds.
     */
    private int page = 1;

    /**
     * The page number held before the latest pull-to-refresh, put back if that refresh fails.
     */
    private int pageBeforeRefresh = 1;

    /**
     * A page with at least this many albums may not be the last one, so load-more stays on after
     * it.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * A list reused across loads and handed to the adapter by loadData; every non-null response
     * clears it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    public static LecturerAudioAlbumFragment newInstance(long ggid) {
        LecturerAudioAlbumFragment fragment = new LecturerAudioAlbumFragment();
        Bundle args = new Bundle();
        // The key ggid matches the one onAttach reads.
        args.putLong("ggid", ggid);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("ggid", lecturerGgid);
        params.put("pagesize", PAGE_SIZE);
        // Pre-increment: after the first load page is 1, so this asks for page 2. handleError
        // steps it back so that a retry asks for the same page.
        params.put("pagenum", ++page);
        ApiClient.loadLecturerAudioAlbum(params, new RxSubscriber<LecturerAudioAlbum>(context) {
            @Override
            public void finish() {
                super.finish();
                binding.rv.stopScroll();
            }

            @Override
            public void onSuccess(LecturerAudioAlbum data) {
                if (data != null && data.lecturerAlbum != null && data.lecturerAlbum.size() > 0) {
                    adapter.addData(data.lecturerAlbum);
                    // A full page of 10 leaves load-more ready for the next page; a shorter one,
                    // say 4, marks the end of the list.
                    if (data.lecturerAlbum.size() >= PAGE_SIZE) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // An empty or missing page turns load-more off instead of showing an end
                    // marker.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        },this);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this);
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(manager);
        binding.rv.setHasFixedSize(true);
        adapter = new LecturerAudioAlbumAdapter(context);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until loadData sees a full first page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.rv.setAdapter(adapter);
        // The loading state shows until the first response, and the retry handler runs loadData
        // again.
        binding.stateLayout.showLoading();
        binding.stateLayout.setEmptyString(getString(R.string.text_lecturer_no_audio));
        binding.stateLayout.setLoadingHandler(this::loadData);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("ggid", lecturerGgid);
        params.put("pagesize", PAGE_SIZE);
        params.put("pagenum", page);
        ApiClient.loadLecturerAudioAlbum(params, new RxSubscriber<LecturerAudioAlbum>(context) {
            @Override
            public void finish() {
                super.finish();
                // Only a refresh started after the first success has a refresh indicator to stop.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(LecturerAudioAlbum data) {
                if (data != null) {
                    if (items != null) {
                        items.clear();
                    } else {
                        items = new ArrayList<>();
                    }
                    // On the first successful load, this enables pull-to-refresh and replaces the
                    // loading state with the content.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.stateLayout.showContent();
                    }
                    if (data.lecturerAlbum != null && data.lecturerAlbum.size() > 0) {
                        items.addAll(data.lecturerAlbum);
                        adapter.setList(items);
                        // Load-more is reset off first and turned on again only for a full page of
                        // 10, so a shorter page such as 6 ends the list at once.
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        if (data.lecturerAlbum.size() >= PAGE_SIZE) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else if (data.recommendAlbum != null && data.recommendAlbum.size() > 0) {
                        // Recommended albums show under a no-audio notice and a header. They come
                        // as one fixed set, so paging stays off.
                        items.add(new LecturerNoVideoBean(getString(R.string.text_lecturer_no_audio)));
                        items.add(new VideoHeaderBean());
                        items.addAll(data.recommendAlbum);
                        adapter.setList(items);
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        adapter.setList(null);
                        binding.stateLayout.setEmptyVisible(true);
                    }
                } else {
                    adapter.setList(null);
                    binding.stateLayout.setEmptyVisible(true);
                }
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // Restores the page held before a failed refresh. If three pages were loaded, a
                // failed refresh puts page back to 3, so the next loadMore asks for page 4,
                // matching the list still on screen. On the first load both values are 1.
                page = pageBeforeRefresh;
                // Before any success there is no list to keep, so the error state shows. Later
                // failures leave the albums already shown in place.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
            }
        },this);
    }

    // pull-to-refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageBeforeRefresh = page;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            lecturerGgid = getArguments().getLong("ggid");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int type = adapter.getItemViewType(position);
        // Only rows of view type 24 are cast to AudioAlbum and opened by id; the notice and header
        // rows are ignored.
        if (type == 24) {
            AudioAlbum albumInfo = (AudioAlbum) adapter.getData().get(position);
            AudioAlbumActivity.start(context, albumInfo.id);
        }
    }
}
