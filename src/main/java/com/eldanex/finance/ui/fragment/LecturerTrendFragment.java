/*
 * Lists a lecturer's video and audio posts with pull-to-refresh and cursor-based paging. loadData
 * fetches the first page for the lecturer id read in onCreate. onLoadMore asks for the next page
 * by sending the datetime of the last kept entry. parseTrends turns raw entries into adapter
 * items, keeping only video and audio entries that decode, and records each kept entry in trends,
 * the shared source of the paging cursor. Tapping a row opens the video player or the audio detail
 * page, chosen by the row's view type.
 */
package com.eldanex.finance.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.adapter.LecturerTrendAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.LecturerTrend;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.component.video.play.VideoPlayActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LecturerTrendFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnLoadMoreListener, OnItemClickListener, OnRefreshListener {

    private LecturerTrendAdapter adapter;

    /**
     * This is set from the arguments in onCreate and sent as lecturerggid with every request; it
     * stays 0 when there are no arguments.
     */
    private long lecturerGgid;

    /**
     * pageSize is not sent with the request. It is only compared with the returned count to decide
     * whether another page may exist.
     */
    private int pageSize = 10;
    /**
     * Holds the kept raw entries in the same order as the adapter items; onLoadMore reads the
     * datetime of the last one.
     */
    private final List<LecturerTrend> trends = new ArrayList<>();

    /**
     * The lecturer id is stored under lecturer_ggid, the key onCreate reads back.
     */
    public static LecturerTrendFragment newInstance(String lectureName, long lecturerGgid, long lectureId) {
        LecturerTrendFragment f = new LecturerTrendFragment();
        Bundle b = new Bundle();
        b.putLong("lectureId", lectureId);
        b.putLong("lecturer_ggid", lecturerGgid);
        b.putString("lectureName", lectureName);
        f.setArguments(b);
        return f;
    }

    /**
     * Service type 5 becomes a video item and 7 an audio item. Other types, and entries whose
     * content fails to decode, are dropped. For example, 10 entries with 6 decoding give 6 items
     * and 6 new trends. A refresh clears trends first so the cursor matches the replaced list. The
     * method returns only the new items.
     */
    private List<MultiItemEntity> parseTrends(List<LecturerTrend> data, boolean refresh) {
        List<MultiItemEntity> courseItems = new ArrayList<>();
        if (refresh) trends.clear();
        for (LecturerTrend trend : data) {
            switch (trend.serviceType) {
                case 5:
                    VideoInfo videoInfo = LecturerTrend.getVideoDate(trend.content);
                    if (videoInfo != null) {
                        courseItems.add(videoInfo);
                        trends.add(trend);
                    }
                    break;
                case 7:
                    AudioInfo audioInfo = LecturerTrend.getAudiDate(trend.content);
                    if (audioInfo != null) {
                        courseItems.add(audioInfo);
                        trends.add(trend);
                    }
                    break;
            }
        }
        return courseItems;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this);
        //取消Item的刷新动画
        RecyclerView.ItemAnimator itemAnimator = binding.rv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts empty with load-more off; it is switched on only after a full first
        // page.
        adapter = new LecturerTrendAdapter(context, null);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        binding.rv.setAdapter(adapter);
        binding.stateLayout.setLoadingHandler(this::loadData);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerggid", lecturerGgid);
        ApiClient.loadLecturerTrendList(params, new RxSubscriber<List<LecturerTrend>>(context) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) binding.refreshLayout.finishRefresh();
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                if (!needRefresh) binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(List<LecturerTrend> data) {
                if (data != null) {
                    // Passing true resets trends along with the list, so paging restarts from the
                    // newest entries.
                    List<MultiItemEntity> items = parseTrends(data, true);
                    adapter.setList(items);
                    // Load-more is reset off and enabled again only for a full page with entries
                    // kept. Example: 7 entries keep it off, while 10 turn it on.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (data.size() >= pageSize && !items.isEmpty()) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    // Only on the first success: the empty state shows when nothing was kept, and
                    // pull-to-refresh is turned on.
                    if (!needRefresh) {
                        binding.stateLayout.setEmptyVisible(items.size() == 0);
                        needRefresh = true;
                        binding.refreshLayout.setEnableRefresh(true);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id here means it is set before any request is built; without arguments it
        // stays 0.
        if (getArguments() != null) {
            lecturerGgid = getArguments().getLong("lecturer_ggid");
            getArguments().getLong("lectureId");
            getArguments().getString("lectureName");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        int type = baseQuickAdapter.getItemViewType(position);
        Object obj = baseQuickAdapter.getData().get(position);

        // Type 12 rows are cast to VideoInfo and type 22 rows to AudioInfo; any other type does
        // nothing.
        if (12 == type) {
            VideoInfo videoInfo = (VideoInfo) obj;
            VideoPlayActivity.Companion.startActivity(context, videoInfo.vid);
        }

        if (22 == type) {
            AudioInfo info = (AudioInfo) obj;
            AudioDetailActivity.startWithSortType(context, info.id, true);
        }
    }

    @Override
    public void onLoadMore() {
        // With no kept entries there is no cursor, so no request is sent and the load-more state
        // is left as it was.
        if (trends.size() > 0) {
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("lecturerggid", lecturerGgid);
            // The cursor is the datetime of the last kept entry; dropped entries never move it.
            params.put("datetime", trends.get(trends.size() - 1).datetime);
            ApiClient.loadLecturerTrendList(params, new RxSubscriber<List<LecturerTrend>>(context) {
                @Override
                public void finish() {
                    super.finish();
                    binding.rv.stopScroll();
                }

                @Override
                public void handleError(Throwable error) {
                    super.handleError(error);
                    // A failed page marks load-more as failed and keeps the items already shown.
                    adapter.getLoadMoreModule().loadMoreFail();
                }

                @Override
                public void onSuccess(List<LecturerTrend> data) {
                    // An empty or null page ends paging. So does a short page, for example 4 entries
                    // against a pageSize of 10, or a page with nothing kept, as the cursor would not move.
                    if (data != null && data.size() > 0) {
                        List<MultiItemEntity> items = parseTrends(data, false);
                        // addData appends the new items; parseTrends with false has already
                        // appended the matching entries to trends.
                        adapter.addData(items);
                        if (data.size() < pageSize || items.isEmpty()) {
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
}
