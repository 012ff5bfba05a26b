/*
 * Shows the user's collected live rooms as one page of mixed rows, followed by recommended
 * circles. loadData rebuilds the item list on each success: with rooms it lists them, then a title
 * and the related circles. With no rooms but some circles it shows a placeholder row, a different
 * title and the circles; with neither it shows the empty view. Tapping a room enters it, logs the
 * route and records the entry source, and tapping a circle opens its detail screen. A long press
 * on a room asks for confirmation, cancels the collection through the API and reloads. A
 * collection-change event reloads as if for the first time.
 */
package com.eldanex.finance.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyCollectionAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.CircleEmpty;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.MyLiveRoom;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.liveroom.EnterRoomCache;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.ui.activity.MyCollectionActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：我收藏的直播间
 ****/
public class MyLiveFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener,
        OnItemClickListener, OnItemChildClickListener, OnItemLongClickListener {
    private MyCollectionAdapter adapter;
    /**
     * Only ever set to 1 here; this screen registers no load-more listener, so just the first page
     * is requested.
     */
    private int page = 1;
    /**
     * Mixed row list (rooms, titles, circles, placeholder) handed to the adapter after each
     * successful load.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private static final int pageSize = 10;

    @Override
    protected void initView() {
        super.initView();
        binding.loadingView.setEmptyString(getString(R.string.collection_empty));
        binding.loadingView.setEmptyHandleString(getString(R.string.text_go_check));
        binding.loadingView.setEmptyImg(R.drawable.img_empty_collection);
        binding.loadingView.setEmptyHandler(this::showLiveTab);
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new MyCollectionAdapter(context, null);
        // Registers the placeholder's action button so its taps reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_empty_handle);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        binding.loadingView.startLoading();
    }

    @Override
    protected void loadData() {
        page = 1;
        HashMap<String, Object> params = RequestParams.createParams();
        params.put("pagenum", page);
        params.put("pagesize", pageSize);
        ApiClient.loadMyLiveRoom(params, new RxSubscriber<MyLiveRoom>(context) {
            @Override
            public void finish() {
                super.finish();
                // needRefresh becomes true only after content is first shown, so the
                // refresh-layout call is limited to later loads.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // While a list is already shown, an error leaves it in place instead of switching
                // to the error view.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(MyLiveRoom myLiveRoom) {
                // Clearing first means each success rebuilds the rows from scratch rather than
                // appending.
                items.clear();
                if (myLiveRoom != null && CollectionExtKt.isNotNullOrEmpty(myLiveRoom.list)) {
                    items.addAll(myLiveRoom.list);
                    // Related circles are added under their own title only when present; rooms
                    // alone still make a valid list.
                    if (CollectionExtKt.isNotNullOrEmpty(myLiveRoom.favRecommendCircles)) {
                        items.add(new TitleBean("与您收藏的直播间相关圈子"));
                        items.addAll(myLiveRoom.favRecommendCircles);
                    }
                    adapter.setList(items);
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                } else if (myLiveRoom != null && CollectionExtKt.isNotNullOrEmpty(myLiveRoom.favRecommendCircles)) {
                    items.add(new CircleEmpty());
                    items.add(new TitleBean("为您推荐-最受欢迎的圈子"));
                    items.addAll(myLiveRoom.favRecommendCircles);
                    adapter.setList(items);
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                } else {
                    // Reached when the response is null or has neither rooms nor circles.
                    binding.loadingView.showEmpty(true);
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int itemType = adapter.getItemViewType(position);
        int id = view.getId();
        // 74: empty collection placeholder
        if (74 == itemType && id == R.id.tv_empty_handle) {
            ((MyCollectionActivity) context).backToMain("直播");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int itemType = adapter.getItemViewType(position);
        // 11: live room, 70: recommended circle
        if (11 == itemType) {
            // The cast holds because this view type is bound to LiveRoom rows in the list built by
            // loadData.
            LiveRoom liveRoom = (LiveRoom) adapter.getData().get(position);
            ReportLogger.logRouteBusEvent("我的-我的收藏-直播-直播间", liveRoom.roomid);
            RoomLauncher.enterRoom(context, liveRoom.roomid);
            // Records that the room was entered from the collection list, after launching it.
            EnterRoomCache.recordEnter("收藏", liveRoom.roomid);

        } else if (70 == itemType) {
            CircleBean circleBean = (CircleBean) adapter.getData().get(position);
            CircleDetailActivity.start(context, circleBean.id);
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (11 == adapter.getItemViewType(position)) {
            // Reads from this.adapter, the same adapter the listener was registered on, so the
            // position matches.
            LiveRoom liveRoom = (LiveRoom) this.adapter.getData().get(position);
            new MessageDialog.Builder(context)
                    .setMessage("确定取消收藏该直播间吗?")
                    .setConfirmButton("确定",
                            (dialog, which) -> confirmCancel(liveRoom, dialog, which))
                    .setCancelButton("取消", (dialog, which) -> {
                    })
                    .show();
            // Returning true consumes the long press for room rows; other rows return false and
            // are left alone.
            return true;
        }
        return false;
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // 2: live room collection changed
        if (2 == event.code) {
            // Clearing the flag lets this reload show the error view on failure and re-show
            // content on success.
            needRefresh = false;
            loadData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void cancelCollection(int roomid) {
        HashMap<String, Object> params = RequestParams.createParams();
        // The room id is sent as a string parameter.
        params.put("roomid", String.valueOf(roomid));
        ApiClient.requestCircleAction(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.showToast(R.string.text_cancel_collection_succ);
                // Reloads with needRefresh unchanged, so the cancelled room disappears without
                // going back through the loading view.
                loadData();
            }
        }, this);
    }

    private void showLiveTab() {
        ((MyCollectionActivity) context).backToMain("直播");
    }

    private void confirmCancel(LiveRoom liveRoom, DialogInterface dialog, int which) {
        // Uses the room captured when the dialog was opened, not the row at that position now.
        cancelCollection(liveRoom.roomid);
    }
}
