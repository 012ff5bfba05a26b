/*
 * Shows a lecturer's videos in a paged list, falling back to recommended videos when there are
 * none, and handles likes and the shared player. onAttach reads source and lecturerId from the
 * arguments written by newInstance. initView wires the adapter, its child-click ids and a scroll
 * listener that stops the player. loadData requests the current pageNum and hands the result to
 * showVideos or showRecommendVideos, which rebuild items. loadMoreVideos appends later pages. The
 * PlayerManager singleton is shared with other screens: refresh, scrolling and onDestroy may stop
 * it. Likes update the clicked VideoBean in place and post an event, and handleEvent applies likes
 * announced with code 20.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LectureVideoItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.LectureVideoBean;
import com.eldanex.finance.bean.LecturerNoVideoBean;
import com.eldanex.finance.bean.VideoBean;
import com.eldanex.finance.bean.VideoHeaderBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.RecycleViewDivider;
import com.eldanex.finance.widget.ggplayerview.GGPlayerView;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_widget.RatioRelativeLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 讲师的视频列表
 */

public class LecturerVideoItemFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnItemChildClickListener, OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * A first page or later page holding at least this many videos is taken to mean more may
     * follow.
     */
    private static final int PAGE_SIZE = 10;
    private LectureVideoItemAdapter adapter;
    private long lecturerId;
    /**
     * Sent unchanged as "source" with every list request.
     */
    private int source;
    /**
     * loadData sends this value as it is, so onRefresh resets it to 1 first; loadMoreVideos
     * advances it and steps it back on failure.
     */
    private int pageNum = 1;
    private final List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Kept as a field so the scroll listener can read the visible range.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The keys "source" and "lecturerId" must match those read in onAttach.
     */
    public static LecturerVideoItemFragment newInstance(int source, long lecturerId) {
        LecturerVideoItemFragment fragment = new LecturerVideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putLong("lecturerId", lecturerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always puts the notice row first, and adds the header and videos only for a non-empty list,
     * so an empty list yields the single notice row; the list must not be null, because it is
     * iterated.
     */
    private void showRecommendVideos(List<VideoBean> lectureVideoBeans) {

        if (items != null && items.size() > 0) {
            items.clear();
        }

        items.add(new LecturerNoVideoBean(getString(R.string.text_lecturer_no_video)));
        for (VideoBean videoBean : lectureVideoBeans) {
            // Type 46 marks these rows as recommended videos, as opposed to the lecturer's own.
            videoBean.view_type = 46;
        }
        if (lectureVideoBeans.size() != 0) {
            items.add(new VideoHeaderBean());
            items.addAll(lectureVideoBeans);
        }
        adapter.setList(items);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.loadingView.hideAll();
    }

    /**
     * Replaces all rows; load-more is enabled only when the page is full, so 10 videos enable it
     * and 6 leave it off.
     */
    private void showVideos(List<VideoBean> lectureVideoBeans) {
        items.clear();
        items.addAll(lectureVideoBeans);
        adapter.setList(items);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (lectureVideoBeans.size() >= PAGE_SIZE) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        binding.loadingView.hideAll();
    }


    private void playVideo(BaseQuickAdapter adapter, View v, int postion) {
        VideoBean videoBean = (VideoBean) adapter.getItem(postion);
        GGPlayerView currentPlayer = PlayerManager.getInstance().getPlayerView();
        // 判断当前播放的视频与需要播放的是否一样
        if (currentPlayer != null && currentPlayer.isPlayingState() && postion == PlayerManager.getInstance().getPlayingPosition()) {
            PlayerManager.getInstance().getPlayingPosition();
        }
    }


    /**
     * An already-liked video only shows a toast, with no request. Otherwise the clicked view stays
     * unclickable until finish runs, which blocks repeated taps while the request is in flight.
     */
    private void likeVideo(BaseQuickAdapter adapter, View v, int postion) {
        VideoBean videoBean = (VideoBean) adapter.getItem(postion);
        if (videoBean.like) {
            ToastUtil.showToast("已经点过赞了!");
            return;
        }
        v.setClickable(false);
        HashMap<String, Object> hashMap = RequestParams.newParams();
        hashMap.put("vid", videoBean.vid);
        ApiClient.requestObjectByUser(hashMap, new RxSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object dataVo) {

                // On success the bean itself is changed, so the refreshed row shows one more vote
                // and the liked state.
                videoBean.vote++;
                videoBean.like = true;
                // Qualified with the outer class because the parameter named adapter hides the
                // field.
                LecturerVideoItemFragment.this.adapter.notifyItemChanged(postion);
                ToastUtil.showToast(R.string.text_like_viewpoint_succ);
                // Posts code 21 with the video id over EventBus.
                EventBus
                        .getDefault()
                        .q(new CodedValue<>(21, videoBean.vid));

            }

            @Override
            public void finish() {
                super.finish();
                v.setClickable(true);
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                ToastUtil.showToast("点赞失败,请稍后重试!");
            }
        }, this);
    }


    private void loadMoreVideos() {
        HashMap<String, Object> hashMap = RequestParams.newParams();
        hashMap.put("lecturerId", lecturerId);
        hashMap.put("source", source);
        hashMap.put("pagesize", PAGE_SIZE);
        // From page 1 this requests page 2; handleError decrements it so the failed page is asked
        // for again next time.
        hashMap.put("pagenum", ++pageNum);
        ApiClient.loadLectureVideo(hashMap, new RxSubscriber<LectureVideoBean>(context) {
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
            public void onSuccess(LectureVideoBean lectureVideoBean) {
                // A page of 10 marks load-more complete, 3 marks it ended, and an empty or null
                // page switches it off.
                if (lectureVideoBean != null && lectureVideoBean.list != null && lectureVideoBean.list.size() > 0) {
                    adapter.addData(lectureVideoBean.list);
                    if (lectureVideoBean.list.size() >= PAGE_SIZE) {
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
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new LectureVideoItemAdapter(null, context);
        // Taps on these child views go to onItemChildClick rather than onItemClick.
        adapter.addChildClickViewIds(R.id.tv_fabulous, R.id.iv_player_start, R.id.tv_video_info);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Horizontal-only or zero movement is ignored, and -1 from PlayerManager means
                // nothing is playing.
                if (dy == 0) {
                    return;
                }
                int index = PlayerManager.getInstance().getPlayingPosition();
                if (index == -1) {
                    return;
                }
                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                // 停止播放
                if (index == firstIndex - 1 || index == lastIndex + 1) {
                    PlayerManager.getInstance().stopPlay();

                }

            }
        });
        binding.loadingView.showLoading();
        binding.loadingView.setEmptyString(getString(R.string.text_lecturer_no_video));
        // A retry reruns loadData with the current pageNum.
        binding.loadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void handle() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> hashMap = RequestParams.newParams();
        hashMap.put("lecturerId", lecturerId);
        hashMap.put("source", source);
        hashMap.put("pagesize", PAGE_SIZE);
        hashMap.put("pagenum", pageNum);
        ApiClient.loadLectureVideo(hashMap, new RxSubscriber<LectureVideoBean>(context, true) {
            @Override
            public void onSuccess(LectureVideoBean lectureVideoBean) {
                if (lectureVideoBean != null) {
                    // A non-empty list goes to showVideos, a non-empty recommendList goes to
                    // showRecommendVideos, and an empty but non-null recommendList still shows the
                    // notice row. A null recommendList shows the error view, and a null response
                    // changes nothing.
                    if (lectureVideoBean.list != null && lectureVideoBean.list.size() > 0) {
                        // Adding the divider only before the first success keeps each refresh from
                        // stacking another decoration.
                        if (!needRefresh) {
                            binding.recyclerView.addItemDecoration((new RecycleViewDivider(context)));
                        }
                        showVideos(lectureVideoBean.list);
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                        }
                        //无数据 推荐视频显示
                    } else if (lectureVideoBean.recommendList != null &&
                            lectureVideoBean.recommendList.size() > 0) {
                        showRecommendVideos(lectureVideoBean.recommendList);
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                        }
                    } else {
                        if (lectureVideoBean.recommendList != null) {
                            showRecommendVideos(lectureVideoBean.recommendList);
                            if (!needRefresh) {
                                needRefresh = true;
                                binding.refreshLayout.E(true);
                            }
                        } else {
                            binding.loadingView.showError();
                        }
                    }
                }
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // The error view appears only before the first success, so a failed refresh keeps
                // the current rows.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }
        }, this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Playback stops before the rows are reloaded, and pageNum returns to 1 so loadData
        // fetches the first page.
        PlayerManager.getInstance().stopPlay();
        pageNum = 1;
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            source = getArguments().getInt("source");
            lecturerId = getArguments().getLong("lecturerId");
        }
    }

    @Override
    public void onDestroy() {
        // Leaves the shared player running when any VideoDetailActivity is on the activity stack,
        // and stops it otherwise.
        boolean isExist = false;
        for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
            if (activity instanceof VideoDetailActivity) {
                isExist = true;
                break;
            }
        }
        if (!isExist)
            PlayerManager.getInstance().stopPlay();
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        adapter.getData().get(position);
        int id = view.getId();
        // A like tap goes to likeVideo and a video-info tap goes to playVideo.
        if (id == R.id.tv_fabulous) {
            likeVideo(adapter, view, position);
        } else if (id == R.id.iv_player_start) {
            RatioRelativeLayout layout = (RatioRelativeLayout) adapter.getViewByPosition(position, R.id.rl_video_player_container);
        } else if (id == R.id.tv_video_info) {
            playVideo(adapter, view, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        adapter.getItemViewType(position);
        adapter.getData().get(position);
    }

    @Override
    public void onLoadMore() {
        loadMoreVideos();
    }

    @Override
    protected void handleEvent(CodedValue codedValue) {
        super.handleEvent(codedValue);
        // The value must be a Long video id. Only type-12 rows are scanned, and the first one with
        // a matching vid is marked liked, gains one vote and is redrawn.
        if (codedValue.code == 20 && adapter != null) {
            long vid = (Long) codedValue.value;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItemViewType(i) == 12) {
                    VideoBean videoBean = (VideoBean) adapter.getData().get(i);
                    if (videoBean.vid == vid) {
                        videoBean.like = true;
                        videoBean.vote++;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
