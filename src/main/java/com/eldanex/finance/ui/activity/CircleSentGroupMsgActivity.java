/*
 * Lets the user pick which fans of one group get a group message, then moves on to the message
 * editor with the chosen ids. loadData fetches page 1 of the group's fans and marks all of them
 * selected. onLoadMore appends later pages of 200 and ticks rows already in selectedIds, and item
 * taps toggle single rows. The search link opens CircleSearchFansInGroupActivity with the current
 * selection under request code 200, and onActivityResult replaces selectedIds with the set it
 * returns. updateNextButton keeps the title's right text in step with the size of selectedIds.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleSentGroupMsgAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleFansSearchBean;
import com.eldanex.finance.databinding.ActivityCircleSentGroupMsgBinding;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 选择某个分组中要群发消息的粉丝
 */
public class CircleSentGroupMsgActivity extends FinanceBaseActivity<ActivityCircleSentGroupMsgBinding>
        implements OnItemClickListener, OnLoadMoreListener {

    private CircleSentGroupMsgAdapter adapter;
    private long circlesId;
    private long groupId;
    private String groupName;
    /**
     * Holds the selection. The rows' isSelect flags are kept in step with it by taps, page loads
     * and the search screen's result.
     */
    private final HashSet<Long> selectedIds = new HashSet<>();
    /**
     * Last page requested. loadData resets it to 1, and onLoadMore increments it before each
     * request.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each request, and also the threshold for deciding whether another page
     * may exist.
     */
    private static final int PAGE_SIZE = 200;

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circlesId = getIntent().getLongExtra("circlesId", 0L);
            groupId = getIntent().getLongExtra("groupId", 0L);
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
        params.put("groupId", groupId);
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleFansSearchListWithError(params,
                new RxSubscriber<List<CircleFansSearchBean>>(activity) {
                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        binding.loadingView.showError();
                    }

                    @Override
                    public void onSuccess(List<CircleFansSearchBean> t) {
                        if (CollectionExtKt.isNotNullOrEmpty(t)) {
                            for (CircleFansSearchBean bean : t) {
                                // Every fan on the first page starts selected and is added to
                                // selectedIds. Ids already in the set stay, since the set is not
                                // cleared here.
                                bean.isSelect = true;
                                selectedIds.add(bean.peopleId);
                            }
                            updateNextButton();
                            adapter.setList(t);
                            // Load more is switched off, then back on only for a full page. 200
                            // rows means more may follow, while 150 means the group fits in one
                            // page.
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            if (t.size() >= PAGE_SIZE) {
                                adapter.getLoadMoreModule().setEnableLoadMore(true);
                            }
                            binding.loadingView.showContent();
                        } else {
                            binding.loadingView.showEmpty(true);
                        }
                    }
                }, this);
    }


    @Override
    protected void initView() {
        super.initView();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        adapter = new CircleSentGroupMsgAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        binding.recyclerView.setAdapter(adapter);
        binding.titleLayout.setTitleString(groupName);
        binding.titleLayout.setRightText("下一步");
        binding.titleLayout.setRightLayoutClickListener(this::onNextClick);
        binding.tvGoSearch.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code 200 must match the one used in onClick; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 200) {
            if (data != null) {
                HashSet<Long> selectedHashSet = (HashSet<Long>) data.getSerializableExtra("longHashSet");
                if (selectedHashSet != null) {
                    // The returned set replaces the selection outright, so ids unticked in the
                    // search screen are dropped here too.
                    selectedIds.clear();
                    selectedIds.addAll(selectedHashSet);
                    List<CircleFansSearchBean> beans = adapter.getData();
                    for (CircleFansSearchBean bean : beans) {
                        // Each loaded row is reset, then ticked only if its id is in the new set,
                        // so rows unticked in the search lose their mark; setList then rebinds the
                        // whole list.
                        bean.isSelect = false;
                        for (Long peopleId : selectedIds) {
                            if (bean.peopleId == peopleId) {
                                bean.isSelect = true;
                                break;
                            }
                        }
                    }
                    adapter.setList(beans);
                    updateNextButton();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_go_search) {
            // Hands over the current set so search results show existing picks; request code 200
            // routes the answer to onActivityResult.
            CircleSearchFansInGroupActivity.startWithSelected(
                    activity, circlesId, groupId, selectedIds, 200);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        CircleFansSearchBean bean = (CircleFansSearchBean) this.adapter.getData().get(position);
        boolean isSelect = !bean.isSelect;
        bean.isSelect = isSelect;
        if (isSelect) {
            selectedIds.add(bean.peopleId);
        } else {
            selectedIds.remove(bean.peopleId);
        }
        this.adapter.notifyItemChanged(position);
        // Each tap also refreshes the title count; for example, going from 3 ids to 2 changes the
        // label to show 2.
        updateNextButton();
    }

    private void updateNextButton() {
        if (selectedIds.isEmpty()) {
            binding.titleLayout.setRightText("下一步");
        } else {
            // Shows the count in parentheses after the label; for example, 5 selected ids give the
            // label followed by (5).
            binding.titleLayout.setRightText("下一步" + "(" + selectedIds.size() + ")");
        }
    }


    private void onNextClick(View view) {
        // With no ids selected, a toast is shown and the editor is not opened.
        if (selectedIds.isEmpty()) {
            ToastUtil.showToast("请您先选择要群发的用户");
            return;
        }

        CircleGroupMsgEditActivity.start(activity, circlesId, selectedIds);
    }


    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
        params.put("groupId", groupId);
        // Pre-increment, so after the first page the first load-more asks for page 2.
        params.put("pageNum", ++pageNum);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleFansSearchListWithError(params,
                new RxSubscriber<List<CircleFansSearchBean>>(activity) {

                    @Override
                    public void finish() {
                        super.finish();
                        // Stops any fling in the list once the page request finishes.
                        binding.recyclerView.stopScroll();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        // Undoes the increment so the retry offered by loadMoreFail asks for the
                        // same page again. A failed page 3 drops pageNum back to 2, and the next
                        // try sends 3.
                        pageNum--;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onSuccess(List<CircleFansSearchBean> t) {
                        if (CollectionExtKt.isNotNullOrEmpty(t)) {
                            // Rows of the new page whose id is already selected come up ticked;
                            // unlike in loadData, new rows are not selected automatically.
                            for (Long peopleId : selectedIds) {
                                for (CircleFansSearchBean bean : t) {
                                    if (bean.peopleId == peopleId) {
                                        bean.isSelect = true;
                                    }
                                }
                            }
                            adapter.addData(t);
                            // A full page keeps load more open; a short or empty page ends it.
                            if (t.size() >= PAGE_SIZE) {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }, this);
    }


    /**
     * Plain startActivity; the chosen ids leave this screen only through onNextClick.
     */
    public static void start(Context context, long circlesId, long groupId, String groupName) {
        Intent intent = new Intent(context, CircleSentGroupMsgActivity.class);
        intent.putExtra("circlesId", circlesId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

}
