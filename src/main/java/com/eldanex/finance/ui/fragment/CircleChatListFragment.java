package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleChatListAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleChatBean;
import com.eldanex.finance.bean.CircleChatListBean;
import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.ui.activity.CircleChatActivity;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.utils.CircleChatListComparator;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.lib_base.util.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子聊天列表
 */

public class CircleChatListFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements
        OnRefreshListener, OnItemClickListener, OnLoadMoreListener {

    private byte role;
    private long circleId;
    private int pageNum = 1;
    private final int pageSize = 20;
    private CircleChatListAdapter adapter;

    public CircleChatListFragment() {
    }

    public static CircleChatListFragment newInstance(byte role, long circleId) {
        CircleChatListFragment fragment = new CircleChatListFragment();
        Bundle args = new Bundle();
        args.putByte("role", role);
        args.putLong("circleId", circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void updateUnreadStatus() {
        for (CircleChatListBean bean : adapter.getData()) {
            if (bean.readStatus == 0) {
                notifyDetailUnread(true);
                return;
            }
        }
        notifyDetailUnread(false);
    }

    private void notifyDetailUnread(boolean enabled) {
        Activity activity = getHostActivity();
        if (activity instanceof CircleDetailActivity) {
            ((CircleDetailActivity) activity).setRedPointEnabled(enabled);
        }
    }

    private void sortMessages() {
        List<CircleChatListBean> list = adapter.getData();
        if (CollectionExtKt.isNotNullOrEmpty(list)) {
            Collections.sort(list, new CircleChatListComparator());
            adapter.setList(list);
        }
    }

    /**
     * 处理私聊消息
     */
    public synchronized void handleChatMessage(WSBean wsBean) {
        if (wsBean != null && wsBean.type == 1101) {
            CircleChatBean chatBean = GsonUtil.fromJsonSafe(wsBean.content, CircleChatBean.class);
            if (chatBean != null && chatBean.circlesId == circleId) {
                List<CircleChatListBean> list = adapter.getData();
                if (!CollectionExtKt.isNullOrEmpty(list)) {
                    boolean refresh = true;
                    for (int i = 0; i < list.size(); i++) {
                        CircleChatListBean listBean = list.get(i);
                        if (listBean.peopleId == chatBean.sendUserId) {
                            refresh = false;
                            listBean.content = chatBean.content;
                            listBean.chatType = chatBean.chatType;
                            listBean.readStatus = 0;
                            listBean.createTime = DateFormatUtils.INSTANCE.parseDate(chatBean.sendTime, "yyyy-MM-dd HH:mm:ss");
                            sortMessages();
                            // 有新的未读消息
                            updateUnreadStatus();
                            break;
                        }
                    }
                    if (refresh) {
                        loadData();
                    }
                } else {
                    loadData();
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new CircleChatListAdapter(context, role);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.recyclerView.setFocusableInTouchMode(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_chat);
        binding.loadingView.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("circlesId", circleId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        ApiClient.loadCircleChatListForLive(params, new RxSubscriber<List<CircleChatListBean>>(context) {

            @Override
            public void onApiError(int errCode, String errMsg) {
                if (errCode == 1002) {
                    binding.loadingView.setEmptyString("加入圈子，才能与管理员聊天哟～");
                    binding.loadingView.showEmpty(true);
                } else {
                    super.onApiError(errCode, errMsg);
                }
            }

            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                if (!needRefresh)
                    binding.loadingView.showError();
            }

            @Override
            public void onSuccess(List<CircleChatListBean> list) {
                if (CollectionExtKt.isNotNullOrEmpty(list)) {
                    adapter.setList(list);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    adapter.getLoadMoreModule().setEnableLoadMore(pageSize <= list.size());
                    binding.loadingView.showContent();
                } else {
                    if (role == 2) {
                        binding.loadingView.setEmptyString("暂无聊天呢，快去找粉丝聊天吧～");
                        binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_chat);
                        binding.loadingView.showEmpty(true);
                    } else {
                        binding.loadingView.showContent();
                    }
                }
                if (!needRefresh) {
                    needRefresh = true;
                    binding.refreshLayout.E(true);
                }
                // 更新未读状态
                updateUnreadStatus();
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("content");
                long peopleId = data.getLongExtra("receiveUserId", 0);
                if (StringExtKt.isNotNullOrEmpty(content) && peopleId != 0) {
                    long sendTime = data.getLongExtra("sendTime", 0);
                    int chatType = data.getIntExtra("chatType", 0);
                    if (sendTime != 0) {
                        List<CircleChatListBean> list = adapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            CircleChatListBean listBean = list.get(i);
                            if (peopleId == listBean.peopleId) {
                                //更新聊天消息
                                String time = DateFormatUtils.INSTANCE.parseDate(sendTime, "yyyy-MM-dd HH:mm:ss");
                                listBean.content = content;
                                listBean.createTime = time;
                                listBean.chatType = chatType;
                                // 已读
                                listBean.readStatus = 1;
                                sortMessages();
                                break;
                            }
                        }
                        // 更新未读状态
                        updateUnreadStatus();
                    }
                }

            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            return;
        }
        role = getArguments().getByte("role");
        circleId = getArguments().getLong("circleId");
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        CircleChatListBean listBean = this.adapter.getData().get(position);
        String peopleName = StringUtils.isNullOrBlankString(listBean.remarkName) ? listBean.peopleNickName : listBean.remarkName;
        CircleChatActivity.launchForResult(context, this, circleId, listBean.peopleId, peopleName, listBean.onLine, 200);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("circlesId", circleId);
        params.put("pageNum", ++pageNum);
        params.put("pageSize", pageSize);
        ApiClient.loadCircleChatListForLive(params, new RxSubscriber<List<CircleChatListBean>>(context) {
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
            public void onSuccess(List<CircleChatListBean> list) {
                if (CollectionExtKt.isNotNullOrEmpty(list)) {
                    adapter.addData(list);
                    if (list.size() >= pageSize) {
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

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        if (event.code == 33) {
            if (event.value != null) {
                WSBean wsBean = (WSBean) event.value;
                handleChatMessage(wsBean);
            }
        } else if (event.code == 50) {
            loadData();
        }
    }
}
