/*
 * Shows the full result list for one search category, chosen by the "title" extra and searched
 * with the "key" extra. initView reads both extras, attaches a SearchMoreAdapter and shows the
 * loading state. initData sets the header and runs the matching request. A non-empty result is
 * copied into the shared items list that the adapter displays. Tapping a row records it in search
 * history through HistoryUtil and opens the screen for that lecturer, room or circle, looking the
 * row up in items by adapter position.
 */
package com.eldanex.finance.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.adapter.SearchMoreAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleSearchBean;
import com.eldanex.finance.bean.HomeHistoryBean;
import com.eldanex.finance.bean.HomeSearchBean;
import com.eldanex.finance.bean.LecturersBean;
import com.eldanex.finance.bean.RoomsBean;
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.utils.HistoryUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchMoreActivity extends FinanceBaseActivity<ActivityCommonListLayoutBinding> implements OnItemClickListener {
    private SearchMoreAdapter adapter;
    /**
     * Category key from the "title" extra; "lecturers", "rooms" and "circles" each select a header
     * text and a request.
     */
    private String title;
    /**
     * Search text from the "key" extra; it is sent as "kw" and also handed to the adapter.
     */
    private String keyword;
    /**
     * Shared by the adapter and onItemClick. Each non-empty result clears and refills it before
     * setList, so an adapter position indexes the same entry here.
     */
    private final ArrayList<MultiItemEntity> items = new ArrayList<>();

    /**
     * Asks for page 1 with a page size of 50 and loads no further pages. A request error switches
     * loadingView to its error state. A null or empty list shows the empty state and clears the
     * adapter.
     */
    private void searchCircles(String keyword) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("kw", keyword);
        params.put("pageNum", 1);
        params.put("pageSize", 50);
        ApiClient.loadCircleSearchList(params, new RxSubscriber<List<CircleSearchBean>>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(List<CircleSearchBean> circleSearchBeans) {
                if (CollectionExtKt.isNotNullOrEmpty(circleSearchBeans)) {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(circleSearchBeans);
                    adapter.setList(items);
                    binding.loadingView.showContent();
                } else {
                    binding.loadingView.showEmpty(true);
                    adapter.setList(null);
                }
            }
        }, this);
    }

    /**
     * Follows the same request and display steps as searchCircles, using the lecturer list
     * endpoint and LecturersBean rows.
     */
    private void searchLecturers(String keyword) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("kw", keyword);
        params.put("pageNum", 1);
        params.put("pageSize", 50);
        ApiClient.loadLecturersList(params, new RxSubscriber<List<LecturersBean>>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(List<LecturersBean> lecturersBeans) {
                if (CollectionExtKt.isNotNullOrEmpty(lecturersBeans)) {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(lecturersBeans);
                    adapter.setList(items);
                    binding.loadingView.showContent();
                } else {
                    binding.loadingView.showEmpty(true);
                    adapter.setList(null);
                }
            }
        }, this);
    }

    /**
     * The rooms come wrapped in a RoomsResult, so a null result and a null or empty list both lead
     * to the empty state.
     */
    private void searchRooms(String keyword) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("kw", keyword);
        params.put("pageNum", 1);
        params.put("pageSize", 50);
        ApiClient.loadRoomsResult(params, new RxSubscriber<HomeSearchBean.RoomsResult>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(HomeSearchBean.RoomsResult roomsResult) {
                if (roomsResult != null && CollectionExtKt.isNotNullOrEmpty(roomsResult.list)) {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(roomsResult.list);
                    adapter.setList(items);
                    binding.loadingView.showContent();
                } else {
                    binding.loadingView.showEmpty(true);
                    adapter.setList(null);
                }
            }
        }, this);
    }


    @Override
    protected void initData() {
        super.initData();
        // 根据类型是 牛人、直播间、圈子分别请求
        switch (title) {
            case "lecturers":
                binding.titleLayout.setTitleString("更多牛人");
                searchLecturers(keyword);
                break;
            case "rooms":
                binding.titleLayout.setTitleString("更多直播间");
                searchRooms(keyword);
                break;
            case "circles":
                binding.titleLayout.setTitleString("更多圈子");
                searchCircles(keyword);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        keyword = intent.getStringExtra("key");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the search callbacks fill it later through setList.
        adapter = new SearchMoreAdapter(activity, null, keyword);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Loading stays visible until a callback switches to content, empty or error.
        binding.loadingView.showLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The row's view type picks the case. Each case casts the entry at the same position in
        // items to that category's bean, saves a HomeHistoryBean converted from it, and then opens
        // the detail screen.
        int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            // 牛人
            case 38:
                LecturersBean lecturersBean = (LecturersBean) items.get(position);
                HomeHistoryBean homeHistoryLecturerBean = new HomeHistoryBean();
                homeHistoryLecturerBean.convertLecturers(lecturersBean);
                HistoryUtil.saveHistory(homeHistoryLecturerBean);
                // Opens the lecturer page by the bean's ggid; the 0 is passed to launchByGgid as
                // given.
                LecturerHomeActivity.launchByGgid(activity, lecturersBean.ggid, 0);
                break;
            // 直播间
            case 39:
                RoomsBean roomsBean = (RoomsBean) items.get(position);
                HomeHistoryBean homeHistoryBean = new HomeHistoryBean();
                homeHistoryBean.convertRooms(roomsBean);
                HistoryUtil.saveHistory(homeHistoryBean);
                // Enters the room through RoomLauncher using the bean's roomId.
                RoomLauncher.enterRoom(activity, roomsBean.roomId);
                break;
            // 圈子
            case 69:
                CircleSearchBean circleSearchBean = (CircleSearchBean) items.get(position);
                HomeHistoryBean homeHistoryCircleBean = new HomeHistoryBean();
                homeHistoryCircleBean.convertCircles(circleSearchBean);
                HistoryUtil.saveHistory(homeHistoryCircleBean);
                CircleDetailActivity.start(activity, circleSearchBean.circleId);
                break;
        }
    }
}
