/*
 * Lists view-point posts for one category. newInstance stores classify_type and classify_name as
 * arguments, onAttach reads them back, and loadViewPoints fetches ten posts at a time, passing the
 * published_at of the last loaded post as the cursor for the next page. onViewCreated wires the
 * refresh layout, the retry handler and the list adapter. Row clicks open details, photos or the
 * lecturer page, post a share message, or send like and follow requests that update the tapped
 * entry in place and redraw its row. needsRefresh records whether the list content is showing, and
 * loadViewPoints switches between it and the loading view's empty or error states.
 * onActivityResult brings the last opened post's like state in line with the detail screen's
 * result.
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
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.ViewPointItemAdapter;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LikeBean;
import com.eldanex.finance.bean.ViewPointItemBean;
import com.eldanex.finance.bean.ViewPointShare;
import com.eldanex.finance.db.ReadRecordDao;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.activity.ZhiboDetailsActivity;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 观点 item
 */

public class ViewPointItemFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView recycler_view;
    @BindView(R.id.srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_view)
    AppLoadingView loading_view;
    /**
     * Stays empty when the fragment has no arguments; it is sent as classify_type on every list
     * request.
     */
    private String classifyType = "";
    private ViewPointItemAdapter adapter;
    /**
     * Adapter position of the last opened post, -1 until a post is opened; onActivityResult uses
     * it to find the entry to update.
     */
    private int clickedPosition = -1;
    private ReadRecordDao readRecordDao;
    private String classifyName = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onViewCreated, so classifyName is already known when the
        // empty-state text is chosen.
        if(getArguments() != null){
            classifyType =getArguments().getString("classify_type");
            classifyName = getArguments().getString("classify_name");
        }
    }

    public static ViewPointItemFragment newInstance(String classify_type, String classify_name){
        ViewPointItemFragment fragment = new ViewPointItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classify_type",classify_type);
        bundle.putString("classify_name",classify_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readRecordDao = new ReadRecordDao(context);
        // The category named "已关注" gets its own empty-state text; every other category uses the
        // generic one.
        if("已关注".equals(classifyName)){
            loading_view.setEmptyString(getString(R.string.attention_empty));
        }else {
            loading_view.setEmptyString(getString(R.string.text_loading_empty));
        }
        loading_view.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                // Retry always restarts from the first page, because an empty cursor means no
                // published_at filter.
                loadViewPoints(classifyType, "");
            }
        });
        mRefreshLayout.a(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ViewPointItemAdapter(null, readRecordDao, context);
        adapter.setOnLoadMoreListener(this, recycler_view);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more stays off until a first page returns at least 10 posts.
        adapter.setEnableLoadMore(false);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before launching details so that the result for request code 200 can be
                // matched back to this row.
                clickedPosition = position;
                ViewPointItemBean.ViewPointItemEntry posItem = (ViewPointItemBean.ViewPointItemEntry) adapter.getData().get(position);
                Intent intent = new Intent(context, ZhiboDetailsActivity.class);
                intent.putExtra("id", posItem.id);
                Map<String, Object> params = new HashMap<>();
                params.put("id",posItem.id);
                params.put("name",posItem.name);
                AnalyticsHelper.onEvent(context,"点击_观点_文章详情页_讲师ID",params);
                startActivityForResult(intent, 200);
                // The post is marked read and its row redrawn right away; the adapter was built
                // with the same readRecordDao.
                readRecordDao.markRead(posItem.id);
                ViewPointItemFragment.this.adapter.notifyItemChanged(position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ViewPointItemBean.ViewPointItemEntry posItems = (ViewPointItemBean.ViewPointItemEntry) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_like_count:
                        // The like control toggles on is_liked. Only the like branch logs an
                        // analytics event; cancelling does not.
                        if (StringUtils.isOne(posItems.is_liked)) {
                            cancelLike(posItems, position, view);
                        } else {
                            Map<String,Object> params = new HashMap<>();
                            params.put("id",posItems.lecturer_id);
                            params.put("name",posItems.name);
                            AnalyticsHelper.onEvent(getActivity(),"观点_"+classifyName+"_点赞_讲师ID",params);
                            likeViewPoint(posItems, position, view);
                        }
                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_title:
                        Map<String ,Object> params = new HashMap<>();
                        params.put("id",posItems.lecturer_id);
                        params.put("name",posItems.name);
                        AnalyticsHelper.onEvent(getActivity(),"观点_"+classifyName+"_牛人头像_牛人主页",params);
                        LecturerHomeActivity.start(context, posItems.lecturer_id, 1);
                        break;
                    case R.id.iv_share:
                        ViewPointShare share = new ViewPointShare();
                        share.shareTitle = "【"+posItems.name+"】刚发表了新观点,干货满满,值得分享!";
                        String summary = posItems.summary;
                        // Sharing keeps at most the first 66 characters of the summary. For
                        // example, a 100-character summary becomes 66, and a 40-character one is
                        // unchanged.
                        share.shareContent = summary.length() > 66 ? summary.substring(0, 66) : summary;
                        share.shareUrl = posItems.shareUrl;
                        // The share is posted on the default EventBus as EventMessage code 36 for
                        // a subscriber to handle.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(36, share));
                        break;
                    case R.id.img_view_point_01:
                        AnalyticsHelper.onEvent(context,"点击_讲师主页_点击图片");
                        String[] photos;
                        // The first image opens a viewer at index 0 holding the first two images,
                        // or just the first when there is only one. The second image assumes at
                        // least two images and opens at index 1.
                        if (posItems.images.size() <= 1) {
                            photos = new String[1];
                            photos[0] = posItems.images.get(0).url;
                        } else {
                            photos = new String[2];
                            photos[0] = posItems.images.get(0).url;
                            photos[1] = posItems.images.get(1).url;
                        }
                        PhotoViewActivity.start(context, photos, 0);
                        break;
                    case R.id.img_view_point_02:
                        AnalyticsHelper.onEvent(context,"点击_讲师主页_点击图片");
                        String[] verticalPhotos = new String[2];
                        verticalPhotos[0] = posItems.images.get(0).url;
                        verticalPhotos[1] = posItems.images.get(1).url;
                        PhotoViewActivity.start(context, verticalPhotos, 1);

                        break;
                    case R.id.tv_attention:
                        // followed == 1 means the author is followed now, so the tap unfollows;
                        // any other value follows.
                        if (posItems.followed == 1) {
                            unfollowAuthor(view, posItems, position);
                        } else {
                            followAuthor(view, posItems, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void followAuthor(View v, final ViewPointItemBean.ViewPointItemEntry entry, final int position) {
        // The button stays disabled until onComplete, so repeat taps cannot send duplicate follow
        // requests.
        v.setClickable(false);
        // The lecturer id comes from loginname, which must parse as a long before any request is
        // sent.
        final long lecturerId = Long.parseLong(entry.loginname);
        Map<String,Object> params = new HashMap<>();
        params.put("id",lecturerId);
        AnalyticsHelper.onEvent(context,"点击_讲师主页_关注_讲师ID",params);
        HashMap<String, Object> requestParams = RequestParams.create();
        requestParams.put("lecturerGgid", lecturerId);
        requestParams.put("soucer", 1);
        ApiClient.followLecturer(requestParams, new JsonCallback<DataResultBean>(true, context) {
            @Override
            public void onSuccess(DataResultBean dataResultBean) {
                // data == 1 is success. The entry is updated locally, and EventMessage code 16
                // with the lecturer id is posted for other screens.
                if (1 == dataResultBean.data) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    isDirty = true;
                    entry.followed = 1;
                    adapter.notifyItemChanged(position);
                    isDirty = true;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(16, lecturerId));
                }
            }

            @Override
            public void onFail(int retCode, String message) {
                // retCode 1002 gets the same toast and row update as a success, but posts no event
                // and leaves isDirty as it was.
                if (1002 == retCode) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    entry.followed = 1;
                    adapter.notifyItemChanged(position);
                } else {
                    super.onFail(retCode, message);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete runs after success or failure, so the button is enabled again in
                // every case.
                v.setClickable(true);
            }
        }, this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the "已关注" category loads on lazy load. Setting needsRefresh to false first lets a
        // non-empty result switch the loading view to content.
        if(!TextUtils.isEmpty(classifyName) && "已关注".equals(classifyName)){
            needsRefresh = false;
            loadViewPoints(classifyType,"");
        }
    }

    private void unfollowAuthor(View v, final ViewPointItemBean.ViewPointItemEntry entry, final int position) {
        v.setClickable(false);
        final long lecturerId = Long.parseLong(entry.loginname);
        HashMap<String, Object> requestParams = RequestParams.create();
        requestParams.put("lecturerGgid", lecturerId);
        ApiClient.unfollowLecturer(requestParams, new JsonCallback<DataResultBean>(true, context) {
            @Override
            public void onSuccess(DataResultBean dataResultBean) {
                if (1 == dataResultBean.data) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    entry.followed = 0;
                    adapter.notifyItemChanged(position);
                    isDirty = true;

                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(16, lecturerId));
                }
            }

            @Override
            public void onFail(int retCode, String message) {
                // retCode 1001 is handled like a successful unfollow: toast and row update, but no
                // event.
                if (1001 == retCode) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    entry.followed = 0;
                    adapter.notifyItemChanged(position);
                } else {
                    super.onFail(retCode, message);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                v.setClickable(true);
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from the first page with an empty cursor, which replaces the
        // list.
        loadViewPoints(classifyType, "");
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the published_at of the last loaded post. With an empty list there is no
        // cursor, so nothing is requested.
        if (adapter.getData().size() > 0) {
            String timeMark = adapter.getData().get(adapter.getData().size() - 1).published_at;
            loadViewPoints(classifyType, timeMark);
        }
    }

    @Override
    protected void loadData() {
        loadViewPoints(classifyType, "");
    }


    /**
     * An empty timeMark means a first page that replaces the list and ends on the refresh layout.
     * Otherwise the page is appended and drives the load-more footer. A null bean or null contents
     * changes no data; only onComplete runs.
     */
    private void loadViewPoints(String type, final String timeMark) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageSize", 10);
        params.put("classify_type", type);
        params.put("published_at", timeMark);
        ApiClient.getViewPointList(params, new JsonCallback<ViewPointItemBean>(context) {
            @Override
            public void onSuccess(ViewPointItemBean viewPointItemBean) {
                if(viewPointItemBean != null && viewPointItemBean.contents != null){
                    if (viewPointItemBean.contents.size() > 0) {
                        // needsRefresh false means content is not showing; a non-empty result
                        // switches to it.
                        if (!needsRefresh) {
                            needsRefresh = true;
                            mRefreshLayout.b(true);
                            loading_view.showContent();
                        }
                        // For a first page, load-more is enabled only if the page is full. For
                        // example, 10 posts enable it and 7 do not.
                        if (TextUtils.isEmpty(timeMark)) {
                            adapter.setNewData(viewPointItemBean.contents);
                            adapter.setEnableLoadMore(false);
                            if (viewPointItemBean.contents.size() >= 10) {
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            adapter.addData(viewPointItemBean.contents);
                            // For an appended page, fewer than 10 posts ends paging. Exactly 10
                            // keeps it open; if the next page is then empty, it ends below
                            // instead.
                            if (viewPointItemBean.contents.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // An empty first page clears the list and shows the empty state.
                        // needsRefresh goes false so that a later non-empty result switches back
                        // to content.
                        if(TextUtils.isEmpty(timeMark)){
                            adapter.setNewData(null);
                            loading_view.showEmpty(true);
                            needsRefresh = false;
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error view appears only when no content is showing. A failed load-more also
                // marks the footer as failed so the user can retry from it.
                if(!needsRefresh){
                    loading_view.showError();
                }
                if (!TextUtils.isEmpty(timeMark)) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after success or error: a load-more request stops list scrolling, and a
                // first-page request ends with the refresh layout call.
                if (!TextUtils.isEmpty(timeMark)) {
                    recycler_view.stopScroll();
                } else {
                    mRefreshLayout.g();
                }
            }

        }, this);
    }

    private void likeViewPoint(ViewPointItemBean.ViewPointItemEntry entry, final int position, View who) {
        who.setClickable(false);
        final ViewPointItemBean.ViewPointItemEntry finalEntry = entry;
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturer_feed_id", entry.id);
        ApiClient.likeContent(params, new JsonCallback<LikeBean>(true, context) {
            @Override
            public void onSuccess(LikeBean likeBean) {
                // The count changes locally by one instead of being fetched again; the returned
                // LikeBean is not read.
                finalEntry.like_count_for_show += 1;
                finalEntry.is_liked = "1";
                adapter.notifyItemChanged(position);
                ToastUtil.showToast(R.string.text_like_viewpoint_succ);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                who.setClickable(true);
            }
        }, this);
    }

    private void cancelLike(ViewPointItemBean.ViewPointItemEntry entry, final int position, View who) {
        who.setClickable(false);
        final ViewPointItemBean.ViewPointItemEntry finalEntry = entry;
        HashMap<String, Object> params = RequestParams.create();
        // Cancelling sends entry.id as contentId, while liking sends the same id as
        // lecturer_feed_id.
        params.put("contentId", entry.id);
        ApiClient.cancelLikeContent(params, new JsonCallback<Object>(true, context) {

            @Override
            public void onSuccess(Object likeBean) {
                finalEntry.like_count_for_show -= 1;
                finalEntry.is_liked = "0";
                adapter.notifyItemChanged(position);
                ToastUtil.showToast(R.string.text_cancel_like_succ);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                who.setClickable(true);
            }

        }, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and on that path data is read without a null check.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 200 && clickedPosition != -1) {
            boolean isAdmire = data.getBooleanExtra("isAdmire", false);
            long id = data.getLongExtra("id", 0);
            ViewPointItemBean.ViewPointItemEntry entry = adapter.getData().get(clickedPosition);
            // The row changes only when the detail result differs from is_liked. Liked there but
            // not here sets "1" and adds one like, and the reverse removes one; either change also
            // adds one to view_count. For example, "0" with 5 likes and isAdmire true becomes "1"
            // with 6 likes.
            if (isAdmire) {
                if (!StringUtils.isOne(entry.is_liked)) { //被其他地方点赞了
                    entry.view_count++;
                    entry.is_liked = "1";
                    entry.like_count_for_show += 1;
                    adapter.notifyItemChanged(clickedPosition);
                }
            }else {
               if(StringUtils.isOne(entry.is_liked)){
                   entry.view_count++;
                   entry.is_liked = "0";
                   entry.like_count_for_show -= 1;
                   adapter.notifyItemChanged(clickedPosition);
               }
            }

        }
    }

    @Override
    public void refreshData() {
        // A refresh always reloads this category from the first page.
        super.refreshData();
        loadData();
    }
}
