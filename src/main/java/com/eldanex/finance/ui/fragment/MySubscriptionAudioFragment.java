/*
 * Shows the audio albums returned by loadAudioAlbumListByPage in a paged, pull-to-refresh list.
 * loadData restarts at page 1 on every call and replaces items, while onLoadMore appends later
 * pages through the shared pageNum. The inherited needRefresh flag separates the first load, which
 * moves the state layout from loading to content, empty or error, from refreshes, which only stop
 * the refresh animation. An event with code 39 clears the flag and reloads as if from scratch.
 * Tapping a row opens the audio album screen, and the empty view's action calls the host
 * activity's backToMain.
 */
package com.eldanex.finance.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MySubscriptionAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.MySubscriptionActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySubscriptionAudioFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    /**
     * Both the request size and the test for another page: 10 or more items enable load-more.
     */
    private static final int pageSize = 10;
    /**
     * Set to 1 by every loadData call, pre-incremented by onLoadMore, and rolled back when that
     * request fails.
     */
    private int pageNum = 1;

    private MySubscriptionAdapter subscriptionAdapter;
    /**
     * Page-1 data passed to setList. AudioAlbum entries are added directly, so they are
     * MultiItemEntity instances.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    /**
     * The empty view's action. It casts context, so the fragment must be hosted by
     * MySubscriptionActivity.
     */
    private void selectAudioTab() {
        ((MySubscriptionActivity) context).backToMain("音频");
    }

    @Override
    protected void initView() {
        super.initView();

        binding.stateLayout.setEmptyString(getResources().getString(R.string.subscription_empty));
        binding.stateLayout.setEmptyHandleString(getResources().getString(R.string.subscription_empty_handle));
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_subscribe);
        binding.stateLayout.setEmptyHandler(this::selectAudioTab);
        // A retry from the state layout calls loadData directly, which resets to page 1 itself.
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        // Turns off cross-fades for rows changed in place.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        subscriptionAdapter = new MySubscriptionAdapter(context, null);
        binding.rv.setAdapter(subscriptionAdapter);
        subscriptionAdapter.setOnItemClickListener(this);
        subscriptionAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        subscriptionAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more stays off until a first full page arrives.
        subscriptionAdapter.getLoadMoreModule().setEnableLoadMore(false);

        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Resetting here makes refresh, retry and event reloads all restart at page 1.
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        ApiClient.loadAudioAlbumListByPage(params, new RxSubscriber<List<AudioAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                // needRefresh is only true after a first successful load, so only then is there a
                // refresh animation to end.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // A failed refresh leaves the current rows and state untouched. Only a failed
                // first load shows the error state.
                if (needRefresh) {
                    return;
                }
                binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(List<AudioAlbum> albums) {
                // A non-empty result replaces the list. For example, 10 albums enable load-more
                // and 6 leave it off.
                if (CollectionExtKt.isNotNullOrEmpty(albums)) {
                    items.clear();
                    items.addAll(albums);
                    subscriptionAdapter.setList(items);

                    subscriptionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (albums.size() >= pageSize) {
                        subscriptionAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }

                    // The first success shows content and enables pull-to-refresh. Setting
                    // needRefresh routes later loads through the refresh path.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    // A null or empty result shows the empty view.
                    binding.stateLayout.setEmptyVisible(true);
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Delegates to loadData, which resets pageNum to 1.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes the adapter's current data. The cast holds because only AudioAlbum
        // entries are added here.
        AudioAlbum album = (AudioAlbum) adapter.getData().get(position);
        AudioAlbumActivity.start(context, album.id);
        ReportLogger.logRouteBusEvent("我的-我的订阅-音频专辑", album.id);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // Pre-increments, so the first call after page 1 requests page 2.
        params.put("pagenum", ++pageNum);
        params.put("pagesize", pageSize);
        ApiClient.loadAudioAlbumListByPage(params, new RxSubscriber<List<AudioAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                // Halts any fling once the request finishes, whether it succeeded or failed.
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // Undoes the increment so a retry re-requests the same page. For example, a failed
                // page 2 returns pageNum to 1, and the retry sends 2 again.
                --pageNum;
                subscriptionAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<AudioAlbum> albums) {
                if (albums != null && albums.size() > 0) {
                    subscriptionAdapter.addData(albums);
                    // Fewer than 10 albums, such as 3, ends paging. A full page allows another
                    // load, and a null or empty result also ends paging.
                    if (albums.size() < pageSize) {
                        subscriptionAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        subscriptionAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    subscriptionAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

    @Override
    protected void handleEvent(CodedValue msg) {
        super.handleEvent(msg);
        // On code 39, clearing needRefresh makes the reload act as a first load: success shows
        // content again, failure shows the error state, and finish skips finishRefresh.
        if (39 == msg.code) {
            needRefresh = false;
            loadData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
