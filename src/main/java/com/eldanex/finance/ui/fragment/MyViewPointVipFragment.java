/*
 * Shows the user's VIP lecturer subscriptions as a paged list with pull-to-refresh and load-more.
 * loadData, onRefresh and the loading view's reload handler all go through requestVipList. That
 * method always asks for the first page of 10 and replaces the list. onLoadMoreRequested asks for
 * the next 10 after lastId and appends them. The hasLoaded flag decides whether an empty or failed
 * response swaps the whole screen to the empty or error view or leaves the current list in place.
 * A one-time guide popup appears on the first non-empty load and is closed by a 3-second timer, by
 * hiding the fragment or by destroying its view.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyViewPointAdapter;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.VipBean;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.common.AppConfig;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.GraphicVipDetailActivity;
import com.eldanex.finance.ui.activity.MyViewPointActivity;
import com.eldanex.finance.utils.HandlerUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.DividerItemDecoration2;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the adapter's item-click and load-more listener, both set in initView, and takes the
 * pull-to-refresh callback in onRefresh.
 */
public class MyViewPointVipFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.loading_view)
    AppLoadingView loading_view;
    @BindView(R.id.rv)
    RecyclerView mVipRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mVipSrl;

    private MyViewPointAdapter adapter;
    private AppConfig preferences = AppConfig.getInstance();
    /**
     * Holds the first page. It is cleared and refilled on each non-empty first-page response
     * before being passed to the adapter.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Paging cursor that load-more sends as last_id. It is taken from each non-empty first-page
     * response and from each full load-more page.
     */
    private long lastId = 0;
    /**
     * Every dismiss path sets this back to null, so the other paths and the delayed auto-dismiss
     * can check it before acting.
     */
    private PopupWindow guidePopup;
    private DividerItemDecoration2 itemDecoration;


    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();

        // Sets the text and image of the empty page, which is shown when the first load returns no
        // lecturers.
        loading_view.setEmptyString(getString(R.string.text_empty_vip));
        loading_view.setEmptyImg(R.drawable.img_empty_subscribe);
        loading_view.setEmptyHandler(new AppLoadingView.EmptyHandler() {
            @Override
            public void onEmptyClick() {//空白页点击去开通VIP按钮
                AnalyticsHelper.trackEvent(getActivity(), "点击_我的_图文观点_VIP_去开通按钮");

                EventBus.getDefault().post(new EventMessage(18));
                ((MyViewPointActivity) context).finish();
            }
        });

        // Reloading from the error view repeats the first-page request.
        loading_view.setLoadingHandler(new AppLoadingView.LoadingHandler() {//网络错误

            @Override
            public void onReload() {
                requestVipList();
            }
        });


        mVipSrl.a(this);
        mVipRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        itemDecoration = new DividerItemDecoration2(context, 1);
        mVipRv.addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) mVipRv.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts with no data, and load-more stays off until a first page of 10 or
        // more lecturers arrives.
        adapter = new MyViewPointAdapter(context, null);
        mVipRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mVipRv);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        // The full-screen loading state stays until the first response, and the first non-empty
        // success switches it to the content.
        loading_view.showLoading();
    }

    @Override
    protected void loadData() {
        requestVipList();
    }

    private void requestVipList() {

        HashMap<String, Object> params = RequestParams.create();
        // The first page is always requested (last_id 0, 10 per page), so a refresh replaces the
        // list rather than extending it.
        params.put("last_id", 0);
        params.put("per", 10);
        ApiClient.getVipList(params, new JsonCallback<VipBean>(true, context) {
            @Override
            public void onSuccess(VipBean vipBean) {
                // A response counts as content only if it has at least one lecturer. A null bean
                // or a null or empty list goes to the empty or refresh branches below.
                if (vipBean != null && vipBean.lecturers != null && vipBean.lecturers.size() > 0) {

                    // The first content load switches the loading view to the list and sets
                    // hasLoaded, so later empty or failed responses leave the list as it is.
                    if (!hasLoaded) {
                        hasLoaded = true;
                        mVipSrl.b(true);
                        loading_view.showContent();
                    } else {
                        mVipSrl.g();
                    }
                    if (items != null && items.size() > 0) {
                        items.clear();
                    }
                    // The flag is stored before the popup opens, so the guide appears only once
                    // for as long as that preference is kept.
                    if (!preferences.getBoolean("isShowVipGuide")) {
                        preferences.putBoolean("isShowVipGuide", true);
                        showGuide();
                    }
                    lastId = vipBean.last_id;
                    items.addAll(vipBean.lecturers);
                    adapter.setNewData(items);
                    adapter.setEnableLoadMore(false);
                    // A full page of 10 means more may follow, so load-more is enabled. For
                    // example, 10 lecturers enable it, while 7 mark the end and no further page is
                    // requested.
                    if (vipBean.lecturers.size() >= 10) {
                        adapter.setEnableLoadMore(true);
                        lastId = vipBean.last_id;
                    } else {
                        adapter.loadMoreEnd();
                    }

                } else if (hasLoaded == false) {
                    // Nothing has been loaded yet and no lecturers came back, so the empty page
                    // with its subscribe action is shown.
                    loading_view.showEmpty(true);
                } else {
                    mVipSrl.g();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Before the first content load, an error replaces the screen with the error view,
                // whose reload retries. After that, the current list stays.
                if (hasLoaded == false) {
                    loading_view.showError();
                } else {
                    mVipSrl.g();
                }
            }
        }, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VipBean.LecturersBean bean = (VipBean.LecturersBean) adapter.getItem(position);
        // If a subscription's end_at parses to a time before now, only a toast is shown. Active
        // ones open the detail screen with the lecturer id and name as extras and log an analytics
        // event that carries both.
        if (HandlerUtils.parseTime(bean.end_at) < System.currentTimeMillis()) {
            ToastUtil.showToast(getResources().getString(R.string.vip_toast));
        } else {
            Intent intent = new Intent(context, GraphicVipDetailActivity.class);
            intent.putExtra("id", bean.id);
            intent.putExtra("title", bean.name);
            startActivity(intent);
            Map<String, Object> map = new HashMap<>();
            map.put("id", bean.id);
            map.put("name", bean.name);
            AnalyticsHelper.trackEventWithParams(getActivity(), "点击_我的_图文观点_VIP_头像_讲师ID", map);
        }
    }

    @Override   // SmartRefreshLayout 下拉刷新回调
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestVipList();
    }

    @Override   // 上拉加载更多
    public void onLoadMoreRequested() {
        // Disables the refresh layout while the next page is requested.
        mVipSrl.setEnabled(false);
        HashMap<String, Object> params = RequestParams.create();
        // This is the cursor from the last full page. After a shorter page, load-more is ended, so
        // this value is not sent again.
        params.put("last_id", lastId);     //最后一条记录ID
        params.put("per", 10);
        ApiClient.getVipList(params, new JsonCallback<VipBean>(true, getActivity()) {
            @Override
            public void onSuccess(VipBean vipBean) {
                if (vipBean != null && vipBean.lecturers != null && vipBean.lecturers.size() > 0) {
                    adapter.addData(vipBean.lecturers);
                    // Fewer than 10 new lecturers marks the end. For example, 4 are appended and
                    // the footer shows the end. Exactly 10 completes this load and advances
                    // lastId.
                    if (vipBean.lecturers.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                        lastId = vipBean.last_id;
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the footer shows its failed state. lastId is unchanged, so a retry
                // asks for the same page.
                adapter.loadMoreFail();
            }


            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after both success and failure, stopping any scroll still in progress.
                mVipRv.stopScroll();
                mVipSrl.b(true);
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Closes the guide before the view goes away, so the popup is not left over a view that no
        // longer exists.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guide is also closed whenever the fragment stops being visible to the user.
        if (!isVisibleToUser) {
            if (guidePopup != null && guidePopup.isShowing()) {
                guidePopup.dismiss();
                guidePopup = null;
            }
        }

    }

    /**
     * Inflates the guide layout and shows it at fixed offsets of dp_78 and dp_80 from the top-left
     * of the window that mVipSrl belongs to, then schedules an automatic close after 3000 ms.
     */
    private void showGuide() {
        View layout = View.inflate(context, R.layout.pup_user_guide, null);
        guidePopup = new PopupWindow(layout);
        guidePopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        guidePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        TextView viewById = (TextView) layout.findViewById(R.id.tv_content);
        viewById.setText(getResources().getString(R.string.vip_guide_message));
        guidePopup.showAtLocation(mVipSrl, Gravity.NO_GRAVITY, (int) getResources().getDimension
                (R.dimen.dp_78), (int) getResources().getDimension(R.dimen.dp_80));
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check matters because hiding the fragment or destroying its view may
                // already have closed and cleared the popup before the timer fires.
                if (guidePopup != null && guidePopup.isShowing()) {
                    guidePopup.dismiss();
                    guidePopup = null;
                }
            }
        }, 3000);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        loadData();
    }

}
