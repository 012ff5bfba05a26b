/*
 * Shows a paged, vertically scrolling list of videos for one category, with an optional row of
 * radio-button tabs for its sub-categories. onAttach reads the factory arguments, may add an "all"
 * tab and seeds the list with any preloaded videos. initView then builds the tabs and the
 * RecyclerView, and loadData either shows the preloaded list or requests page 1. A tab change
 * cancels pending requests, clears the list and reloads, while reaching the list end calls
 * onLoadMore for the next page. Inline playback goes through the PlayerManager singleton, which is
 * stopped when its row scrolls away, on a tab change and on destroy.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.VideoItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.ClassifyChildVideoBean;
import com.eldanex.finance.bean.ClassifyVideoBean;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.FragmentVideoItemBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_widget.RatioRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoItemFragment extends FinanceBaseFragment<FragmentVideoItemBinding> implements RadioGroup.OnCheckedChangeListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {
    private ClassifyVideoBean classifyBean;
    private int typeId;
    private String classifyName;
    /**
     * Backing list shared by the preloaded arguments, the initial load and tab switches; loadData
     * only skips the network when it already holds items.
     */
    private final List<VideoInfo> videos = new ArrayList<>();
    private VideoItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Both subscribers are kept so onCheckedChanged can dispose in-flight requests, and a late
     * response for the old typeId cannot fill the new tab.
     */
    private RxSubscriber<List<VideoInfo>> listCallback;
    private RxSubscriber<List<VideoInfo>> loadMoreCallback;
    /**
     * Last page requested: 1 after the initial load, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageNum = 1;
    /**
     * A response holding at least this many items counts as a full page and keeps load-more
     * enabled.
     */
    private final int pageSize = 8;

    public static VideoItemFragment newInstance(ClassifyVideoBean classify) {
        VideoItemFragment fragment = new VideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classify", classify);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static VideoItemFragment newInstanceWithVideos(ClassifyVideoBean classify, List<VideoInfo> videos) {
        VideoItemFragment fragment = new VideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classify", classify);
        // The cast throws ClassCastException if the given list's class does not implement
        // Serializable.
        bundle.putSerializable("videos", (Serializable) videos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Tabs are built only when the category has children, so child must be non-null here.
        if (classifyBean != null && classifyBean.child.size() > 0) {
            binding.tabScrollView.setVisibility(View.VISIBLE);
            binding.tabScrollView.removeAllViews();
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            radioGroup.setGravity(Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            binding.tabScrollView.addView(radioGroup, layoutParams);
            ClassifyChildVideoBean child;
            for (int i = 0; i < classifyBean.child.size(); i++) {
                child = classifyBean.child.get(i);
                RadioButton indicator = new RadioButton(context);
                RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    // setMargins takes pixels: the first tab is inset 40 px from the edge and
                    // later tabs are spaced 10 px apart.
                    layoutParams1.setMargins(40, 0, 0, 0);
                } else {
                    layoutParams1.setMargins(10, 0, 0, 0);
                }
                // Each button's view id is its child's typeId, so onCheckedChanged receives the
                // typeId directly as the checked id.
                indicator.setId(child.typeId);
                indicator.setText(child.typeName);
                indicator.setTextSize(14);
                indicator.setGravity(Gravity.CENTER);
                indicator.setLayoutParams(layoutParams1);
                indicator.setBackgroundResource(R.drawable.selector_indicator_back);
                // A transparent button drawable hides the radio circle, leaving the background
                // selector as the only tab indicator.
                indicator.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                indicator.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_indicator));
                radioGroup.addView(indicator);
            }
            // The first tab is checked before the listener is attached, so this initial check does
            // not trigger a reload; typeId is set by hand instead.
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
            radioButton.setChecked(true);
            typeId = classifyBean.child.get(0).typeId;
            radioGroup.setOnCheckedChangeListener(this);
        } else if (classifyBean != null) {
            // With no children the category's own typeId is queried and the tab bar is hidden; if
            // classifyBean is null, typeId stays 0.
            typeId = classifyBean.typeId;
            binding.tabScrollView.setVisibility(View.GONE);
        }
        // The state layout's retry action reruns loadData.
        binding.stateLayout.setLoadingHandler(this::loadData);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
        // Turning off change animations keeps notifyItemChanged on the playing row from
        // cross-fading it.
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        adapter = new VideoItemAdapter(context, null);

        adapter.addChildClickViewIds(R.id.tv_video_label, R.id.tv_video_views, R.id.tv_video_introduction,
                R.id.iv_video_play, R.id.tv_video_title);
        binding.rv.setAdapter(adapter);
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks with no vertical movement cannot move the playing row out of
                // view.
                if (dy == 0) {
                    return;
                }
                // -1 means nothing is playing.
                int currentPosition = PlayerManager.getInstance().getCurrentPosition();
                if (currentPosition == -1) {
                    return;
                }
                int fVisible = layoutManager.findFirstVisibleItemPosition();
                int lVisible = layoutManager.findLastVisibleItemPosition();
                // Stop playback once the playing item has just scrolled out of view
                if (currentPosition == fVisible - 1 || currentPosition == lVisible + 1) {
                    try {
                        // The row is rebound before the player stops so it shows its idle state;
                        // any exception is logged so scrolling keeps working. Example: rows 5 to 9
                        // visible and row 4 playing gives 4 == 5 - 1, so playback stops.
                        adapter.notifyItemChanged(currentPosition);
                        PlayerManager.getInstance().stop();
                    } catch (Exception e) {
                        LogUtils.printThrowable(e);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until loadData sees a full page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    protected void loadData() {
        // An empty list means nothing was preloaded or a tab switch cleared it, so page 1 is
        // fetched. Otherwise the existing items are shown without a request.
        if (videos.size() <= 0) {
            binding.stateLayout.showLoading();
            listCallback = new RxSubscriber<List<VideoInfo>>(context, true) {
                @Override
                public void handleError(Throwable e) {
                    super.handleError(e);
                    // On failure the list is emptied and the error state is shown; its retry
                    // handler calls loadData again.
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }

                @Override
                public void onSuccess(List<VideoInfo> list) {
                    if (list != null && list.size() > 0) {
                        if (videos.size() > 0) {
                            videos.clear();
                        }
                        VideoInfo info;
                        // Every fourth item uses view type 13
                        for (int i = 0; i < list.size(); i++) {
                            info = list.get(i);
                            // Indices 0 and 4 of an 8-item page get type 13.
                            if (i % 4 == 0) {
                                info.view_type = 13;
                            }
                        }
                        videos.addAll(list);
                        adapter.setList(videos);
                        binding.stateLayout.showContent();
                        // Load-more is reset to off first, then turned on for a full page. For
                        // example, 8 items enable it, while 5 items mark the end so no further
                        // page is requested.
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        if (list.size() >= pageSize) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // An empty or null response clears the list and shows the empty state.
                        adapter.setList(null);
                        binding.stateLayout.setEmptyVisible(true);
                    }
                }
            };
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("typeId", typeId);
            // The first page is always requested here; onCheckedChanged resets pageNum so later
            // pages follow from 2.
            params.put("pagenum", 1);
            params.put("pagesize", pageSize);
            ApiClient.loadVideoInfoList(params, listCallback, this);
        } else {
            // Preloaded items get the same every-fourth-row view type as fetched pages.
            VideoInfo info;
            for (int i = 0; i < videos.size(); i++) {
                info = videos.get(i);
                if (i % 4 == 0) {
                    info.view_type = 13;
                }
            }
            adapter.setList(videos);
            binding.stateLayout.showContent();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            if (videos.size() >= pageSize) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            classifyBean = (ClassifyVideoBean) getArguments().getSerializable("classify");
            classifyName = classifyBean.typeName;
            List<VideoInfo> videos = (List<VideoInfo>) getArguments().getSerializable("videos");
            // Several sub-categories get a leading "all" tab
            if (classifyBean != null && classifyBean.child != null && classifyBean.child.size() > 1 && classifyBean.child.get(0).typeId != classifyBean.typeId) {
                ClassifyChildVideoBean childVideoBean = new ClassifyChildVideoBean();
                childVideoBean.typeId = classifyBean.typeId;
                childVideoBean.typeName = this.context.getString(R.string.text_all);
                classifyBean.child.add(0, childVideoBean);
            }
            // Seeding only an empty list keeps a repeated attach from duplicating the preloaded
            // videos.
            if (this.videos.isEmpty() && videos != null && videos.size() > 0) {
                this.videos.addAll(videos);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int typeId) {
        // The rows are about to be replaced, so the shared player is stopped first.
        PlayerManager.getInstance().stop();
        RadioButton checkedBtn = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        // Scrolls the tab bar so the checked tab sits about a 4.5th of the screen width from the
        // left edge. For example, with a 1080 px width and a tab at 600 px, it scrolls to 360.
        binding.tabScrollView.smoothScrollTo(checkedBtn.getLeft() - (int) (ScreenUtils.getScreenWidth(context) / 4.5), 0);
        this.typeId = typeId;
        if (listCallback != null) {
            listCallback.dispose();
        }
        if (loadMoreCallback != null) {
            loadMoreCallback.dispose();
        }
        if (videos.size() > 0) {
            videos.clear();
        }
        // The cleared list is redrawn at once, before the new request returns.
        adapter.notifyDataSetChanged();
        // The page counter is reset so that load-more for the new type starts at page 2.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        // The singleton player outlives this fragment, so it is stopped here.
        PlayerManager.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoInfo item = (VideoInfo) adapter.getData().get(position);
        int id = view.getId();
        // The title, introduction, views and label open the detail screen; of the remaining
        // registered ids, only the play icon does anything.
        if (id != R.id.tv_video_title && id != R.id.tv_video_introduction && id != R.id.tv_video_views
                && id != R.id.tv_video_label) {
            if (id == R.id.iv_video_play) {
                // Playback is hosted in the row's ratio_relative container, and the row is rebound
                // afterwards to reflect the playing state.
                RatioRelativeLayout ratioRelative = (RatioRelativeLayout) adapter.getViewByPosition(position, R.id.ratio_relative);
                PlayerManager.getInstance().play(context, position, ratioRelative, item);
                this.adapter.notifyItemChanged(position);
                // The logged event label includes the category name, with the video id as its
                // value.
                ReportLogger.logRouteBusEvent("课堂-视频-视频列表-" + classifyName + "-视频播放", item.vid);
            }
        } else {
            VideoDetailActivity.startWithInfo(context, item);
            ReportLogger.logRouteBusEvent("课堂-视频-视频列表-" + classifyName + "-视频", item.vid);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter ad, @NonNull View view, int position) {
        int viewType = ad.getItemViewType(position);
        VideoInfo data = (VideoInfo) ad.getData().get(position);
        // A tap on the whole row opens the detail screen only for view type 12; other types rely
        // on the child-click handlers.
        if (viewType == 12) {
            VideoDetailActivity.startWithInfo(context, data);
        }
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("typeId", typeId);
        // The pre-increment means the first load-more after the initial page requests page 2.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", pageSize);
        ApiClient.loadVideoInfoList(params, loadMoreCallback = new RxSubscriber<List<VideoInfo>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                // Stops any fling once the request ends, so the list does not keep scrolling past
                // the newly added rows.
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Rolling the counter back makes a retry request the same page again.
                --pageNum;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<VideoInfo> list) {
                if (list != null && list.size() > 0) {
                    VideoInfo info;
                    for (int i = 0; i < list.size(); i++) {
                        info = list.get(i);
                        // Marking uses the index within this page; with full 8-item pages this
                        // matches overall rows 0, 4, 8, 12 and so on.
                        if (i % 4 == 0) {
                            info.view_type = 13;
                        }
                    }
                    adapter.addData(list);
                    // A short page such as 3 items ends paging, while a full 8-item page keeps
                    // load-more active.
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
}
