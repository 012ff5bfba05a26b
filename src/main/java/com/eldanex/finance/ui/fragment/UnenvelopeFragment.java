/*
 * Shows the welfare red packets not yet received, fetched with getWelfareList type 0, and lets the
 * user open or claim each one. loadData rebuilds noRecieveList on every call: the first load,
 * pull-to-refresh, reload from the loading view, event type 8, and after a claim or dialog result.
 * It also writes the received and unreceived counts into the host's tab titles. Expired packets
 * are fetched on request with type 2, kept in expiredList and appended after the unreceived rows.
 * hasExpiredShown makes later reloads keep appending them. The host must be a MyWelfareActivity,
 * since both context and getActivity() are cast to it.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.UnenvelopeAdapter;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.WelfareBean;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.HttpCallback;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.ui.dialog.NewerGiftDialog;
import com.eldanex.finance.ui.dialog.RedPacketDialog;
import com.eldanex.finance.ui.activity.MyWelfareActivity;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 未领取红包标签页
 *
 */
public class UnenvelopeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * This field and the two below are assigned by UnenvelopeFragment_ViewBinding and nulled again
     * by its unbind.
     */
    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    private UnenvelopeAdapter adapter;
    private NewerGiftDialog newerGiftDialog;
    private RedPacketDialog redPacketDialog;
    /**
     * Holds the current unreceived rows and, unless expired packets are shown, one trailing marker
     * row with itemType 52 or 54. Item-click positions are read from this list.
     */
    private List<WelfareBean.ListBean> noRecieveList = new ArrayList<>();
    /**
     * Filled on the first expired-packet fetch: a row with itemType 53, then the returned entries
     * flagged invalid.
     */
    private List<WelfareBean.ListBean> expiredList = new ArrayList<>();
    /**
     * Set true after a successful expired fetch and never reset. From then on loadData appends
     * expiredList instead of a marker row.
     */
    private boolean hasExpiredShown;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingView.setEmptyString(getResources().getString(R.string.welfare_empty));
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        mSrl.a(this);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; loadData supplies the rows through setNewData.
        adapter = new UnenvelopeAdapter(null, context);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The loading state stays until the first successful load calls showContent.
        mLoadingView.showLoading();
    }

    /**
     * 请求网络数据
     */
    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("type", 0);// 未领取
        ApiClient.getWelfareList(params, new JsonCallback<WelfareBean>(true, context) {
            @Override
            public void onSuccess(WelfareBean data) {
                if (data != null) {
                    // 重新刷新时把原先数据清空
                    if (noRecieveList != null && noRecieveList.size() > 0) {
                        noRecieveList.clear();
                    }
                    // The tab counts are updated even when the list itself comes back empty.
                    updateTabCounts(data.noRecieve, data.alreadyRecieve);
                    // 判断数据列表是否为空
                    if (data != null && data.list != null && data.list.size() > 0) {
                        noRecieveList.addAll(data.list);
                        // 判断是否已存在已失效红包，并且LIST数据是否为空
                        if (hasExpiredShown && expiredList != null && expiredList.size() > 0) {
                            adapter.setNewData(noRecieveList);
                            adapter.addData(expiredList);
                        } else {
                            // Example: 3 returned entries without expired packets shown give 4
                            // rows, the last being this itemType 52 row.
                            WelfareBean.ListBean bean = new WelfareBean.ListBean();// 添加一个item
                            bean.itemType = 52;
                            noRecieveList.add(bean);
                            adapter.setNewData(noRecieveList);
                        }
                        // hasLoaded comes from BaseFragment. Only the first success swaps the
                        // loading view for the content; later ones take the else branch.
                        if (!hasLoaded) {
                            hasLoaded = true;
                            mLoadingView.showContent();
                            mSrl.b(true);
                        } else {
                            mSrl.g();
                        }
                    } else if (data != null && data.expiredRecieve > 0) {
                        // 第一项普通红包都已领取完的情况下，如果点击了查看已失效红包，那么item一直保持在最后一项
                        if (hasExpiredShown && expiredList != null && expiredList.size() > 0) {
                            adapter.setNewData(noRecieveList);
                            adapter.addData(expiredList);
                        } else {
                            // 未领取普通红包为空，但是已失效红包不为空
                            WelfareBean.ListBean bean = new WelfareBean.ListBean();
                            bean.itemType = 54;
                            noRecieveList.add(bean);
                            adapter.setNewData(noRecieveList);
                        }
                        if (!hasLoaded) {
                            hasLoaded = true;
                            mLoadingView.showContent();
                            mSrl.b(true);
                        } else {
                            mSrl.g();
                        }
                    } else {
                        // Reached when the list is empty and expiredRecieve is 0 or less; the
                        // loading view then shows the welfare_empty text set in initView.
                        adapter.setNewData(null);
                        mLoadingView.showEmpty(true);
                        mSrl.g();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If a previous load left rows, they stay on screen. Otherwise the adapter is
                // cleared and the error state is shown, whose reload handler calls loadData.
                if (noRecieveList != null && noRecieveList.size() > 0) {
                    mSrl.b(true);
                } else {
                    mSrl.b(false);
                    adapter.setNewData(null);
                    mLoadingView.showError();
                }
            }
        }, this);
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void a_(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * item子view点击事件回调
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_share_receive:
                AnalyticsHelper.onEvent(context, "我的_我的福利_领取按钮");
                // The bean is read from noRecieveList at the adapter position.
                WelfareBean.ListBean bean = noRecieveList.get(position);
                int openStatus = bean.openStatus;
                // With openStatus 0, the dialog opens directly with prizeNum -1. Any other status
                // first sends a receive request. A redPacketId outside 48 to 51 does nothing in
                // the first case.
                if (openStatus == 0) {
                    // 按红包类型显示对应弹框
                    if(bean.redPacketId == 48 || bean.redPacketId == 49 || bean.redPacketId == 50){
                        showRedPacketDialog(bean.id, -1);
                    }else if(bean.redPacketId == 51){
                        showNewerGiftDialog(bean.id, -1);
                    }
                } else {
                    receiveRedPacket(bean, view);
                }
                break;
            case R.id.btn_examine:
                AnalyticsHelper.onEvent(context, "我的_我的福利_未领取_查看已失效红包");
                examineInvalidPackets(view);
                break;
            default:
                break;
        }
    }

    /**
     * 领取红包
     */
    private void receiveRedPacket(final WelfareBean.ListBean bean, final View clickedView) {
        // The button stays unclickable until onComplete, so a second tap cannot send a duplicate
        // claim while one is pending.
        clickedView.setClickable(false);
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("id", bean.id);
        ApiClient.receiveWelfare(params, new HttpCallback<Object>(context, true) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast("领取成功!");
                // After a successful claim, the list is reloaded and EventMessage(9) is posted for
                // other subscribers.
                loadData();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(9));
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only code 706 leads to a dialog, this time passing the item's own prizeNum
                // rather than -1. Other failure codes are not handled here.
                if (code == 706) {
                    // 显示红包弹框
                    if (bean.redPacketId == 48 || bean.redPacketId == 49 || bean.redPacketId == 50) {
                        showRedPacketDialog(bean.id, bean.prizeNum);
                    } else if (bean.redPacketId == 51) {
                        showNewerGiftDialog(bean.id, bean.prizeNum);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The button is re-enabled in onComplete rather than in onSuccess or onFailure.
                clickedView.setClickable(true);
            }
        }, this);
    }

    /**
     * 显示新手礼包弹框
     * @param id
     * @param prizeNum
     */
    private void showNewerGiftDialog(int id, int prizeNum) {
        // Kept in a field so onDestroyView can dismiss it.
        newerGiftDialog = NewerGiftDialog.newInstance(id, prizeNum);
        newerGiftDialog.setListener(new NewerGiftDialog.Listener() {
            @Override
            public void onResult(boolean isSuccess) {
                // The list is reloaded whatever the result, and event 9 is posted only on success.
                // onCancel leaves the list as it is.
                loadData();
                if(isSuccess){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(9));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        newerGiftDialog.show(getActivity().getSupportFragmentManager(), "NewerGiftDialog");
    }

    /**
     * 显示红包弹框
     * @param id
     * @param prizeNum
     */
    private void showRedPacketDialog(int id, int prizeNum) {
        redPacketDialog = RedPacketDialog.newInstance(id, prizeNum, 1);
        redPacketDialog.setListener(new RedPacketDialog.Listener() {
            @Override
            public void onResult(boolean isSuccess) {
                // Same handling as the gift dialog: always reload, and post event 9 only on
                // success.
                loadData();
                if(isSuccess){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(9));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShare() {
                // Sharing is delegated to the host activity, so context must be a
                // MyWelfareActivity.
                AnalyticsHelper.onEvent(context, "点击_直播间_打开红包_点击分享活动页按钮");
                ((MyWelfareActivity)context).share();
            }
        });
        redPacketDialog.show(getActivity().getSupportFragmentManager(), "redPackageDialog");
    }

    /**
     * 更新TAB中的未领取和已领取个数
     * @param noRecieve
     * @param alreadyRecieve
     */
    private void updateTabCounts(int noRecieve, int alreadyRecieve) {
        // The host's bindBackButton() supplies the SlidingTabLayout. Its entries for indexes 0 and
        // 1 are the TextViews retitled below.
        SlidingTabLayout tab = ((MyWelfareActivity)getActivity()).bindBackButton();
        TextView tv1 = tab.a(0);
        TextView tv2 = tab.a(1);
        // Example: counts 3 and 5 produce " 未领取 (3) " and " 已领取 (5) ".
        tv1.setText(" 未领取 (" + noRecieve + ") ");
        tv2.setText(" 已领取 (" + alreadyRecieve + ") ");
    }

    /**
     * 查看已失效红包
     */
    private void examineInvalidPackets(final View view) {
        // Refresh and the button are disabled while the request runs, so neither can start again
        // until onComplete.
        mSrl.setEnabled(false);
        view.setEnabled(false);
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("type", 2);
        ApiClient.getWelfareList(params, new JsonCallback<WelfareBean>(true, context) {
            @Override
            public void onSuccess(WelfareBean data) {
                if (data != null && data.list != null && data.list.size() > 0) {
                    // This relies on the marker row that loadData appended last, so the unreceived
                    // rows stay intact.
                    noRecieveList.remove(noRecieveList.size() - 1); // 移除列表底部的item
                    adapter.notifyDataSetChanged();
                    hasExpiredShown = true;
                    WelfareBean.ListBean bean = new WelfareBean.ListBean(); // 先添加一个已失效红包文字标题
                    bean.itemType = 53;
                    expiredList.add(bean);
                    for (WelfareBean.ListBean invalidBean : data.list) {
                        // Each returned entry is flagged invalid before it joins expiredList.
                        invalidBean.invalid = true;
                    }
                    expiredList.addAll(data.list);
                    adapter.addData(expiredList);
                } else {
                    // An empty result and a failed request both end in the same toast.
                    ToastUtil.showToast("暂无失效红包");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast("暂无失效红包");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mSrl.setEnabled(true);
                view.setEnabled(true);
            }
        }, this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true makes the fragment receive bus events in onMessageEvent.
        return true;
    }

    @Override
    protected void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        // Only event type 8 triggers a reload; other types get just the base handling.
        if (eventMessage.type == 8) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialogs are dismissed before the view goes away, because their listeners call
        // loadData, which uses the view fields.
        if(newerGiftDialog != null){
            newerGiftDialog.dismiss();
            newerGiftDialog = null;
        }

        if(redPacketDialog !=null){
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        super.onDestroyView();
    }

}
