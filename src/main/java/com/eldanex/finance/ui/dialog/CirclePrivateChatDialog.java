/*
 * Shows a centered, fixed-size dialog that lists the chat log for one circle and user, loaded page
 * by page. Each show resets to the first page through loadFirstPage. Later pages come from the
 * adapter's load-more module, which calls onLoadMore. Both paths share pageNum and pageSize, and
 * load more is turned on only when the first page came back full. Pending requests are disposed
 * and cleared on dismiss.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CirclePrivateChatAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.RoomChatLog;
import com.eldanex.finance.databinding.DialogCirclePrivateChatBinding;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;
import java.util.List;

public class CirclePrivateChatDialog extends BaseDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener, OnLoadMoreListener {

    private DialogCirclePrivateChatBinding binding;
    private CirclePrivateChatAdapter chatAdapter;
    private long circleId;
    private long uid;
    /**
     * The last page requested, starting at 1. onLoadMore advances it before sending and rolls it
     * back on failure.
     */
    private int pageNum = 1;
    /**
     * A response of at least pageSize rows is taken to mean more rows may exist.
     */
    private int pageSize = 20;
    private RxSubscriber<List<RoomChatLog>> chatCallback;
    private RxSubscriber<List<RoomChatLog>> moreCallback;

    public CirclePrivateChatDialog(@NonNull Context context) {
        super(context, R.style.DialogCenterScale);
        initViews(context);
    }

    private void loadFirstPage() {
        binding.loadingView.showLoading();
        // Clearing the adapter first keeps rows from an earlier show from appearing under the
        // loading view.
        chatAdapter.setList(null);
        pageNum = 1;
        final HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circleId", circleId);
        params.put("uid", uid);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        chatCallback = new RxSubscriber<List<RoomChatLog>>(getContext()) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(List<RoomChatLog> roomChatLogs) {
                if (CollectionExtKt.isNotNullOrEmpty(roomChatLogs)) {
                    chatAdapter.setList(roomChatLogs);
                    // For example, 20 rows turns load more on and registers this dialog as its
                    // listener, while 12 rows turns it off because the page was short.
                    if (roomChatLogs.size() >= pageSize) {
                        chatAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        chatAdapter.getLoadMoreModule()
                                .setOnLoadMoreListener(CirclePrivateChatDialog.this);
                    } else {
                        chatAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    }
                    binding.loadingView.hideAll();
                } else {
                    // A null or empty first page shows the empty state instead of hiding the
                    // loading view.
                    binding.loadingView.setEmptyVisible(true);
                }
            }
        };
        ApiClient.loadRoomChatLogList(params, chatCallback);
    }

    private void initViews(Context context) {
        binding = DialogCirclePrivateChatBinding.inflate(inflater);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        chatAdapter = new CirclePrivateChatAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(chatAdapter);
        chatAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        setContentView(binding.getRoot());
        setOnShowListener(this);
        setOnDismissListener(this);
        // The loading view's retry reruns the whole first-page load, including the reset to page
        // 1.
        binding.loadingView.setLoadingHandler(this::loadFirstPage);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onContentSet() {
        int height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_395);
        int width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_345);
        // The window is a fixed 345 by 395 dp, centered.
        setWindowLayout(width, height, Gravity.CENTER);
    }

    /**
     * Every request reads these values, so set them before show; onShow starts the first load at
     * once.
     */
    public void setCircleAndUser(long circleId, long uid) {
        this.circleId = circleId;
        this.uid = uid;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nulling the fields drops the references, and the next show creates fresh subscribers.
        if (chatCallback != null) {
            chatCallback.dispose();
            chatCallback = null;
        }
        if (moreCallback != null) {
            moreCallback.dispose();
            moreCallback = null;
        }
    }

    @Override
    public void onLoadMore() {
        final HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circleId", circleId);
        params.put("uid", uid);
        // Pre-increment: after page 1 this sends page 2 and keeps 2 as the current page.
        params.put("pageNum", ++pageNum);
        params.put("pageSize", pageSize);
        moreCallback = new RxSubscriber<List<RoomChatLog>>(getContext()) {
            @Override
            public void onSuccess(List<RoomChatLog> roomChatLogs) {
                if (CollectionExtKt.isNotNullOrEmpty(roomChatLogs)) {
                    chatAdapter.addData(roomChatLogs);
                    // A short page ends paging. A full page lets the module ask for more when the
                    // user reaches the end of the list.
                    if (roomChatLogs.size() < pageSize) {
                        chatAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        chatAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    chatAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // Undoes the increment so a retry asks for the same page. For example, a failed
                // page 3 leaves pageNum at 2, and the retry sends 3 again.
                pageNum--;
                chatAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        ApiClient.loadRoomChatLogList(params, moreCallback);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        loadFirstPage();
    }
}
