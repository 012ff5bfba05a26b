package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyAttentionAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.databinding.ActivityMyAttentionBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;
import java.util.List;

/**
 * 我的关注页
 */
public class MyAttentionActivity extends FinanceBaseActivity<ActivityMyAttentionBinding> implements OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    private MyAttentionAdapter adapter;
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        if (event.code == 16) {
             loadData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.commonList.stateLayout.setEmptyString(getString(R.string.my_attention_empty));
        binding.commonList.stateLayout.setEmptyImg(R.drawable.img_empty_attention);
        binding.commonList.stateLayout.setEmptyHandleString(getString(R.string.text_go_attention));
        binding.commonList.stateLayout.setEmptyHandler(() -> goToAttention());
        binding.commonList.stateLayout.setLoadingHandler(() -> loadData());

        //设置下拉刷新
        binding.commonList.refreshLayout.setOnRefreshListener(this);
        //设置布局管理器
        binding.commonList.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //关闭item变更动画
        RecyclerView.ItemAnimator itemAnimator = binding.commonList.rv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new MyAttentionAdapter(this);
        binding.commonList.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        binding.commonList.stateLayout.showLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
    }

    private void goToAttention() {
        FragmentContainerActivity.start(activity, 3);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        LecturerInfo lecturerInfo = (LecturerInfo) adapter.getData().get(position);
        LecturerHomeActivity.launchByGgid(activity, lecturerInfo.ggid, 0);
        ReportLogger.logRouteBusEvent("我的-我的关注-老师头像", lecturerInfo.ggid);
    }

    private void loadData() {
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pagenum", pageNum);
        params.put("pagesize", PAGE_SIZE);
        ApiClient.loadLecturerInfoListByStatus(params, new RxSubscriber<List<LecturerInfo>>(this) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.commonList.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.commonList.stateLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<LecturerInfo> results) {
                if (CollectionExtKt.isNotNullOrEmpty(results)) {
                    adapter.setList(results);

                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (results.size() >= PAGE_SIZE) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                    if (!needRefresh) {
                        needRefresh = true;
                        binding.commonList.refreshLayout.E(true);
                    }

                    binding.commonList.stateLayout.showContent();
                } else {
                    adapter.setList(null);
                    binding.commonList.stateLayout.showEmpty(true);
                }
            }
        }, this);
    }

    @Override
    public void onLoadMore() {
        binding.commonList.refreshLayout.E(false);

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pagenum", ++pageNum);
        params.put("pagesize", PAGE_SIZE);
        ApiClient.loadLecturerInfoListByStatus(params, new RxSubscriber<List<LecturerInfo>>(this) {

            @Override
            public void finish() {
                super.finish();
                binding.commonList.refreshLayout.E(true);
                binding.commonList.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                --pageNum;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<LecturerInfo> results) {
                if (results != null && results.size() > 0) {
                    adapter.addData(results);
                    if (results.size() < PAGE_SIZE) {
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

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
