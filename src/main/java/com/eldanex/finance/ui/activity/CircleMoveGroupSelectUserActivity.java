/*
 * Shows the members of one circle group in pages of 200 and lets the user tick members before
 * moving them to another group. Ticked members are tracked in selectedIds by peopleId. loadData
 * fetches page 1, and onLoadMore appends later pages and re-ticks any ids already selected. The
 * search screen can replace the whole selection through onActivityResult with request code 200.
 * refreshMoveButton shows the selection count in the title's right text, and tapping that text
 * hands selectedIds to CircleFansGroupManagerActivity.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class CircleMoveGroupSelectUserActivity extends FinanceBaseActivity<ActivityCircleSentGroupMsgBinding> implements OnItemClickListener, OnLoadMoreListener {
    /**
     * Serves as both the request size and a threshold: a page with at least this many items is
     * taken to mean more may follow.
     */
    private final static int PAGE_SIZE = 200;
    /**
     * Holds the real selection. Each bean's isSelect flag is kept in step with it for display.
     */
    private final HashSet<Long> selectedIds = new HashSet<>();
    private CircleSentGroupMsgAdapter adapter;
    private long circlesId;
    private long groupId;
    private String groupName;
    /**
     * Page of the last request. onLoadMore increments it before sending and decrements it again on
     * failure.
     */
    private int pageNum = 1;

    /**
     * Example: with three ids selected the label reads 移动分组(3); with none it shows the plain
     * label.
     */
    private void refreshMoveButton(){
        if(selectedIds.isEmpty()){
            binding.titleLayout.setRightText("移动分组");
        }else{
            binding.titleLayout.setRightText("移动分组(" + selectedIds.size() + ")");
        }
    }

    /**
     * With nothing selected only a toast appears. Otherwise the selection is passed to the group
     * manager along with the source circle and group.
     */
    private void onMoveGroupClick(View view){
        if(selectedIds.isEmpty()){
            ToastUtil.showToast("请您先选择要分组的用户");
        }else{
            CircleFansGroupManagerActivity.start(activity, circlesId, groupId, selectedIds, 0);
        }
    }

    public static void start(Context context, long circlesId, long groupId, String groupName){
        Intent intent = new Intent(context, CircleMoveGroupSelectUserActivity.class);
        intent.putExtra("circlesId", circlesId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if(getIntent() != null){
            // Missing extras leave circlesId and groupId at 0, and loadData treats a groupId of 0
            // as the preselect case.
            circlesId = getIntent().getLongExtra("circlesId", 0);
            groupId = getIntent().getLongExtra("groupId", 0);
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A reload restarts from page 1 but keeps selectedIds.
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
        params.put("groupId", groupId);
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleFansSearchListWithError(params, new RxSubscriber<List<CircleFansSearchBean>>(activity) {
            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(List<CircleFansSearchBean> items) {
                if(CollectionExtKt.isNotNullOrEmpty(items)){
                    // When groupId is 0, the first page's members are ticked and added to
                    // selectedIds, and the title count is refreshed.
                    if(groupId == 0){
                        if(items.size() <= PAGE_SIZE){
                            for(CircleFansSearchBean bean : items){
                                bean.isSelect = true;
                                selectedIds.add(bean.peopleId);
                            }
                        }else{
                            for(int i = 0; i <= PAGE_SIZE; i ++){
                                CircleFansSearchBean bean = items.get(i);
                                bean.isSelect = true;
                                selectedIds.add(bean.peopleId);
                            }
                        }
                        refreshMoveButton();
                    }
                    adapter.setList(items);
                    // Load-more stays off unless the first page came back full: 200 items enables
                    // it, while 150 leaves it off.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if(items.size() >= PAGE_SIZE){
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    binding.loadingView.showContent();
                }else{
                    binding.loadingView.showEmpty(true);
                }
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new CircleSentGroupMsgAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.titleLayout.setTitleString(groupName);
        binding.titleLayout.setRightText("移动分组");
        // The title's right text acts as the move button.
        binding.titleLayout.setRightLayoutClickListener(this::onMoveGroupClick);
        binding.tvGoSearch.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled, which is the code passed to the search screen.
        if(Activity.RESULT_OK == resultCode){
            if(200 == requestCode){
                if(data != null){
                    HashSet<Long> newSelectedIds = (HashSet<Long>) data.getSerializableExtra("longHashSet");
                    if(newSelectedIds != null){
                        // Replaces the selection with the returned set. Every loaded row is then
                        // cleared and re-ticked against it before the list and the button count
                        // are redrawn.
                        selectedIds.clear();
                        selectedIds.addAll(newSelectedIds);
                        List<CircleFansSearchBean> fansSearchBeans = adapter.getData();
                        for(CircleFansSearchBean item: fansSearchBeans){
                            item.isSelect = false;
                            for(Long id : selectedIds){
                                if(item.peopleId == id){
                                    item.isSelect = true;
                                    break;
                                }
                            }
                        }
                        adapter.setList(fansSearchBeans);
                        refreshMoveButton();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_go_search){
            // Passes the current selection so the search screen starts from it; its result comes
            // back through onActivityResult.
            CircleSearchFansInGroupActivity.startWithSelected(activity, circlesId, groupId, selectedIds, 200);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        CircleFansSearchBean bean = this.adapter.getData().get(position);
        // Toggles the row, mirrors the change into selectedIds, and redraws only that row.
        bean.isSelect = !bean.isSelect;
        if(bean.isSelect){
            selectedIds.add(bean.peopleId);
        }else{
            selectedIds.remove(bean.peopleId);
        }
        this.adapter.notifyItemChanged(position);
        refreshMoveButton();
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
        params.put("groupId", groupId);
        // Pre-increments: after page 1 this requests page 2. handleError sets pageNum back to 1,
        // so a retry asks for page 2 again.
        params.put("pageNum", ++pageNum);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleFansSearchListWithError(params, new RxSubscriber<List<CircleFansSearchBean>>(activity) {
            @Override
            public void finish() {
                super.finish();
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                --pageNum;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<CircleFansSearchBean> fansSearchBeans) {
                if (CollectionExtKt.isNotNullOrEmpty(fansSearchBeans)) {
                    // Rows on the new page whose peopleId is already selected are ticked before
                    // being shown, so earlier selections carry over to later pages.
                    for(Long id : selectedIds){
                        for(CircleFansSearchBean bean : fansSearchBeans){
                            if(bean.peopleId == id){
                                bean.isSelect = true;
                            }
                        }
                    }
                    adapter.addData(fansSearchBeans);
                    // A full page keeps load-more active; a short or empty page ends it.
                    if (fansSearchBeans.size() >= PAGE_SIZE) {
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
}
