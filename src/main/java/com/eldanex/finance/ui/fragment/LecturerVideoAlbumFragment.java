/*
 * Shows a lecturer's video albums as a paged list, and shows a no-video notice with recommended
 * videos when the lecturer has no albums. newInstance stores the lecturer id, which onAttach reads
 * back into lecturerGgid. initView builds the adapter with load-more switched off and shows the
 * loading view. loadData then fetches page 1 and replaces the list, while onLoadMore calls
 * loadMoreAlbums to append later pages. The request callbacks use adapter and binding, so initView
 * must have run before any response arrives. pageNum, items and the inherited needRefresh flag are
 * shared between the first-page and later-page paths.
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
import com.eldanex.finance.adapter.LecturerVideoAlbumAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.LecturerNoVideoBean;
import com.eldanex.finance.bean.LecturerVideoHome;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoHeaderBean;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 讲师的视频专辑
 */
public class LecturerVideoAlbumFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent as the page size on every request; a page holding at least this many albums is taken to
     * mean more may follow.
     */
    private static final int PAGE_SIZE = 10;

    private LecturerVideoAlbumAdapter adapter;
    /**
     * Stays 0 when the fragment has no arguments, and 0 is then sent as "ggid".
     */
    private long lecturerGgid;
    /**
     * 1-based page index; loadData resets it to 1, and loadMoreAlbums advances it before a request
     * and steps it back on failure.
     */
    private int pageNum = 1;
    private List<MultiItemEntity> items = new ArrayList<>();

    /**
     * The key "lecturer_ggid" must match the one onAttach reads.
     */
    public static LecturerVideoAlbumFragment newInstance(long ggid) {
        LecturerVideoAlbumFragment fragment = new LecturerVideoAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lecturer_ggid", ggid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void loadData() {
        // Resetting here makes the next load-more ask for page 2, even after a pull-to-refresh.
        pageNum = 1;
        HashMap<String, Object> hashMap = RequestParams.newParams();
        hashMap.put("ggid", lecturerGgid);
        hashMap.put("type", 0);
        hashMap.put("pagesize", PAGE_SIZE);
        hashMap.put("pagenum", pageNum);
        ApiClient.loadLecturerVideoHome(hashMap, new RxSubscriber<LecturerVideoHome>(context) {

            @Override
            public void onSuccess(LecturerVideoHome video) {
                if (video != null) {
                    if (items == null) {
                        items = new ArrayList<>();
                    } else {
                        items.clear();
                    }
                    // Three outcomes: albums give the album list; no albums but some recommended
                    // videos give a notice row, a header and those videos; neither gives the empty
                    // view. A null response leaves the screen unchanged.
                    if (video.lecturerAlbums != null && video.lecturerAlbums.size() > 0) {

                        items.addAll(video.lecturerAlbums);
                        // Runs on the first successful album load only: it sets needRefresh, calls
                        // E(true) and hides the loading view, and later refreshes skip this.
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                            binding.loadingView.hideAll();
                        }
                        adapter.setList(items);
                        // Load-more is switched off, then on again only for a full page: 10 albums
                        // enable it, 7 leave it off.
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        if (video.lecturerAlbums.size() >= PAGE_SIZE) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    } else if (video.recommendVideos != null && video.recommendVideos.size() > 0) {
                        items.add(new LecturerNoVideoBean(getString(R.string.text_lecturer_no_video)));
                        items.add(new VideoHeaderBean());
                        for (VideoInfo videoInfo : video.recommendVideos) {
                            // Tagging recommended videos with type 46 makes onItemClick open them
                            // in VideoDetailActivity.
                            videoInfo.view_type = 46;
                        }
                        items.addAll(video.recommendVideos);
                        adapter.setList(items);
                        // Recommended videos are not paged, so load-more stays off.
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        binding.loadingView.hideAll();
                    } else {
                        binding.loadingView.setEmptyVisible(true);
                    }
                }
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // The error view appears only before the first success; after that, the shown list
                // is kept on failure.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void finish() {
                super.finish();
                // Runs after success or error; L() is called only once needRefresh has been set.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }
        }, this);
    }

    private void loadMoreAlbums() {
        HashMap<String, Object> hashMap = RequestParams.newParams();
        hashMap.put("ggid", lecturerGgid);
        hashMap.put("pagesize", PAGE_SIZE);
        hashMap.put("type", 0);
        // Pre-increment: from page 1 this requests page 2, and handleError undoes it so a retry
        // asks for the same page.
        hashMap.put("pagenum", ++pageNum);
        ApiClient.loadLecturerVideoHome(hashMap, new RxSubscriber<LecturerVideoHome>(context) {
            @Override
            public void finish() {
                super.finish();
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(LecturerVideoHome video) {
                // A page of 10 marks load-more complete, a page of 4 marks it ended, and an empty
                // or null page switches it off.
                if (video != null && video.lecturerAlbums != null && video.lecturerAlbums.size() > 0) {
                    adapter.addData(video.lecturerAlbums);
                    if (video.lecturerAlbums.size() >= PAGE_SIZE) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            }
        }, this);
    }


    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.U(this);
        // The type check skips a missing or different animator; turning off change animations
        // stops rows from animating on updates.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new LecturerVideoAlbumAdapter(context, null);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Stays off until loadData receives a full first page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.recyclerView.setAdapter(adapter);
        binding.loadingView.showLoading();
        binding.loadingView.setEmptyString(getString(R.string.text_lecturer_no_video));
        // A retry from the loading view reruns loadData, the same path as pull-to-refresh.
        binding.loadingView.setLoadingHandler(this::loadData);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            lecturerGgid = getArguments().getLong("lecturer_ggid");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Types 12 and 46 are cast to VideoInfo and type 15 to VideoAlbum; other rows, such as the
        // notice and the header, ignore clicks.
        int viewType = adapter.getItemViewType(position);
        Object itemObject = adapter.getData().get(position);
        if (viewType == 12 ||
                viewType == 46) {
            VideoDetailActivity.startWithInfo(context, (VideoInfo) itemObject);
        } else if (viewType == 15) {
            VideoAlbumActivity.start(context, (((VideoAlbum) itemObject).albumId));
        }
    }

    @Override
    public void onLoadMore() {
        loadMoreAlbums();
    }
}
