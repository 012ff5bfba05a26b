/*
 * Shows the user's collected viewpoints in a refreshable, paged list and lets them act on each
 * row. loadData fetches a first page of 10 and replaces the list. onLoadMoreRequested appends
 * further pages, using the last row's collect time as a cursor. A row tap opens a details screen,
 * and its result is matched by request code 200 and clickedPosition and applied back to that row.
 * Child taps open a lecturer page or images, toggle follow or like through the API, or post a
 * share event. The inherited needsRefresh flag is set after the first non-empty load and cleared
 * by event type 17; it decides whether a failure shows the error page.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyCollectionAdapter;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LikeBean;
import com.eldanex.finance.bean.RecommendViewPoint;
import com.eldanex.finance.bean.ViewPointShare;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.MyCollectionActivity;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.activity.ZhiboDetailsActivity;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyViewFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;
    /**
     * Created with null data in initView. Callbacks below change RecommendViewPoint rows in place
     * and then call notifyItemChanged on their position.
     */
    private MyCollectionAdapter adapter;
    /**
     * Backs the first page only. loadData clears and refills it on every full reload and hands it
     * to the adapter with setNewData.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    /**
     * Position of the row last opened by onItemClick, -1 until a row is tapped. onActivityResult
     * uses it to find the row to update.
     */
    private int clickedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty action switches the host to tab 0 through a cast, so this fragment must be
        // hosted by MyCollectionActivity.
        mLoadingView.setEmptyString(getString(R.string.collection_empty));
        mLoadingView.setEmptyHandleString(getString(R.string.text_go_check));
        mLoadingView.setEmptyImg(R.drawable.img_empty_collection);
        mLoadingView.setEmptyHandler(new AppLoadingView.EmptyHandler() {
            @Override
            public void onEmptyAction() {
                ((MyCollectionActivity)MyViewFragment.this.activity).switchTab(0);
            }
        });
        // A retry from the loading view reruns the first-page load.
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onLoad() {
                MyViewFragment.this.loadData();
            }
        });

        mRefreshLayout.a(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so that notifyItemChanged after a like, follow or
        // result update redraws the row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Starts with no data, and load more stays disabled until loadData sees a full page of 10.
        adapter = new MyCollectionAdapter(activity, null);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The loading view stays until a loadData callback switches it to content, empty or error.
        mLoadingView.showLoading();
    }

    /**
     * Fetches the first page (pageSize 10, no cursor) and replaces whatever the list held. Used by
     * pull-to-refresh, loading-view retry and event type 17.
     */
    @Override
    protected void loadData() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("pageSize", 10);
        ApiClient.getCollectedViewPoints(map, new JsonCallback<List<RecommendViewPoint>>(activity) {
            @Override
            public void onSuccess(List<RecommendViewPoint> data) {
                // A non-empty page is the only path that sets needsRefresh, so the content and
                // refresh-layout switch runs once after each time the flag was cleared.
                if (data.size() > 0) {
                    if (!needsRefresh) {
                        needsRefresh = true;
                        mLoadingView.showContent();
                        mRefreshLayout.b(true);
                    }
                    if (MyViewFragment.this.dataList != null) {
                        MyViewFragment.this.dataList.clear();
                    } else {
                        MyViewFragment.this.dataList = new ArrayList<>();
                    }
                    MyViewFragment.this.dataList.addAll(data);
                    adapter.setNewData(MyViewFragment.this.dataList);
                    // Load more is reset on every load and re-enabled only for a full page: 10
                    // items turn it on, while 7 items leave it off.
                    adapter.setEnableLoadMore(false);
                    if (data.size() >= 10) adapter.setEnableLoadMore(true);
                } else {        //需要展示空页面
                    // An empty first page clears the adapter and shows the empty view, even if
                    // rows were shown before.
                    adapter.setNewData(null);
                    mLoadingView.showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Once content has been shown (needsRefresh true), a failed reload keeps the old
                // rows on screen. Only a failure before any content shows the error page.
                if (!needsRefresh) {
                    adapter.setNewData(null);
                    mLoadingView.showError();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This refresh-layout call runs only when needsRefresh is true, that is, after
                // content has been shown at least once.
                if (needsRefresh) {
                    mRefreshLayout.g();
                }
            }
        }, this);
    }

    /**
     * Reloads the first page and leaves needsRefresh as it is, so a failure here keeps the
     * existing rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows there is no cursor, so no request is made.
        if (adapter.getData().size() > 0) {
            mRefreshLayout.b(false);    //加载更多请求
            // The last row's collect_at is sent as published_at, together with pageSize 10, to ask
            // for the page that follows it.
            RecommendViewPoint content = (RecommendViewPoint) adapter.getData().get(adapter.getData().size() - 1);
            HashMap<String, Object> map = RequestParams.create();
            map.put("published_at", content.collect_at);
            map.put("pageSize", 10);
            ApiClient.getCollectedViewPoints(map, new JsonCallback<List<RecommendViewPoint>>(activity) {
                @Override
                public void onSuccess(List<RecommendViewPoint> data) {
                    // A short page ends paging. Appending 10 items calls loadMoreComplete and
                    // allows another request; appending 4 items, or receiving none, calls
                    // loadMoreEnd.
                    if (data.size() > 0) {
                        adapter.addData(data);
                        if (data.size() < 10) adapter.loadMoreEnd();
                        else adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Only the footer changes to a failed state; the rows already loaded stay.
                    adapter.loadMoreFail();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Runs after success or failure, matching the b(false) made before the request
                    // with b(true).
                    mRefreshLayout.b(true);
                    mRecyclerView.stopScroll();
                }
            }, this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendViewPoint viewPoint = (RecommendViewPoint) adapter.getData().get(position);
        // Remembered so that onActivityResult, under the same request code 200, can update this
        // row.
        clickedPosition = position;
        Map<String, Object> params = new HashMap<>();
        params.put("view_id", viewPoint.id);

        Intent intent = new Intent(activity, ZhiboDetailsActivity.class);
        intent.putExtra("id", viewPoint.id);
        startActivityForResult(intent, 200);

        AnalyticsHelper.onEventWithParams(activity, "点击_我的_我的收藏_观点_观点ID", params);

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);
        // Clearing needsRefresh makes the reload behave like a first load: success re-shows
        // content, and failure shows the error page instead of keeping old rows.
        if (17 == msg.type) {
            needsRefresh = false;
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The cast assumes that the adapter holds only RecommendViewPoint rows.
        final RecommendViewPoint content = (RecommendViewPoint) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_title:
                Map<String, Object> map = new HashMap<>();
                map.put("id", content.lecturer_id);
                map.put("name", content.name);
                AnalyticsHelper.onEventWithParams(this.getActivity(), "观点_" + content.classify_name + "_牛人头像_牛人主页", map);
                LecturerHomeActivity.start(activity, content.lecturer_id, 1);
                break;
            case R.id.img_view_point_01:
                AnalyticsHelper.onEvent(activity, "点击_讲师主页_点击图片");
                // The viewer gets at most the first two image URLs and opens at index 0.
                String[] imgArr1;
                if (content.images.size() <= 1)
                    imgArr1 = new String[]{content.images.get(0).url};
                else
                    imgArr1 = new String[]{content.images.get(0).url, content.images.get(1).url};
                PhotoViewActivity.open(activity, imgArr1, 0);
                break;

            case R.id.img_view_point_02:
                AnalyticsHelper.onEvent(activity, "点击_讲师主页_点击图片");
                // Opens the same two-URL array at index 1, so this case needs at least two images.
                String[] imgArr2 = new String[]{content.images.get(0).url, content.images.get(1).url};
                PhotoViewActivity.open(activity, imgArr2, 1);
                break;
            case R.id.tv_attention:        //关注
                if (content.followed == 1) { //已关注，点击后取关
                    unfollow(view, content, position);
                } else {
                    follow(view, content, position);
                }
                break;
            case R.id.tv_like_count:
                // is_liked is a string flag read by StringUtils.isTrue; like and unlike set it to
                // "1" or "0".
                if (StringUtils.isTrue(content.is_liked)) {
                    unlike(content, position, view);
                } else {
                    like(content, position, view);
                }
                break;
            case R.id.iv_share:        //分享
                ViewPointShare viewPointShare = new ViewPointShare();
                viewPointShare.shareTitle =
                        "【" + content.name + "】刚发表了新观点,干货满满,值得分享!";
                String summary = content.summary;
                // A 100-character summary is cut to its first 66 characters, while a 40-character
                // one is kept whole.
                viewPointShare.shareContent =
                        summary.length() > 66 ? (summary.substring(0, 66)) : summary;
                viewPointShare.shareUrl = content.shareUrl;
                // Only title, text and URL are built here; the share itself happens in whichever
                // subscriber handles event type 38.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(38, viewPointShare));
                break;
        }
    }

    /**
     * Disables the tapped view until onComplete so repeated taps cannot send duplicate requests.
     * content.loginname must parse as a long, because it is sent as the lecturer id.
     */
    private void follow(final View view, final RecommendViewPoint content, final int position) {
        view.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("id", Long.parseLong(content.loginname));
        AnalyticsHelper.onEventWithParams(activity, "点击_讲师主页_关注_讲师ID", map);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturerGgid", Long.parseLong(content.loginname));
        params.put("soucer", 1);
        ApiClient.followLecturer(params, new JsonCallback<DataResultBean>(true,activity) {
            @Override
            public void onSuccess(DataResultBean dataResultBean) {
                // Only data == 1 counts as success. That path updates the row, sets the inherited
                // dataChanged flag and posts event type 16 with the lecturer id.
                if (1 == dataResultBean.data) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    content.followed = 1;
                    dataChanged = true;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(16, Long.parseLong(content.loginname)));
                    MyViewFragment.this.adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onApiError(int code, String message) {
                // Code 1002 (already followed, per its comment) updates the row only, with no
                // dataChanged and no event. Other codes go to the default handler.
                if (1002 == code) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    content.followed = 1; //已关注
                    MyViewFragment.this.adapter.notifyItemChanged(position);
                }else{
                    super.onApiError(code,message);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete follows both success and error, so the view is always re-enabled.
                view.setClickable(true);
            }
        }, this);
    }

    /**
     * Mirrors follow against the unfollow endpoint, with code 1001 as the already-unfollowed case.
     */
    private void unfollow(final View v, final RecommendViewPoint content, final int position) {
        v.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturerGgid", Long.parseLong(content.loginname));
        ApiClient.unfollowLecturer(params, new JsonCallback<DataResultBean>(true,activity) {
            @Override
            public void onSuccess(DataResultBean dataResultBean) {
                if (1 == dataResultBean.data) { //已经取关
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    content.followed = 0;
                    dataChanged = true;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(16, Long.parseLong(content.loginname)));
                    MyViewFragment.this.adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onApiError(int code, String message) {
                if (1001 == code) { //已经取过关
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    content.followed = 0;
                    MyViewFragment.this.adapter.notifyItemChanged(position);
                } else {
                    super.onApiError(code, message);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                v.setClickable(true);
            }
        }, this);

    }

    /**
     * Only a successful response changes the row: the count goes up by one (5 becomes 6) and
     * is_liked becomes "1". Errors go to the default callback and leave the row as it was.
     */
    private void like(final RecommendViewPoint viewPoint, final int position, final View v) { //点赞
        v.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturer_feed_id", viewPoint.id);
        ApiClient.likeViewPoint(params, new JsonCallback<LikeBean>(true,activity) {
            @Override
            public void onSuccess(LikeBean result) {
                viewPoint.like_count_for_show++;
                viewPoint.is_liked = "1";
                MyViewFragment.this.adapter.notifyItemChanged(position);
                ToastUtil.showToast(R.string.text_like_viewpoint_succ);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                v.setClickable(true);
            }
        }, this);

    }


    /**
     * Sends the id under contentId, whereas like uses lecturer_feed_id. On success the count drops
     * by one and is_liked becomes "0".
     */
    private void unlike(final RecommendViewPoint viewPoint, final int position, final View v) { //取消赞
        v.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("contentId", viewPoint.id);

        ApiClient.cancelLike(params, new JsonCallback<Object>(true,activity) {
            @Override
            public void onSuccess(Object result) {
                viewPoint.like_count_for_show--;
                viewPoint.is_liked = "0";
                MyViewFragment.this.adapter.notifyItemChanged(position);
                ToastUtil.showToast(R.string.text_cancel_like_succ);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                v.setClickable(true);
            }

        }, this);

    }

    /**
     * resultCode -1 is Activity.RESULT_OK, so a cancelled details screen leaves the row unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 200:
                    if (clickedPosition != -1) {
                        boolean isAdmire = data.getBooleanExtra("isAdmire", false);
                        long id = data.getLongExtra("id", 0);
                        RecommendViewPoint viewPoint = (RecommendViewPoint) adapter.getData().get(clickedPosition);
                        // Counters change only when the returned state differs from the row, so
                        // repeated results cannot count twice. For example, an unliked row with 3
                        // likes that gets isAdmire true becomes liked with 4 likes, and its
                        // view_count rises by one.
                        if (isAdmire) {
                            if (!StringUtils.isTrue(viewPoint.is_liked)) {
                                viewPoint.view_count++;
                                viewPoint.is_liked = "1";
                                viewPoint.like_count_for_show++;
                                adapter.notifyItemChanged(clickedPosition);
                            }
                        } else {
                            if (StringUtils.isTrue(viewPoint.is_liked)) {
                                viewPoint.view_count++;
                                viewPoint.is_liked = "0";
                                viewPoint.like_count_for_show--;
                                adapter.notifyItemChanged(clickedPosition);
                            }
                        }
                    }
                    break;
            }
        }

    }

}
