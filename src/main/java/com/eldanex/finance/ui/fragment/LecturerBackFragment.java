/*
 * Shows one lecturer's videos as a paged list with pull-to-refresh and load-more. newInstance puts
 * the lecturer id into the arguments, onAttach reads it back, and initView wires the list with
 * load-more switched off. loadData asks for page 1 and either fills the list with the lecturer's
 * own videos or, when there are none, with a notice row, a header and recommended videos;
 * loadNextPage appends later pages. pageNum is shared between the two loaders, and the inherited
 * needRefresh flag turns true only after the first non-empty own-video page, moving error and
 * finish handling away from the loading view.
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
import com.eldanex.finance.bean.VideoHeaderBean;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LecturerBackFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    /**
     * A reply with fewer entries than this is taken as the last page, both when turning load-more
     * on after page 1 and when ending it later.
     */
    private static final int pageSize = 10;
    /**
     * Index of the last page requested, starting at 1; loadData resets it and loadNextPage raises
     * it before sending, so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Read from the "lecturer_ggid" argument in onAttach and sent as "ggid"; stays 0 when no
     * arguments were set.
     */
    private long lecturerGgid;
    /**
     * Rows for the first page, rebuilt by loadData and handed to setList; later pages go straight
     * into the adapter with addData.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    private LecturerVideoAlbumAdapter videoAdapter;

    /**
     * The key used here must match the one read back in onAttach.
     */
    public static LecturerBackFragment newInstance(long lecturerGgid) {
        LecturerBackFragment fragment = new LecturerBackFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lecturer_ggid", lecturerGgid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pre-increments pageNum: after loadData it is 1, so this sends 2; on error it drops back to 1
     * so the next retry asks for page 2 again.
     */
    private void loadNextPage() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("ggid", lecturerGgid);
        map.put("pagesize", pageSize);
        map.put("type", 1);
        map.put("pagenum", ++pageNum);
        ApiClient.loadLecturerVideoHome(map, new RxSubscriber<LecturerVideoHome>(context) {

            @Override
            public void finish() {
                super.finish();
                // Runs once the request has ended, after the base handling, and halts any scroll
                // still in progress on the list.
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                pageNum--;
                // Undoes the increment above and puts the load-more footer into its failed state.
                videoAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(LecturerVideoHome result) {
                if (result != null) {
                    if (result.lecturerVideos != null && result.lecturerVideos.size() > 0) {

                        videoAdapter.addData(result.lecturerVideos);

                        // A full page means more may follow: 10 rows keep load-more going, 7 rows
                        // end it. If the last page has exactly 10 rows, one more request is made,
                        // gets an empty page, and load-more is switched off below.
                        if (result.lecturerVideos.size() >= pageSize) {
                            videoAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            videoAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    } else {
                        // An empty page switches load-more off instead of marking it ended.
                        videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    }
                }
            }
        }, this);
    }


    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this);
        // Turns off the cross-fade RecyclerView plays when a single item changes.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // The adapter starts with no data; setList in loadData fills it, and load-more stays off
        // until a full first page arrives.
        videoAdapter = new LecturerVideoAlbumAdapter(context, null);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        videoAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.recyclerView.setAdapter(videoAdapter);

        // The loading view shows first; its handler reruns loadData, and the empty text set here
        // goes with the empty state used further down.
        binding.loadingView.showLoading();
        binding.loadingView.setEmptyString(getString(R.string.text_lecturer_no_video));
        binding.loadingView.setLoadingHandler(this::loadData);
    }

    @Override
    protected void loadData() {
        // Reset so a following loadNextPage asks for page 2 again.
        pageNum = 1;
        HashMap<String, Object> map = RequestParams.create();
        map.put("ggid", lecturerGgid);
        map.put("type", 1);
        map.put("pagesize", pageSize);
        map.put("pagenum", pageNum);
        ApiClient.loadLecturerVideoHome(map, new RxSubscriber<LecturerVideoHome>(context) {

            @Override
            public void finish() {
                super.finish();
                // needRefresh is false until the first non-empty own-video page, so earlier loads
                // never reach the refresh layout here.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Before any content has been shown the loading view shows its error state; after
                // that the list stays as it is.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(LecturerVideoHome result) {
                if (result != null) {
                    // Clears rather than replaces the list, so the same instance is passed to
                    // setList on every refresh.
                    if (null == items) {
                        items = new ArrayList<>();
                    } else {
                        items.clear();
                    }
                    if (result.lecturerVideos != null && result.lecturerVideos.size() > 0) {
                        items.addAll(result.lecturerVideos);
                        videoAdapter.setList(items);
                        // Switched off first so a refresh that returns a short page, such as 4
                        // videos, leaves load-more off.
                        videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        if (result.lecturerVideos.size() >= pageSize) {
                            videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                        // Only the first successful own-video load sets needRefresh, calls E on
                        // the refresh layout and swaps the loading view for the list.
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                            binding.loadingView.showContent();
                        }
                    } else {
                        // With no own videos, the list becomes a notice row, a header row and the
                        // recommended videos. needRefresh is left unchanged in this case.
                        if (result.recommendVideos != null && result.recommendVideos.size() > 0) {
                            items.add(new LecturerNoVideoBean(getString(R.string.text_lecturer_no_video)));
                            items.add(new VideoHeaderBean());
                            for (VideoInfo recommendVideo : result.recommendVideos) {
                                // View type 46 is one of the two types onItemClick opens as a
                                // video.
                                recommendVideo.view_type = 46;
                            }
                            items.addAll(result.recommendVideos);
                            videoAdapter.setList(items);
                            videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            binding.loadingView.showContent();
                        } else {
                            // Passes true, the same flag LecturerFragment derives from an empty
                            // list, when neither own nor recommended videos came back. A null
                            // result changes nothing, so the loading view stays as it was.
                            binding.loadingView.finishLoading(true);
                        }
                    }
                }
            }
        }, this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before initView and loadData, so lecturerGgid is set before the first request.
        if (getArguments() != null) {
            int source = getArguments().getInt("source");
            this.lecturerGgid = getArguments().getLong("lecturer_ggid");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View v, int position) {
        // Only rows of view type 12 or 46 are cast to VideoInfo and opened; the notice and header
        // rows are ignored.
        int viewType = adapter.getItemViewType(position);
        final Object object = adapter.getData().get(position);
        if (viewType == 12 || viewType == 46) {
            VideoDetailActivity.startWithInfo(context, (VideoInfo) object);
        }
    }

    /**
     * Called by the adapter's load-more module, which is only enabled after a full page.
     */
    @Override
    public void onLoadMore() {
        loadNextPage();
    }
}
