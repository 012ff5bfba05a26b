/*
 * Shows a paged, pull-to-refresh list of posts for one lecturer, fetched from getLectureHomeCircle
 * with enterType 3 and the id that onAttach reads from the fragment arguments. loadData fetches
 * page 1 and replaces the list, while onLoadMore appends later pages and keeps pageNum in step,
 * rolling it back on failure. Tapping a row opens the detail screen for a result, and the like
 * state it returns is written back into the row at clickedPosition. Child taps open circles,
 * profiles, sharing or liking directly, but media, links and chat run only after checkJoinCircle
 * confirms or obtains circle membership. An event with code 53 reloads from page 1.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.TrendsAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.bean.LectureHomeCircleBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.CircleChatActivity;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.ui.activity.CircleTrendsDetailActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.ui.dialog.ShareDialog;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.JsonListParser;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_social.SocialHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 牛人主页-动态
 *
 */
public class LectureCircleTrendsFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Page size sent to the server and used to detect the last page: a page with fewer items than
     * this turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Read from the "lectureGgId" argument in onAttach and stays 0 when no arguments were set.
     */
    private long lectureId;
    private TrendsAdapter trendsAdapter;
    private SocialHelper socialHelper;
    /**
     * clickedPosition is the adapter index of the last row opened through onItemClick, -1 until
     * then, and tells onActivityResult which row to update. pageNum is the last page requested:
     * loadData resets it to 1 and onLoadMore raises it.
     */
    private int clickedPosition = -1, pageNum = 1;

    /**
     * Stores the id under "lectureGgId", the same key onAttach reads back.
     */
    public static LectureCircleTrendsFragment newInstance(long lectureGgId) {
        LectureCircleTrendsFragment lectureCircleTrendsFragment = new LectureCircleTrendsFragment();
        Bundle args = new Bundle();
        args.putLong("lectureGgId", lectureGgId);
        lectureCircleTrendsFragment.setArguments(args);
        return lectureCircleTrendsFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With change animations off, the notifyItemChanged calls made after like toggles redraw
        // the row in place instead of cross-fading it.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        trendsAdapter = new TrendsAdapter(context);
        // Only views registered here are delivered to onItemChildClick, so every branch there
        // depends on its id appearing in this list.
        trendsAdapter.addChildClickViewIds(R.id.img_view_point_01, R.id.ll_share, R.id.ll_comment,
                R.id.ll_prise, R.id.cl_user_comment, R.id.img_view_point_01, R.id.img_view_point_02,
                R.id.link_live, R.id.link_album, R.id.link_video, R.id.link_audio, R.id.tv_circle_name, R.id.iv_avatar, R.id.tv_lecturer_name, R.id.fl_private_chat);
        binding.recyclerView.setFocusableInTouchMode(true);
        binding.recyclerView.setAdapter(trendsAdapter);
        trendsAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        trendsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more starts disabled and is switched on only after loadData receives a full first
        // page.
        trendsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        trendsAdapter.setOnItemClickListener(this);
        trendsAdapter.setOnItemChildClickListener(this);
        binding.loadingView.setEmptyString("暂无动态");
        binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_no_trends);
        // The loading view's retry action calls loadData again.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.loadingView.startLoading();
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Each call restarts from page 1 and replaces the whole list, so the same method serves
        // the first load, pull-to-refresh and the event-driven reload.
        pageNum = 1;
        HashMap<String, Object> map = RequestParams.create();
        map.put("enterType", 3);
        map.put("lectureGgId", lectureId);
        map.put("pageNum", pageNum);
        map.put("pageSize", PAGE_SIZE);
        ApiClient.getLectureHomeCircle(map, new RxSubscriber<LectureHomeCircleBean>(context) {

            @Override
            public void finish() {
                super.finish();
                // The refresh layout call is made only once needRefresh has been set by a first
                // successful load.
                if (needRefresh) binding.refreshLayout.L();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // On the first load an error replaces the loading view with the error state; once
                // needRefresh is set, a failed refresh leaves the current list on screen.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(LectureHomeCircleBean lectureHomeCircleBean) {
                if (lectureHomeCircleBean != null && CollectionExtKt.isNotNullOrEmpty(lectureHomeCircleBean.dynamicMaps)) {
                    trendsAdapter.setList(lectureHomeCircleBean.dynamicMaps);
                    // Load-more is switched off first and then set from the page size, so 20 items
                    // enable it and 7 items leave it off.
                    trendsAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    trendsAdapter.getLoadMoreModule().setEnableLoadMore(lectureHomeCircleBean.dynamicMaps.size() >= PAGE_SIZE);
                    binding.loadingView.showContent();
                } else {
                    // A null response or an empty list shows the empty state; the adapter data
                    // itself is not cleared here.
                    binding.loadingView.showEmpty(true);
                }
                // The first successful load sets needRefresh, which changes how finish and
                // handleError behave on later calls, and makes the one-time E(true) call on the
                // refresh layout.
                if (!needRefresh) {
                    needRefresh = true;
                    binding.refreshLayout.E(true);
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 200, the code onItemClick uses, with Activity.RESULT_OK
        // (-1) and a non-null intent are handled.
        if (requestCode == 200 && resultCode == -1 && data != null) {
            if (clickedPosition != -1) {
                // The detail screen returns the like state in "isPrise", and the count moves one
                // step in that direction: a count of 5 with true gives 6 and haveLike 1, while
                // false gives 4 and haveLike 0.
                boolean mIsPrise = data.getBooleanExtra("isPrise", false);
                // The row is looked up by the stored index in the adapter's current data.
                CircleTrends item = trendsAdapter.getData().get(clickedPosition);
                if (mIsPrise) {
                    item.dynamicGoodNum += 1;
                    item.haveLike = 1;
                } else {
                    item.dynamicGoodNum -= 1;
                    item.haveLike = 0;
                }
                trendsAdapter.notifyItemChanged(clickedPosition);
            }

        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            lectureId = getArguments().getLong("lectureGgId");
        }
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        final int viewId = view.getId();
        // The item is captured as final because the membership callback below uses it after the
        // server answers.
        final CircleTrends item = trendsAdapter.getData().get(position);

        if (viewId == R.id.tv_circle_name) {
            CircleDetailActivity.start(context, item.circlesId);
        } else if (viewId == R.id.tv_lecturer_name || viewId == R.id.iv_avatar) {
            // The lecturer home opens only when StringExtKt.isEqualsOne accepts item.role;
            // otherwise a toast is shown.
            if (StringExtKt.isEqualsOne(item.role)) {
                LecturerHomeActivity.start(context, item.publicUserId, 0);
            } else {
                ToastUtil.showToast("此用户暂未开通牛人主页");
            }
        } else if (viewId == R.id.ll_share) {
            showShareDialog(item);
        } else if (viewId == R.id.ll_comment) {
            // Both comment targets open the detail screen, passing 2 from the comment button and 1
            // from the user comment block.
            CircleTrendsDetailActivity.start(context, item.dynamicId, 2);
        } else if (viewId == R.id.ll_prise) {
            likeTrends(item, position);
        } else if (viewId == R.id.cl_user_comment) {
            CircleTrendsDetailActivity.start(context, item.dynamicId, 1);
        } else if (viewId == R.id.img_view_point_01 || viewId == R.id.img_view_point_02 ||
                viewId == R.id.link_live || viewId == R.id.link_album || viewId == R.id.link_video
                || viewId == R.id.link_audio || viewId == R.id.fl_private_chat) {
            // These actions run inside onJoined, which fires at once for a member or after joining
            // through the dialog; onJoinFailed does nothing, so an error or cancel simply drops
            // the tap.
            checkJoinCircle(item.shareTitle, item.circlesId, new JoinCallback() {
                @Override
                public void onJoined() {
                    if (viewId == R.id.img_view_point_01) {
                        // dynamicPicUrls is parsed as a list of strings, and the viewer opens only
                        // when both the raw string and the parsed list are non-empty; the first
                        // thumbnail starts at index 0 and the second at index 1.
                        ArrayList<String> list = JsonListParser.parseList(item.dynamicPicUrls, String.class);
                        if (StringExtKt.isNotNullOrEmpty(item.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(list)) {
                            String[] urls = list.toArray(new String[list.size()]);
                            PhotoViewActivity.start(context, urls, 0);
                        }
                    } else if (viewId == R.id.img_view_point_02) {
                        ArrayList<String> list = JsonListParser.parseList(item.dynamicPicUrls, String.class);
                        if (StringExtKt.isNotNullOrEmpty(item.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(list)) {
                            String[] urls = list.toArray(new String[list.size()]);
                            PhotoViewActivity.start(context, urls, 1);
                        }
                    } else if (viewId == R.id.link_live) {
                        // If dynamicUrlData does not parse to an object, no navigation happens;
                        // the same applies to the other link branches.
                        CircleLinkLive circleLinkLive = (CircleLinkLive) GsonUtil.fromJson(item.dynamicUrlData, CircleLinkLive.class);
                        if (circleLinkLive != null) {
                            RoomLauncher.enterRoom(context, circleLinkLive.roomId);
                        }
                    } else if (viewId == R.id.link_album) {
                        // dynamicUrlType selects how dynamicUrlData is parsed: 2 as a video album,
                        // 4 as an audio album, and any other value does nothing.
                        if (item.dynamicUrlType == 2) {
                            CircleLinkVideoAlbum circleLinkVideoAlbum = (CircleLinkVideoAlbum) GsonUtil.fromJson(item.dynamicUrlData, CircleLinkVideoAlbum.class);
                            if (circleLinkVideoAlbum != null) {
                                VideoAlbumActivity.start(context, circleLinkVideoAlbum.albumId);
                            }
                        } else if (item.dynamicUrlType == 4) {
                            CircleLinkAudioAlbum circleLinkAudioAlbum = (CircleLinkAudioAlbum) GsonUtil.fromJson(item.dynamicUrlData, CircleLinkAudioAlbum.class);
                            if (circleLinkAudioAlbum != null) {
                                AudioAlbumActivity.start(context, circleLinkAudioAlbum.id);
                            }
                        }
                    } else if (viewId == R.id.link_video) {
                        CircleLinkVideo circleLinkVideo = (CircleLinkVideo) GsonUtil.fromJson(item.dynamicUrlData, CircleLinkVideo.class);
                        if (circleLinkVideo != null) {
                            VideoDetailActivity.start(context, circleLinkVideo.vid);
                        }
                    } else if (viewId == R.id.link_audio) {
                        CircleLinkAudio circleLinkAudio = (CircleLinkAudio) GsonUtil.fromJson(item.dynamicUrlData, CircleLinkAudio.class);
                        if (circleLinkAudio != null) {
                            AudioDetailActivity.start(context, circleLinkAudio.id, true);
                        }
                    } else {
                        // Only fl_private_chat reaches this branch, because every other id in the
                        // guard is handled above.
                        CircleChatActivity.start(context, item.circlesId, item.publicUserId, item.publicUserName, 1);
                    }
                }

                @Override
                public void onJoinFailed() {
                }
            });
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        CircleTrends item = trendsAdapter.getData().get(position);
        // Saved before launching so that onActivityResult can find this row when the detail screen
        // returns.
        clickedPosition = position;
        CircleTrendsDetailActivity.startForResult(context, this, item.dynamicId, 200);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("enterType", 3);
        map.put("lectureGgId", lectureId);
        // The page number is raised before sending, so after page 1 this requests page 2.
        map.put("pageNum", ++pageNum);
        map.put("pageSize", PAGE_SIZE);
        ApiClient.getLectureHomeCircle(map, new RxSubscriber<LectureHomeCircleBean>(context) {

            @Override
            public void finish() {
                super.finish();
                // Stops any scroll still in progress once the request has finished, whether it
                // succeeded or failed.
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Undoes the increment so that a retry from the failed load-more view asks for the
                // same page again.
                pageNum--;
                trendsAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(LectureHomeCircleBean lectureHomeCircleBean) {
                if (lectureHomeCircleBean != null && CollectionExtKt.isNotNullOrEmpty(lectureHomeCircleBean.dynamicMaps)) {
                    trendsAdapter.addData(lectureHomeCircleBean.dynamicMaps);
                    // A full page means more may follow, while a shorter or empty page ends
                    // paging: 20 items complete the load normally and 13 items end it.
                    if (lectureHomeCircleBean.dynamicMaps.size() >= PAGE_SIZE) {
                        trendsAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        trendsAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    trendsAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

    /**
     * Asks the server whether the user belongs to circlesId. A member goes straight to onJoined, a
     * non-member gets the join dialog, and an error calls onJoinFailed; shareTitle is used only as
     * the circle name in that dialog.
     */
    private void checkJoinCircle(String shareTitle, long circlesId, final JoinCallback joinCallback) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("circleId", circlesId);
        ApiClient.checkCircleJoin(map, new RxSubscriber<JoinBean>(context) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (joinCallback != null) {
                    joinCallback.onJoinFailed();
                }

            }

            @Override
            public void onSuccess(JoinBean joinBean) {
                if (joinBean != null && joinBean.isJoin()) {
                    if (joinCallback != null) {
                        joinCallback.onJoined();
                    }
                } else {
                    showJoinCircleDialog(shareTitle, circlesId, joinCallback);
                }
            }
        }, this);
    }

    private void showJoinCircleDialog(String title, long circlesId, final JoinCallback joinCallback) {
        // Confirming calls joinCircle and then onJoined on success, while cancelling or a failed
        // join calls onJoinFailed; the message inserts the title into the prompt template.
        new MessageDialog.Builder(context).setTitleVisible(false)
                .setMessage(StringExtKt.formatString("请先加入【%s】", title))
                .setConfirmButton("加入圈子", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> map = RequestParams.create();
                        map.put("circleId", circlesId);
                        ApiClient.joinCircle(map, new RxSubscriber<Object>(context, true) {
                            @Override
                            public void handleError(Throwable e) {
                                super.handleError(e);
                                if (joinCallback != null) {
                                    joinCallback.onJoinFailed();
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                if (joinCallback != null) {
                                    joinCallback.onJoined();
                                }
                            }
                        }, LectureCircleTrendsFragment.this);

                    }
                })
                .setCancelButton("取消", (dialog, which) -> {
                    if (joinCallback != null) {
                        joinCallback.onJoinFailed();
                    }
                }).show();
    }

    private void showShareDialog(CircleTrends item) {
        // The decoded URL is written back into the item, and that value is what every share target
        // below receives.
        item.shareUrl = StringExtKt.decodeStr(item.shareUrl);
        if (socialHelper == null) {
            // The helper is taken from SocialHolder the first time and then kept for later shares.
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        // context is cast to FinanceBaseActivity here and to Activity below, so the host must be
        // such an activity.
        ShareDialog mShareDialog = new ShareDialog((FinanceBaseActivity) context, 10, socialHelper);
        mShareDialog.setShareUrl(item.shareUrl);
        mShareDialog.setWxShareInfo(item.shareUrl, item.shareTitle, item.shareContent);
        mShareDialog.setCircleShareInfo(item.shareUrl, item.shareTitle, item.shareContent);
        // Each share completed through the dialog reports a share for this post.
        mShareDialog.setShareListener(position -> {
            reportShareCount(item, position);
        });
        DialogUtils.showDialog((Activity) context, mShareDialog);
    }

    private void likeTrends(CircleTrends item, final int position) {
        HashMap<String, Object> map = RequestParams.create();
        // The request type comes from the current like state: 4 when haveLike is 1, otherwise 3.
        map.put("type", item.haveLike == 1 ? 4 : 3);
        map.put("dynamicId", item.dynamicId);
        ApiClient.likeDynamic(map, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object o) {
                // Local state flips only after the server accepts the request, so haveLike 1 with
                // a count of 8 becomes 0 and 7; position is the index captured at tap time.
                if (item.haveLike == 1) {
                    item.haveLike = 0;
                    item.dynamicGoodNum -= 1;
                } else {
                    item.haveLike = 1;
                    item.dynamicGoodNum += 1;
                }
                trendsAdapter.notifyItemChanged(position);
            }
        }, this);
    }

    /**
     * Reports a share of type 1 for the post id; nothing is done with the response.
     */
    private void reportShareCount(CircleTrends item, int i) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("type", 1);
        map.put("dynamicId", item.dynamicId);
        ApiClient.reportShare(map, new RxSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * Carries the outcome of the membership check: onJoined for an existing member or a successful
     * join, and onJoinFailed for an error, a failed join or a cancelled dialog.
     */
    public interface JoinCallback {
        void onJoined();

        void onJoinFailed();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Enables event delivery so that handleEvent receives CodedValue events.
        return true;
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // Code 53 reloads the list from page 1; every other code goes only to the base handler.
        if (53 == event.code) {
            loadData();
        }
    }
}
