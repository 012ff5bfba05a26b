/*
 * Lists the user's gifts from the server in a RecyclerView with pull-to-refresh and a state layout
 * for loading, empty and error views. initView builds the adapter and the command parser and shows
 * loading. loadData runs from the state layout's retry handler and from pull-to-refresh. The
 * inherited needRefresh flag records whether content has been shown once, which decides how later
 * results and errors are displayed. Tapping a gift passes its value to a WebCmdParser backed by a
 * NavActionHandler.
 */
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
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyGiftAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.UserGift;
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * @describe 礼物
 */
public class MyGiftActivity extends FinanceBaseActivity<ActivityCommonListLayoutBinding> implements OnRefreshListener, OnItemClickListener {
    /** 适配器**/
    private MyGiftAdapter adapter;
    /** 处理礼物点击后的指令**/
    private WebCmdParser giftDialog;

    /**
     * 打开礼物页
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData(){
        super.loadData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // The subscriber is built with the activity, and this is passed as the last argument
        // alongside the request parameters.
        ApiClient.loadUserGiftListByOwner(params, new RxSubscriber<List<UserGift>>(activity) {
            @Override
            public void onSuccess(List<UserGift> data) {
                // A null or empty list clears the rows and shows the empty view but leaves
                // needRefresh unchanged.
                if(data == null || data.size()<=0) {
                    adapter.setList(null);
                    binding.stateLayout.setEmptyVisible(true);
                } else {
                    // The first non-empty result switches to content and turns on pull-to-refresh;
                    // later results only replace the rows.
                    if(!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                    adapter.setList(data);
                }
            }

            @Override
            public void finish() {
                super.finish();
                // The refresh spinner is stopped only after content has been shown once, because
                // before that the state layout, not the refresh layout, shows progress.
                if(needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // After content has been shown, a failed reload keeps the current rows; before
                // that, the error view replaces them.
                if(!needRefresh) {
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
            }

        }, this);
    }

    @Override
    protected void initView(){
        super.initView();
        binding.titleBar.setTitleString("");
        giftDialog = new WebCmdParser();
        giftDialog.setActions(new NavActionHandler(activity));
        binding.stateLayout.setEmptyString(getString(R.string.text_no_gift));
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_subscribe);
        // Retry from the error view calls loadData again with the same flow.
        binding.stateLayout.setLoadingHandler(this::loadData);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // Turning off change animations keeps replaced rows from playing a cross-fade when setList
        // swaps the data.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        adapter = new MyGiftAdapter(activity);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        binding.stateLayout.showLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The item is read from the activity's own adapter field, not the adapter parameter, which
        // hides it by name.
        UserGift item = this.adapter.getData().get(position);
        giftDialog.handleCommand(item.value);
    }
}
