/*
 * Shows one circle's feed of posts in a pull-to-refresh list, with paging, likes, sharing and
 * links out to other screens. loadData fetches the first page and replaces the list, and
 * onLoadMore appends older pages using the last post's createTime as the cursor. Taps on a post
 * row open its detail screen for a result, which onActivityResult uses to sync the like state.
 * Taps on child views go through onItemChildClick; the ones that open pictures, linked media or
 * chat first pass checkJoin, which may show the join dialog before the action runs. circleId
 * arrives through the arguments built by newInstance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleTrendsAdapter;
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
import com.eldanex.finance.bean.CircleTrendsListBean;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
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

public class CircleTrendsFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Created in initView and shared by the load, like and result handlers, which all index into
     * its data list by adapter position.
     */
    private CircleTrendsAdapter adapter;
    /**
     * Taken from SocialHolder the first time share runs and reused after that.
     */
    private SocialHelper socialHelper;
    /**
     * Sent as "circleId" by every list request, by the join check and by the private chat launch;
     * onAttach reads it from the "circleId" argument.
     */
    public long circleId;
    /**
     * Position of the last post opened through onItemClick; -1 means none, and onActivityResult
     * skips its update in that case.
     */
    private int selectedPosition = -1;

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // With change animations off, notifyItemChanged after a like rebinds the row in place
        // instead of cross-fading it.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new CircleTrendsAdapter(context);
        // Only views registered here trigger onItemChildClick; the ids must match the branches
        // there for a tap to do anything.
        adapter.addChildClickViewIds(R.id.img_view_point_01,
                R.id.ll_share, R.id.ll_comment, R.id.ll_prise, R.id.cl_user_comment,
                R.id.img_view_point_01, R.id.img_view_point_02,
                R.id.iv_avatar, R.id.tv_lecturer_name,
                R.id.link_live, R.id.link_album, R.id.link_video, R.id.link_audio);
        binding.recyclerView.setFocusableInTouchMode(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Paging stays off until the first page's leftPage value says more pages exist.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        binding.loadingView.setEmptyString("暂无动态");
        binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_no_trends);
        // The loading view calls loadData again when its retry handler fires, so it also serves as
        // the retry path after showError.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.loadingView.showLoading();
    }

    /**
     * Loads the first page without a "time" cursor and replaces the whole list, so it serves both
     * the first load and pull-to-refresh.
     */
    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> params = RequestParams.create();
        params.put("circleId", circleId);
        ApiClient.loadCircleTrendsList(params, new RxSubscriber<CircleTrendsListBean>(context) {
            @Override
            public void finish() {
                super.finish();
                // needRefresh only becomes true after a successful load, so only refresh-driven
                // loads reach this call on the refresh layout.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // Before the first success the full error state is shown; after that, a failed
                // refresh leaves the current list on screen.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(CircleTrendsListBean circleTrends) {
                if (circleTrends != null && CollectionExtKt.isNotNullOrEmpty(circleTrends.list)) {
                    adapter.setList(circleTrends.list);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    // leftPage == 1 means more pages remain; for example leftPage 1 turns paging
                    // on, and any other value keeps it off.
                    adapter.getLoadMoreModule().setEnableLoadMore(circleTrends.leftPage == 1);
                    binding.loadingView.showContent();
                } else {
                    // A null body or empty list shows the empty state with the text and image set
                    // in initView.
                    binding.loadingView.showEmpty(true);
                }

                // Runs once, after the first successful response; later loads skip it because
                // needRefresh is already true.
                if (!needRefresh) {
                    needRefresh = true;
                    binding.refreshLayout.E(true);
                }
            }
        }, this);
    }

    /**
     * Pull-to-refresh reloads the first page, and loadData's finish callback then handles the
     * refresh layout.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Handles the result of the detail screen started in onItemClick with request code 200,
     * applying the returned "isPrise" flag to the remembered row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && Activity.RESULT_OK == resultCode && data != null && selectedPosition != -1) {
            boolean isPraised = data.getBooleanExtra("isPrise", false);
            // selectedPosition is an adapter index saved at click time; the list must not have
            // been replaced in between for it to still point at the same post.
            CircleTrends circleTrends = adapter.getData().get(selectedPosition);
            // The count moves one step in the reported direction; for example 5 likes with isPrise
            // true becomes 6 with haveLike 1, and with false becomes 4 with haveLike 0.
            if (isPraised) {
                circleTrends.dynamicGoodNum++;
                circleTrends.haveLike = 1;
            } else {
                circleTrends.dynamicGoodNum--;
                circleTrends.haveLike = 0;
            }
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Reads back the id that newInstance stored under "circleId"; without arguments circleId keeps
     * its default value.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            circleId = getArguments().getLong("circleId");
        }
    }

    /**
     * Result of the membership check: onJoined runs the pending action, onFailed reports that the
     * user is not, or did not become, a member.
     */
    public interface JoinCallback {
        void onJoined();

        void onFailed();
    }

    /**
     * Asks the server whether the user belongs to the circle. A member goes straight to
     * callback.onJoined; a non-member gets the join dialog, which later calls onJoined or
     * onFailed. A request error calls onFailed. callback may be null.
     */
    private void checkJoin(final String shareTitle, final long circleId, final JoinCallback callback) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("circleId", circleId);
        ApiClient.loadJoinBeanWithError(params, new RxSubscriber<JoinBean>(context) {
            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onSuccess(JoinBean joinBean) {
                // A null response counts as not joined and also leads to the join dialog.
                if (joinBean != null && joinBean.isJoin()) {
                    if (callback != null) {
                        callback.onJoined();
                    }
                } else {
                    showJoinDialog(shareTitle, circleId, callback);
                }
            }
        }, this);
    }

    /**
     * Dispatches a tap on a child view of the post at position by view id. Profile, share, comment
     * and like act at once; pictures, linked content and private chat first pass checkJoin with
     * this fragment's circleId.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int viewId = view.getId();
        CircleTrends circleTrends = adapter.getData().get(position);
        if (viewId == R.id.tv_circle_name) {//查看圈子详情
            CircleDetailActivity.start(context, circleTrends.circlesId);
        } else if (viewId == R.id.tv_lecturer_name || viewId == R.id.iv_avatar) {//跳转到牛人主页
            // Only a role equal to one has a lecturer home page; any other role just shows a
            // toast.
            if (StringExtKt.isEqualsOne(circleTrends.role)) {
                LecturerHomeActivity.launchByGgid(context, circleTrends.publicUserId, 0);
            } else {
                ToastUtil.showToast("此用户暂未开通牛人主页");
            }
        } else if (viewId == R.id.ll_share) {
            share(circleTrends);
        } else if (viewId == R.id.ll_comment) {//跳转到圈子动态详情
            // The comment button and the comment block open the same detail screen, with mode 2
            // and mode 1 respectively.
            CircleTrendsDetailActivity.start(context, circleTrends.dynamicId, 2);
        } else if (viewId == R.id.ll_prise) {
            toggleLike(circleTrends, position);
        } else if (viewId == R.id.cl_user_comment) {//跳转到圈子动态详情
            CircleTrendsDetailActivity.start(context, circleTrends.dynamicId, 1);
        } else if (viewId == R.id.img_view_point_01 || viewId == R.id.img_view_point_02 ||
                viewId == R.id.link_live || viewId == R.id.link_album || viewId == R.id.link_video || viewId == R.id.link_audio ||
                viewId == R.id.fl_private_chat) {
            // viewId is captured by the callback, so the branch below is picked after the
            // membership check finishes, which may be after the join dialog.
            checkJoin(circleTrends.shareTitle, circleId, new JoinCallback() {
                @Override
                public void onJoined() {
                    if (viewId == R.id.img_view_point_01) {
                        // dynamicPicUrls holds a JSON array of picture URLs; nothing opens when
                        // the string is empty or parses to no entries.
                        ArrayList<String> picUrls = JsonListParser.parseList(circleTrends.dynamicPicUrls, String.class);
                        if (StringExtKt.isNotNullOrEmpty(circleTrends.dynamicPicUrls)
                                && CollectionExtKt.isNotNullOrEmpty(picUrls)) {
                            String[] picUrlList = new String[picUrls.size()];
                            picUrls.toArray(picUrlList);
                            // The first picture view opens the viewer at index 0 and the second at
                            // index 1, over the same full URL array.
                            PhotoViewActivity.start(context, picUrlList, 0);
                        }
                    } else if (viewId == R.id.img_view_point_02) {
                        ArrayList<String> picUrls = JsonListParser.parseList(circleTrends.dynamicPicUrls, String.class);
                        if (StringExtKt.isNotNullOrEmpty(circleTrends.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(picUrls)) {
                            String[] picUrlList = new String[picUrls.size()];
                            picUrls.toArray(picUrlList);
                            PhotoViewActivity.start(context, picUrlList, 1);
                        }
                    } else if (viewId == R.id.link_live) {
                        // dynamicUrlData is parsed as JSON into the link type for the tapped view;
                        // a null result from fromJsonSafe means nothing is opened.
                        CircleLinkLive circleLinkLive = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkLive.class);
                        if (circleLinkLive != null) {
                            RoomLauncher.enterRoom(context, circleLinkLive.roomId);
                        }
                    } else if (viewId == R.id.link_album) {
                        // 2: video album, 4: audio album
                        if (circleTrends.dynamicUrlType == 2) {
                            // Any dynamicUrlType other than 2 or 4 leaves the album tap with no
                            // action.
                            CircleLinkVideoAlbum circleLinkVideoAlbum = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkVideoAlbum.class);
                            if (circleLinkVideoAlbum != null) {
                                VideoAlbumActivity.start(context, circleLinkVideoAlbum.albumId);
                            }
                        } else if (circleTrends.dynamicUrlType == 4) {
                            CircleLinkAudioAlbum circleLinkAudioAlbum = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkAudioAlbum.class);
                            if (circleLinkAudioAlbum != null) {
                                AudioAlbumActivity.start(context, circleLinkAudioAlbum.id);
                            }
                        }
                    } else if (viewId == R.id.link_video) {
                        CircleLinkVideo circleLinkVideo = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkVideo.class);
                        if (circleLinkVideo != null) {
                            VideoDetailActivity.start(context, circleLinkVideo.vid);
                        }
                    } else if (viewId == R.id.link_audio) {
                        CircleLinkAudio circleLinkAudio = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkAudio.class);
                        if (circleLinkAudio != null) {
                            AudioDetailActivity.startWithSortType(context, circleLinkAudio.id, true);
                        }
                    } else {
                        // Reached only by the private chat id, since every other gated id is
                        // handled above; it opens chat with the post's author in this circle.
                        CircleChatActivity.launch(context, circleId, circleTrends.publicUserId, circleTrends.publicUserName, 1);
                    }
                }

                // Failing or declining to join simply ends the tap with no action.
                @Override
                public void onFailed() {

                }
            });
        }
    }

    /**
     * Remembers the position so onActivityResult can update this row when the detail screen
     * returns.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        selectedPosition = i;
        CircleTrends circleTrends = adapter.getData().get(i);
        CircleTrendsDetailActivity.startForResult(context, this, circleTrends.dynamicId, 200);
    }


    /**
     * Appends the next page; the "time" parameter is the createTime of the last post shown, so
     * each request asks for posts after that one in the list.
     */
    @Override
    public void onLoadMore() {
        // With no rows there is no cursor, so the request is skipped.
        if (CollectionExtKt.isNullOrEmpty(adapter.getData())) {
            return;
        }
        CircleTrends circleTrends = adapter.getData().get(adapter.getData().size() - 1);
        HashMap<String, Object> params = RequestParams.create();
        params.put("time", circleTrends.createTime);
        params.put("circleId", circleId);
        ApiClient.loadCircleTrendsList(params, new RxSubscriber<CircleTrendsListBean>(context) {
            @Override
            public void finish() {
                super.finish();
                // Stops any fling after each page request, whether it succeeded or failed.
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(CircleTrendsListBean circleTrends) {
                if (circleTrends != null && CollectionExtKt.isNotNullOrEmpty(circleTrends.list)) {
                    adapter.addData(circleTrends.list);
                    // leftPage == 1 keeps paging open; any other value, or an empty page, ends
                    // paging so no further requests are made.
                    if (circleTrends.leftPage == 1) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

    /**
     * Sends type 4 when the post is already liked and 3 when it is not, then flips the local state
     * only after the server succeeds. For example, haveLike 0 with 7 likes becomes haveLike 1 with
     * 8.
     */
    private void toggleLike(final CircleTrends circleTrends, final int position) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", circleTrends.haveLike == 1 ? 4 : 3);
        params.put("dynamicId", circleTrends.dynamicId);
        ApiClient.requestCircleRemove(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object o) {
                if (circleTrends.haveLike == 1) {
                    circleTrends.haveLike = 0;
                    circleTrends.dynamicGoodNum--;
                } else {
                    circleTrends.haveLike = 1;
                    circleTrends.dynamicGoodNum++;
                }
                adapter.notifyItemChanged(position);
            }
        }, this);
    }

    /**
     * Decodes the share URL and stores it back on the post, then opens the share dialog with the
     * URL, title and text. The context must be a FinanceBaseActivity, because it is cast for the
     * dialog and for showing it.
     */
    private void share(CircleTrends circleTrends) {
        circleTrends.shareUrl = StringExtKt.decodeStr(circleTrends.shareUrl);
        if (socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        ShareDialog shareDialog = new ShareDialog((FinanceBaseActivity) context, 10, socialHelper);
        shareDialog.setShareUrl(circleTrends.shareUrl);
        shareDialog.setWxShareInfo(circleTrends.shareUrl, circleTrends.shareTitle, circleTrends.shareContent);
        shareDialog.setCircleShareInfo(circleTrends.shareUrl, circleTrends.shareTitle, circleTrends.shareContent);
        // After a share completes, the post id is reported with type 1; the response is not used.
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShared(int shareType) {
                //分享动态
                HashMap<String, Object> params = RequestParams.create();
                params.put("type", 1);
                params.put("dynamicId", circleTrends.dynamicId);
                ApiClient.requestCircleQuit(params, new RxSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
            }
        });
        DialogUtils.showDialog((Activity) context, shareDialog);
    }

    /**
     * Builds the fragment with the circle id in its arguments, which onAttach copies into
     * circleId.
     */
    public static CircleTrendsFragment newInstance(long circleId) {
        CircleTrendsFragment circleTrendsFragment = new CircleTrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("circleId", circleId);
        circleTrendsFragment.setArguments(bundle);
        return circleTrendsFragment;
    }

    /**
     * Asks the user to join the circle named by shareTitle. Confirming sends the circle id and
     * calls onJoined on success, so the original tap action goes on; an error or cancelling calls
     * onFailed.
     */
    private void showJoinDialog(final String shareTitle, final long circleId, final JoinCallback callback) {
        new MessageDialog.Builder(context)
                .setTitleVisible(false)
                .setMessage(StringExtKt.formatString("请先加入【%s】", shareTitle))
                .setConfirmButton("加入圈子", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> params = RequestParams.create();
                        params.put("circleId", circleId);
                        // Tied to CircleTrendsFragment.this, not the dialog, since the request
                        // outlives the dialog's click handler.
                        ApiClient.loadCircleCountWithError(params, new RxSubscriber<Object>(context, true) {
                            @Override
                            public void handleError(Throwable t) {
                                super.handleError(t);
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                if (callback != null) {
                                    callback.onJoined();
                                }
                            }
                        }, CircleTrendsFragment.this);
                    }
                })
                .setCancelButton("取消", (dialog, i) -> {
                    if (callback != null) {
                        callback.onFailed();
                    }
                })
                .show();
    }

}
