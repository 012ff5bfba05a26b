/*
 * Shows a lecturer's viewpoint feed as a paged list with pull-to-refresh, likes, image viewing,
 * sharing and a detail screen per item. The arguments packed by newInstance are read in onAttach,
 * and initView builds the list and adapter. onLazyLoad then calls loadData for the first page.
 * loadMore fetches each later page of ten, passing the last item's published_at as a cursor. Like
 * changes edit the row's bean in place and redraw just that row, and the detail screen's result is
 * merged back into the row that opened it.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LecturerViewPointAdapter;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.LecturerViewPointListBean;
import com.eldanex.finance.bean.LikeBean;
import com.eldanex.finance.bean.ViewPointShare;
import com.eldanex.finance.analytics.AnalyticsHelper;
import com.eldanex.finance.db.ReadRecordDao;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.activity.ZhiboDetailsActivity;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LecturerViewPointFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView recycler_view;
    @BindView(R.id.srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_layout)
    AppLoadingView loading_layout;

    private LecturerViewPointAdapter viewPointAdapter;
    private LinearLayoutManager layoutManager;

    private long lectureId;
    private long lecturerGgid;
    private String lectureName;
    /**
     * Row of the item last opened in the detail screen; it stays -1 until a click, and results are
     * ignored while it does.
     */
    private int selectedPosition = -1;

    /**
     * The same dao goes to the adapter and is written by onItemClick when a row is opened.
     */
    private ReadRecordDao dao;//阅读记录DB

    /**
     * Stores the values under the keys onAttach reads back. The ggid is what the feed requests
     * send, while lectureId and lectureName only feed the analytics event.
     */
    public static LecturerViewPointFragment newInstance(long lectureId,String lectureName,long lecturerGgid){
        LecturerViewPointFragment fragment = new LecturerViewPointFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lectureId",lectureId);
        bundle.putLong("lecturer_ggid",lecturerGgid);
        bundle.putString("lectureName",lectureName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments()!=null){
            lectureId = getArguments().getLong("lectureId");
            lecturerGgid = getArguments().getLong("lecturer_ggid");
            lectureName = getArguments().getString("lectureName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_lecturer_view_point;
    }

    @Override
    protected void initView() {
        super.initView();
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        dao = new ReadRecordDao(activity);

        mRefreshLayout.setOnRefreshListener(this);
        loading_layout.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        loading_layout.setEmptyText(getString(R.string.text_lecturer_no_viewpoint));
        viewPointAdapter = new LecturerViewPointAdapter(dao, activity);
        viewPointAdapter.setOnItemChildClickListener(this);
        viewPointAdapter.setOnItemClickListener(this);
        // Load-more is registered here but stays off until loadData receives a full first page.
        viewPointAdapter.setOnLoadMoreListener(this, recycler_view);
        viewPointAdapter.setLoadMoreView(new LoadMoreFooterView());//设置自定义加载更多View
        viewPointAdapter.setEnableLoadMore(false);//不自动开启加载更多功能，手动调用
        recycler_view.setAdapter(viewPointAdapter);
    }

    @Override
    protected void onLazyLoad() {
        loadData();
    }

    /**
     * Fetches the first page without a datetime cursor and replaces the list; pull-to-refresh and
     * the retry button also land here. Load-more is enabled only for a full page: 10 items turn it
     * on, while 7 leave it off because a short page counts as the last.
     */
    private void loadData(){
        HashMap<String,Object> params = RequestParams.create();
        params.put("lecturerggid", lecturerGgid);
        params.put("pagesize", 10);

        ApiClient.getLecturerFeeds(params, new JsonCallback<List<LecturerViewPointListBean.LecturerFeedsBean>>(activity) {
            @Override
            public void onSuccess(List<LecturerViewPointListBean.LecturerFeedsBean> webUrlList) {
                if(webUrlList.size() > 0){
                    viewPointAdapter.setNewData(webUrlList);
                    viewPointAdapter.setEnableLoadMore(false);//先关闭加载更多功能
                    if(webUrlList.size()>=10){
                        viewPointAdapter.setEnableLoadMore(true);//开启滑动到底部自动加载功能
                    }
                    // This block runs only while needsRefresh is false, i.e. until the first page
                    // with items arrives, so the loading view is dismissed only once.
                    if(!needsRefresh) {
                        needsRefresh = true;
                        loading_layout.loadComplete(webUrlList.size() == 0);
                        mRefreshLayout.b(true);
                    }
                }else {
                    // An empty result clears the list and shows the empty state with the text set
                    // in initView.
                    viewPointAdapter.setNewData(null);
                    loading_layout.loadComplete(true);
                }
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                // After a page has been shown, a failed refresh keeps the old list instead of the
                // error view.
                if(!needsRefresh){
                    loading_layout.showError();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (needsRefresh) {
                    mRefreshLayout.g();
                }
            }
        }, this);
    }

    /**
     * Asks for the page after the last loaded item, with that item's published_at as the datetime
     * cursor; with an empty list it sends nothing.
     */
    private void loadMore(){
        if(viewPointAdapter.getData().size() > 0){
            LecturerViewPointListBean.LecturerFeedsBean feedsBean =  viewPointAdapter.getData().get(viewPointAdapter.getData().size()-1);
            mRefreshLayout.b(false);//加载更多时不让用户解除下拉刷新
            HashMap<String,Object> params = RequestParams.create();
            params.put("lecturerggid", lecturerGgid);
            params.put("datetime", feedsBean.published_at);
            params.put("pagesize", 10);
            ApiClient.getLecturerFeeds(params, new JsonCallback<List<LecturerViewPointListBean.LecturerFeedsBean>>(activity) {
                @Override
                public void onSuccess(List<LecturerViewPointListBean.LecturerFeedsBean> webUrlList) {
                    if (webUrlList.size() > 0) {
                        viewPointAdapter.addData(webUrlList);

                        // A page with fewer than 10 items is the last one. For example, 10 then 4
                        // items adds the 4 and ends load-more, while another 10 keeps it armed.
                        if (webUrlList.size() < 10) {
                            viewPointAdapter.loadMoreEnd();
                        } else {
                            viewPointAdapter.loadMoreComplete();// 隐藏自定义加载more布局
                        }
                    } else {
                        viewPointAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable th) {
                    super.onError(th);
                    viewPointAdapter.loadMoreFail();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mRefreshLayout.b(true);//加载完后，允许解除下拉刷新
                    recycler_view.stopScroll();
                }
            },this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean is read by position before the switch, so every branch acts on the same
        // item.
        LecturerViewPointListBean.LecturerFeedsBean feedsBean = (LecturerViewPointListBean.LecturerFeedsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_share:
                ViewPointShare viewPointShare = new ViewPointShare();
                viewPointShare.shareTitle = "【"+ feedsBean.lecturerName +"】刚发表了新观点,干货满满,值得分享!";
                String sub = feedsBean.summary;
                // Summaries longer than 66 characters are cut to their first 66; for example, a
                // 100-character summary shares characters 0 to 65.
                viewPointShare.shareContent = sub.length() <= 66 ? sub : sub.substring(0, 66);
                viewPointShare.shareUrl = feedsBean.shareUrl;
                // The share itself is done by whatever subscribes on the default bus to event code
                // 37.
                EventBus.getDefault().post(new EventMessage(37, viewPointShare));
                break;
            case R.id.img_view_point_01:
                AnalyticsHelper.onEvent(activity,  "点击_讲师主页_点击图片");
                String[] urls_01 ;
                // With one image only that url is passed; with two or more, the first two go so
                // the viewer can move to the second.
                if(feedsBean.images.size() <= 1){
                    urls_01 = new String[]{feedsBean.images.get(0).url};
                }else {
                    urls_01 = new String[]{feedsBean.images.get(0).url, feedsBean.images.get(1).url};
                }
                PhotoViewActivity.start(activity, urls_01, 0);
                break;
            case R.id.img_view_point_02:
                AnalyticsHelper.onEvent(activity,  "点击_讲师主页_点击图片");
                // The second image opens the same two-url array at index 1.
                String[] urls_02 = {feedsBean.images.get(0).url, feedsBean.images.get(1).url};
                PhotoViewActivity.start(activity, urls_02, 1);
                break;
            case R.id.tv_like_count:
                // is_liked is a string flag, and the tap picks the request that flips its current
                // value.
                if (StringUtils.isTrue(feedsBean.is_liked)){
                    cancelLike(feedsBean, position, view);
                }else {
                    likeViewPoint(feedsBean, position, view);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with request code 200 and stores the row, so onActivityResult
        // can update it. The item is also recorded as read, and the row is redrawn.
        LecturerViewPointListBean.LecturerFeedsBean lecturerFeedsBean = (LecturerViewPointListBean.LecturerFeedsBean) adapter.getData().get(position);
        Intent intent = new Intent(activity, ZhiboDetailsActivity.class);

        Map<String, Object> eventMaps = new HashMap<>();
        eventMaps.put("id", lectureId);
        eventMaps.put("name", lectureName);
        AnalyticsHelper.onEvent(activity, "点击_讲师主页_文章详情页_文章ID", eventMaps);

        intent.putExtra("id", lecturerFeedsBean.id);
        selectedPosition = position;
        startActivityForResult(intent, 200);
        // The id is queried as a string, and inserted only when no record comes back, so repeat
        // opens add nothing.
        List<Long> lst_read = dao.query(lecturerFeedsBean.id + "");
        if (lst_read == null || lst_read.size() <= 0) {
            dao.insert(lecturerFeedsBean.id);
        }

        viewPointAdapter.notifyItemChanged(position);//单个item局部刷新
        AnalyticsHelper.onEvent(activity, "牛人主页_图文_图文详情页");
    }

    /**
     * 加载更多被触发时会调用
     */
    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * 点赞
     */
    private void likeViewPoint(final LecturerViewPointListBean.LecturerFeedsBean lecturerFeedsBean, final int position, final View v) {
        // The view stays unclickable until onComplete, so a double tap cannot send two likes.
        v.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturer_feed_id", lecturerFeedsBean.id);

        ApiClient.likeLecturerFeed(params, new JsonCallback<LikeBean>(true, activity) {
            @Override
            public void onSuccess(LikeBean data) {
                // The bean is updated locally instead of reloaded; for example, 5 likes become 6
                // and is_liked becomes "1".
                lecturerFeedsBean.like_count_for_show++;
                lecturerFeedsBean.is_liked = "1";
                viewPointAdapter.notifyItemChanged(position);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                v.setClickable(true);
            }
        },this);
    }

    /**
     * 取消点赞
     */
    private void cancelLike(final LecturerViewPointListBean.LecturerFeedsBean lecturerFeedsBean, final int position, final View v) {
        v.setClickable(false);
        HashMap<String, Object> mapParam = RequestParams.create();
        // The unlike request sends the id as contentId, not lecturer_feed_id.
        mapParam.put("contentId", lecturerFeedsBean.id);

        ApiClient.cancelContentLike(mapParam, new JsonCallback<Object>(true, activity) {
            @Override
            public void onSuccess(Object data) {
                // This mirrors the like update: 6 likes become 5, is_liked becomes "0", and a
                // toast confirms it.
                lecturerFeedsBean.like_count_for_show--;
                lecturerFeedsBean.is_liked = "0";
                viewPointAdapter.notifyItemChanged(position);
                ToastUtil.showToast(R.string.text_cancel_like_succ);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                v.setClickable(true);
            }
        }, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 200, from the detail screen opened in onItemClick, is
        // handled, and only after a row was stored.
        if (resultCode == Activity.RESULT_OK && requestCode == 200 && selectedPosition != -1) {
            boolean isAdmire = data.getBooleanExtra("isAdmire", false);
            long id = data.getLongExtra("id", 0);
            LecturerViewPointListBean.LecturerFeedsBean feedsBean = (LecturerViewPointListBean.LecturerFeedsBean) viewPointAdapter.getData().get(selectedPosition);

            // isAdmire is the like state the detail screen reports, and the row changes only if it
            // differs from the bean. For example, liked there but not here adds a like, sets
            // is_liked to "1" and bumps view_count.
            if (isAdmire) {
                if(!StringUtils.isTrue(feedsBean.is_liked)) {
                    feedsBean.view_count++;
                    feedsBean.is_liked = "1";
                    feedsBean.like_count_for_show++;
                    viewPointAdapter.notifyItemChanged(selectedPosition);
                }
            }else {
                if(StringUtils.isTrue(feedsBean.is_liked)) {
                    feedsBean.view_count++;
                    feedsBean.is_liked = "0";
                    feedsBean.like_count_for_show--;
                    viewPointAdapter.notifyItemChanged(selectedPosition);
                }
            }
        }
    }
}
