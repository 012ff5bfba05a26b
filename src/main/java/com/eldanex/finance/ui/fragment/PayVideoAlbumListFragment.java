/*
 * Shows a paid video album's videos as a paged list with pull-to-refresh and load-more. loadData
 * always restarts at page 1 and replaces the adapter data; onLoadMore asks for the next page and
 * appends it. A page shorter than PAGE_SIZE marks the end of the list. Tapping a video plays it if
 * it is free or the user subscribes, otherwise a pay dialog is shown.
 */
package com.eldanex.finance.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.PayVideoAlbumAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.component.video.play.VideoPlayActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class PayVideoAlbumListFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener, OnItemClickListener, OnLoadMoreListener {
    /**
     * A returned page this size or longer means more may follow; a shorter one ends paging.
     */
    private static final int PAGE_SIZE = 10;
    private long albumId;
    /**
     * Page last requested; load-more increments it before asking and undoes the step on failure.
     */
    private int pageNum = 1;
    private boolean subscriber;
    private int saleStatus;
    private PayVideoAlbumAdapter adapter;
    private MessageDialog payDialog;

    public static PayVideoAlbumListFragment newInstance(long albumId, boolean subscriber, int saleStatus) {
        PayVideoAlbumListFragment fragment = new PayVideoAlbumListFragment();
        Bundle args = new Bundle();
        args.putLong("albumId", albumId);
        args.putInt("saleStatus", saleStatus);
        args.putBoolean("subscriber", subscriber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity is cast to VideoAlbumActivity, so this fragment must be placed inside one
     * for the subscribe button to work.
     */
    private void onSubscribeClick(DialogInterface dialog, int which) {
        ((VideoAlbumActivity) getHostActivity()).showPriceDialog();
        ReportLogger.logRouteBusEvent("视频专辑详情-弹框-立即订阅", albumId);
    }

    /**
     * Any visible pay dialog is dismissed before a new one is built, and its text depends on
     * saleStatus: 1 offers to subscribe, anything else shows a notice with an OK button.
     */
    private void showPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (saleStatus == 1) {
            payDialog = new MessageDialog.Builder(context)
                    .setMessage(R.string.text_to_pay_album_video)
                    .setConfirmButton(R.string.text_subscript, (dialog, which) -> onSubscribeClick(dialog, which))
                    .setCancelButton(R.string.text_cancel, (dialog, which) -> {
                    }).create();
        } else {
            payDialog = new MessageDialog.Builder(context)
                    .setMessage(R.string.text_album_sale_cancel)
                    .setConfirmButton(R.string.text_ok, (dialog, which) -> {

                    }).create();
        }
        if (!((Activity) context).isFinishing()) {
            payDialog.show();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        binding.stateLayout.setLoadingHandler(this::loadData);

        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemAnimator itemAnimator = binding.rv.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        adapter = new PayVideoAlbumAdapter(context);
        adapter.setTagHidden(subscriber);
        binding.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        // Load-more stays off until the first page arrives and shows whether a second page may
        // exist.
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        binding.stateLayout.showLoading();
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // A refresh or retry starts over from page 1, dropping any pages appended by load-more.
        pageNum = 1;

        HashMap<String, Object> paramsMap = RequestParams.getBaseParams();
        paramsMap.put("albumId", albumId);
        paramsMap.put("pagenum", pageNum);
        paramsMap.put("pagesize", PAGE_SIZE);

        ApiClient.loadVideoInfoListWithError(paramsMap, new RxSubscriber<List<VideoInfo>>(context) {

            @Override
            public void finish() {
                super.finish();

                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // Before the first successful load the error state is shown; a failed
                // pull-to-refresh keeps the list on screen.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<VideoInfo> list) {
                if (list != null) {
                    // Load-more is turned off and then set again so its state matches the new
                    // first page.
                    adapter.setList(list);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    // Example: 10 videos returned enables load-more; 7 returned calls loadMoreEnd,
                    // so no second page is asked for.
                    if (list.size() >= PAGE_SIZE) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                    // Runs only on the first success, switching from the loading state to the
                    // content and enabling pull-to-refresh.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            albumId = getArguments().getLong("albumId");
            subscriber = getArguments().getBoolean("subscriber");
            saleStatus = getArguments().getInt("saleStatus");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        VideoInfo videoInfo = (VideoInfo) baseQuickAdapter.getData().get(position);
        // Videos with model 0 or 1 play for everyone; any other model plays only for subscribers.
        if (videoInfo.model == 0 || videoInfo.model == 1 || subscriber) {
            VideoPlayActivity.Companion.startActivity(context, videoInfo.vid);
        } else {
            showPayDialog();
        }
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> paramsMap = RequestParams.getBaseParams();
        paramsMap.put("albumId", albumId);
        // The page number is incremented before the request, so pageNum already holds the page
        // being fetched.
        paramsMap.put("pagenum", ++pageNum);
        paramsMap.put("pagesize", PAGE_SIZE);

        ApiClient.loadVideoInfoListWithError(paramsMap, new RxSubscriber<List<VideoInfo>>(context) {

            @Override
            public void finish() {
                super.finish();

                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);

                // Example: asking for page 3 fails, pageNum goes back to 2, and the next load-more
                // asks for page 3 again.
                pageNum--;

                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<VideoInfo> list) {
                // A null or empty page ends paging; a full page lets the next scroll load more.
                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    if (list.size() < PAGE_SIZE) {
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
}
