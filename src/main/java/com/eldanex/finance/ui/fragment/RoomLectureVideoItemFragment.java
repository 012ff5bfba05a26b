/*
 * Shows one room's videos as a paged vertical list, filtered by the isHot value, and opens a
 * video's detail screen on tap. onAttach copies roomId and isHot from the arguments built by
 * newInstance. initView wires the refresh layout, state layout and adapter. loadData requests page
 * pageNum and replaces the whole list, onLoadMore requests the next page and appends it, and
 * pull-to-refresh resets pageNum to 1 and reloads. The inherited needRefresh flag turns true on
 * the first successful load, which enables pull-to-refresh and from then on keeps later errors
 * from replacing the list with the error view.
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
import com.eldanex.finance.adapter.RoomLectureVideoItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.RoomActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;
import java.util.List;

public class RoomLectureVideoItemFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Filled from the arguments in onAttach and sent with every page request; both stay 0 if the
     * fragment has no arguments.
     */
    private int roomId;
    private int isHot;
    /**
     * The 1-based page last requested; loadMoreVideos increments it before the request, onRefresh
     * resets it, and a failed load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * A reply with fewer items than this is taken as the last page.
     */
    private final int pageSize = 10;
    private RoomLectureVideoItemAdapter adapter;

    public static RoomLectureVideoItemFragment newInstance(int isHot, int roomId) {
        RoomLectureVideoItemFragment fragment = new RoomLectureVideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isHot", isHot);
        bundle.putInt("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this);
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A retry from the state layout's error view reruns the request for page pageNum.
        binding.stateLayout.setLoadingHandler(this::loadData);
        adapter = new RoomLectureVideoItemAdapter(context);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more stays off until a first page comes back full, so a short list never shows the
        // load-more footer.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomId", roomId);
        params.put("isHot", isHot);
        params.put("pagesize", pageSize);
        params.put("pagenum", pageNum);

        ApiClient.loadVideoInfoListByPage(params, new RxSubscriber<List<VideoInfo>>(context, true) {
            @Override
            public void onSuccess(List<VideoInfo> videoInfos) {

                // A null or empty reply leaves the adapter's items as they were; only the empty
                // view below reacts to it.
                if (videoInfos != null && videoInfos.size() > 0) {
                    adapter.setList(videoInfos);
                    adapter.getLoadMoreModule().setEnableLoadMore(false); // 在分页加载完成后再开启加载更多
                    // With pageSize 10, a reply of 10 items turns load-more on, while 7 items
                    // leaves it off because there is no further page to fetch.
                    if (videoInfos.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                }

                if (!needRefresh) {
                    needRefresh = true;
                    binding.refreshLayout.setEnableRefresh(true);
                }

                // The empty view is shown whenever the reply is null or empty, checked separately
                // from the list update above.
                binding.stateLayout.setEmptyVisible(CollectionExtKt.isNullOrEmpty(videoInfos));
            }

            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    // Once refresh has been enabled, this ends the pull-to-refresh spinner whether
                    // the request succeeded or failed.
                    binding.refreshLayout.finishRefresh();
                }

            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (!needRefresh) {
                    // Before any successful load the error view replaces the list; after that, the
                    // items already shown stay on screen.
                    binding.stateLayout.showError();
                }

            }
        }, this);

    }

    private void loadMoreVideos() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomId", roomId);
        params.put("isHot", isHot);
        params.put("pagesize", pageSize);
        // Because of the pre-increment, a list showing page 1 asks for page 2, and pageNum already
        // holds 2 when the reply arrives.
        params.put("pagenum", ++pageNum);

        ApiClient.loadVideoInfoListByPage(params, new RxSubscriber<List<VideoInfo>>(context, true) {
            @Override
            public void onSuccess(List<VideoInfo> videoInfos) {
                if (videoInfos != null && videoInfos.size() > 0) {
                    adapter.addData(videoInfos);

                    // A full page ends this load-more round and allows another; a shorter or empty
                    // page turns load-more off until a full first page re-enables it in loadData.
                    if (videoInfos.size() >= pageSize) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                    }

                } else {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }

            }

            @Override
            public void finish() {
                super.finish();
                // Halts any scroll still in progress once the load-more request finishes.
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Undoes the increment above, so the retry from the footer asks for the same page
                // again, for example going from 3 back to 2.
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }, this);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // loadData reads pageNum rather than resetting it, so pageNum must be set to 1 here before
        // the reload.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
            isHot = getArguments().getInt("isHot");
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Lets the hosting room screen prepare before the detail activity starts; other hosts skip
        // this step.
        if (context instanceof RoomActivity) {
            ((RoomActivity) context).prepareBackground();
        }
        // The listener receives the adapter untyped, so the row is cast back to VideoInfo.
        VideoInfo info = (VideoInfo) adapter.getData().get(position);
        VideoDetailActivity.startWithInfoFrom(context, info, "直播回看");
    }

    @Override
    public void onLoadMore() {
        loadMoreVideos();
    }
}
