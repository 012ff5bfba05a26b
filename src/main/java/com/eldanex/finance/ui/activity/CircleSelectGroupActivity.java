/*
 * Shows the groups of a circle and opens the group-message fan picker for the group the user taps.
 * loadData requests the circle's fan list with pageNum 0 and uses only its groupType list as the
 * rows. A tap passes the circle id and the group's id and name to CircleSentGroupMsgActivity.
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
import com.eldanex.finance.adapter.CircleSelectGroupAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleFansListBean;
import com.eldanex.finance.bean.GroupType;
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;

/**
 * 选择分组
 */
public class CircleSelectGroupActivity extends FinanceBaseActivity<ActivityCommonListLayoutBinding>
        implements OnItemClickListener {

    private CircleSelectGroupAdapter adapter;
    /**
     * Read from the "circlesId" extra but sent under the key "circleId" in the request; it is 0
     * when the extra is absent.
     */
    private long circleId;


    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circlesId", 0L);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circleId", circleId);
        params.put("pageNum", 0);
        ApiClient.loadCircleFansList(params,
                new RxSubscriber<CircleFansListBean>(activity) {
                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        binding.loadingView.showError();
                    }

                    @Override
                    public void onSuccess(CircleFansListBean t) {
                        // A null response, or a missing or empty groupType list, shows the empty
                        // state; otherwise that list replaces the adapter's data.
                        if (t != null && CollectionExtKt.isNotNullOrEmpty(t.groupType)) {
                            adapter.setList(t.groupType);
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
        binding.titleLayout.setTitleString("选择一个分组");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        adapter = new CircleSelectGroupAdapter(activity);
        adapter.setOnItemClickListener(this);
        // Retry from the loading view calls loadData again, reissuing the same request.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Casts the row at position in the field adapter's data; position follows the list from
        // the last setList.
        GroupType groupType = (GroupType) this.adapter.getData().get(position);
        CircleSentGroupMsgActivity.start(activity, circleId, groupType.id, groupType.groupName);
    }

    /**
     * Plain startActivity; this screen returns no result.
     */
    public static void start(Context context, long circlesId) {
        Intent intent = new Intent(context, CircleSelectGroupActivity.class);
        intent.putExtra("circlesId", circlesId);
        context.startActivity(intent);
    }
}
