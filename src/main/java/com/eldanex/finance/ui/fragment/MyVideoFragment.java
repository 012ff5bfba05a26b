/*
 * Shows the user's collected videos as a paged list with pull-to-refresh and load-more. loadData
 * resets to page 1 and replaces the list, while onLoadMore requests the next page and appends it;
 * both call ApiClient.loadVideoInfoListByCategory with pagenum and pagesize. The inherited
 * needRefresh flag separates the first load, which picks the loading view's content, empty or
 * error state, from later refreshes, which keep the list shown. An event with code 5 clears that
 * flag and reloads from page 1, and tapping an item of view type 12 opens its video detail and
 * logs the route.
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
import com.eldanex.finance.adapter.MyCollectionAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.MyCollectionActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyVideoFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements
    OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

  /**
   * Sent with every request and used to spot the last page: 10 results keep load-more on, while 7
   * end it.
   */
  private static final int PAGE_SIZE = 10;
  /**
   * Holds only the first page: loadData clears and refills it, and later pages go straight into
   * the adapter through addData.
   */
  private final List<MultiItemEntity> items = new ArrayList<>();
  /**
   * 1-based page counter. loadData resets it to 1, onLoadMore pre-increments it, and a failed
   * load-more steps it back so a retry asks for the same page.
   */
  private int pageNum = 1;
  private MyCollectionAdapter adapter;


  @Override
  protected void initView() {
    super.initView();
    binding.loadingView.setEmptyString(getString(R.string.collection_empty));
    binding.loadingView.setEmptyHandleString(getString(R.string.text_go_check));
    binding.loadingView.setEmptyImg(R.drawable.img_empty_collection);
    // The empty state's button leaves this screen through the hosting activity.
    binding.loadingView.setEmptyHandler(this::setVideoTitle);
    // A retry from the loading view reruns the first-page request.
    binding.loadingView.setLoadingHandler(this::loadData);
    binding.refreshLayout.setOnRefreshListener(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,
        false));
    RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
    // Change animations are turned off, so rows redraw in place when they are notified as changed.
    if (animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }
    adapter = new MyCollectionAdapter(context, null);
    binding.recyclerView.setAdapter(adapter);
    adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
    // Load-more stays off until the first page comes back full.
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    adapter.setOnItemClickListener(this);
    // The loading view stays up until the first response chooses content, empty or error.
    binding.loadingView.showLoading();
  }

  private void setVideoTitle() {
    // Assumes the host is MyCollectionActivity; any other host makes this cast throw
    // ClassCastException.
    MyCollectionActivity activity = (MyCollectionActivity) context;
    activity.backToMain("视频");
  }

  @Override
  protected void loadData() {
    pageNum = 1;
    HashMap<String, Object> map = RequestParams.create();
    map.put("pagenum", pageNum);
    map.put("pagesize", PAGE_SIZE);
    ApiClient.loadVideoInfoListByCategory(map, new RxSubscriber<List<VideoInfo>>(context) {
      @Override
      public void onSuccess(List<VideoInfo> videoList) {
        if (CollectionExtKt.isNotNullOrEmpty(videoList)) {
          items.clear();
          items.addAll(videoList);
          adapter.setList(items);
          // Load-more is switched off first, then turned on only for a full page; a short page
          // calls loadMoreEnd instead.
          adapter.getLoadMoreModule().setEnableLoadMore(false);
          if (videoList.size() >= PAGE_SIZE) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
          } else {
            adapter.getLoadMoreModule().loadMoreEnd();
          }
          // needRefresh is false only before the first non-empty page, or after event 5, so the
          // switch to content happens once.
          if (!needRefresh) {
            needRefresh = true;
            binding.loadingView.showContent();
            binding.refreshLayout.E(true);
          }
        } else {
          // A null or empty first page clears the adapter and shows the empty state, whatever
          // needRefresh holds.
          adapter.setList(null);
          binding.loadingView.showEmpty(true);
        }
      }

      @Override
      public void handleError(Throwable throwable) {
        super.handleError(throwable);
        // Only before anything has been shown does an error replace the screen; a failed later
        // refresh keeps the current list.
        if (!needRefresh) {
          adapter.setList(null);
          binding.loadingView.showError();
        }
      }

      @Override
      public void finish() {
        super.finish();
        if (needRefresh) {
          binding.refreshLayout.L();
        }
      }
    }, this);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadData();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
    // item type of a collected video
    if (adapter.getItemViewType(position) == 12) {
      final VideoInfo videoBean = (VideoInfo) adapter.getData().get(position);
      VideoDetailActivity.startWithInfo(context, videoBean);
      ReportLogger.logRouteBusEvent("我的-我的收藏-视频-单个视频", videoBean.vid);
    }
  }

  @Override public void onLoadMore() {
    // E(false) here is paired with E(true) in finish around the page request.
    binding.refreshLayout.E(false);
    HashMap<String, Object> map = RequestParams.create();
    // Pre-increment: right after a refresh, the first load-more asks for page 2.
    map.put("pagenum", ++pageNum);
    map.put("pagesize", PAGE_SIZE);
    ApiClient.loadVideoInfoListByCategory(map, new RxSubscriber<List<VideoInfo>>(context) {
      @Override
      public void onSuccess(List<VideoInfo> videoInfoList) {
        if (videoInfoList != null && videoInfoList.size() > 0) {
          adapter.addData(videoInfoList);
          if (videoInfoList.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd();
          } else {
            adapter.getLoadMoreModule().loadMoreComplete();
          }
        } else {
          adapter.getLoadMoreModule().loadMoreEnd();
        }
      }

      @Override
      public void handleError(Throwable throwable) {
        super.handleError(throwable);
        // Rolls the counter back so the retry after loadMoreFail requests the same page again.
        pageNum--;
        adapter.getLoadMoreModule().loadMoreFail();
      }

      @Override
      public void finish() {
        super.finish();
        binding.refreshLayout.E(true);
        binding.recyclerView.stopScroll();
      }
    }, this);
  }

  @Override
  protected void handleEvent(CodedValue cv) {
    super.handleEvent(cv);
    // Clearing needRefresh lets the reload switch the loading view's state again, as on the first
    // load.
    if (5 == cv.code) {
      needRefresh = false;
      loadData();
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }
}
