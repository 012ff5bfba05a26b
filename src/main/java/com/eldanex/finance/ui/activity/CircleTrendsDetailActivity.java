/*
 * Shows one circle post ("dynamic") as a RecyclerView, with a header view for the post body, an
 * optional link card, a title row, and a paged list of featured comments, plus a bottom bar for
 * share, comment and like. initView reads the post id from the launch Intent and builds the list,
 * and the base class then drives loadData, which fills the share, like and counter state and calls
 * bindDetail to build the rows. Posting a comment and opening a link card first go through
 * checkJoinAndRun, which may show a join dialog before running a JoinCallback. Leaving the page
 * while isInCircle is not 1 goes through a join-or-leave prompt. The isInCircle, isPraised,
 * relayNum and circleId fields are shared by the network callbacks and the click handlers.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleCommentAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleComment;
import com.eldanex.finance.bean.CircleCommentList;
import com.eldanex.finance.bean.CircleEmpty;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleManagerPageBean;
import com.eldanex.finance.bean.CircleTrendsDetail;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.databinding.ActivityCircleTrendsDetailBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.event.model.TimedFlag;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.input.InputDialogFragment;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.ui.dialog.ShareDialog;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.finance.widget.CircleDetailHeaderView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子-详情
 */
public class CircleTrendsDetailActivity extends FinanceBaseActivity<ActivityCircleTrendsDetailBinding> implements
        OnItemChildClickListener, OnLoadMoreListener, OnItemClickListener {
    /**
     * Post id from the "dynamicId" extra (0 when absent); it is sent with every post-level request
     * and compared in onNewIntent.
     */
    private long dynamicId;
    private int commentState; // 0:默认，非0:进入页面到刷新接口返回后自动滚动到评论
    private int commentPageNum; // 评论加载的页数

    private LinearLayoutManager layoutManager;
    private CircleDetailHeaderView headerView;
    private CircleCommentAdapter commentAdapter;
    /**
     * Row list handed to the adapter in bindDetail: an optional link card, a spacer, the title
     * row, then either the comments or an empty placeholder. Later comment pages are appended
     * through the adapter, not through this list.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Share fields taken from the detail response; share() does nothing until both the title and
     * the URL are non-blank.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    /**
     * Share counter shown on the bottom bar; shareDynamic increments it locally.
     */
    private long relayNum;
    /**
     * Whether the current user has liked the post; it picks the like or unlike request type and
     * the icon and colour of the like button.
     */
    private boolean isPraised;
    private long circleId;
    /**
     * Value 1 means the user is in the circle, so back navigation closes the page directly; any
     * other value shows the join-or-leave prompt. It is set from the detail response and set to 1
     * after a confirmed join.
     */
    private int isInCircle;
    private String headImage, circleName;
    private InputDialogFragment inputDialog;
    private SocialHelper socialHelper;
    private ShareDialog shareDialog;
    private Dialog outCircleDialog;
    /**
     * Set when a link card row was added; scrollToComments uses it to shift its target position by
     * one.
     */
    private boolean hasDynamicLink;
    /**
     * Scratch result of the commenter lookup in onItemChildClick, read in that request's finish().
     */
    private boolean isLecturerUser;
    /**
     * Set to true by checkManager for manager types 1, 2 or 4. Nothing here sets it back to false.
     */
    private boolean isManager;

    /**
     * Launches the page for a post; a non-zero commentState makes onRefreshFinished scroll to the
     * comment section after the first load.
     */
    public static void start(Context context, long dynamicId, int commentState) {
        Intent intent = new Intent(context, CircleTrendsDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("commentState", commentState);
        context.startActivity(intent);
    }

    /**
     * Launches from a fragment for a result. commentState is not passed, so it defaults to 0.
     * togglePrise puts the "isPrise" extra on the result.
     */
    public static void startForResult(Context context, Fragment fragment, long dynamicId, int reqCode) {
        Intent intent = new Intent(context, CircleTrendsDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected boolean isTitleEnabled() {
        // Turns off the base title bar; initView wires back and share on the layout's own
        // titleLayout.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            long newDynamicId = intent.getLongExtra("dynamicId", -1);
            if (newDynamicId != -1 && newDynamicId != this.dynamicId) {
                start(activity, newDynamicId, 0);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Requests the post detail for dynamicId; the subscriber is tied to this activity's
        // lifecycle through the trailing argument.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("dynamicId", dynamicId);

        ApiClient.loadCircleTrendsDetail(params, new RxSubscriber<CircleTrendsDetail>(activity) {

            @Override
            public void onSuccess(CircleTrendsDetail data) {
                // A missing detail or visit-limit block shows the empty state, and no field or row
                // is set.
                if (data == null || data.dynamicDetail == null || data.visitDynamicLimit == null) {
                    binding.loadingLayout.showEmpty(true);
                    return;
                }
                // The share URL arrives encoded and is decoded once here; share() and the share
                // dialog use this decoded value.
                shareUrl = StringExtKt.decodeStr(data.dynamicDetail.shareUrl);
                shareTitle = data.dynamicDetail.shareTitle;
                shareContent = data.dynamicDetail.shareContent;
                relayNum = data.dynamicDetail.dynamicRelayNum;
                // Each counter shows its formatted number when positive and otherwise a plain
                // label. For example, relayNum 0 shows the share label, while 12 shows
                // NumberUtil's rendering of 12.
                if (relayNum > 0) {
                    binding.shareText.setText(NumberUtil.parseCountNumber(relayNum));
                } else {
                    binding.shareText.setText("分享");
                }

                long commentCount = data.dynamicDetail.dynamicCommentNum;
                if (commentCount > 0) {
                    binding.commentText.setText(NumberUtil.parseCountNumber(commentCount));
                } else {
                    binding.commentText.setText("评论");
                }

                long priseCount = data.dynamicDetail.dynamicGoodNum;
                if (priseCount > 0) {
                    binding.priseText.setText(NumberUtil.parseCountNumber(priseCount));
                } else {
                    binding.priseText.setText("点赞");
                }

                // Only haveLike == 1 counts as liked; any other value shows the grey unliked
                // style.
                if (data.dynamicDetail.haveLike == 1) {
                    isPraised = true;
                    binding.priseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prised, 0, 0);
                    binding.priseText.setTextColor(getResources().getColor(R.color.common_select_red));
                } else {
                    isPraised = false;
                    binding.priseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prise, 0, 0);
                    binding.priseText.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                }

                // These values feed showOutCircleDialog: the membership check on back, and the
                // avatar in the prompt.
                isInCircle = data.visitDynamicLimit.isInCircle;
                headImage = data.visitDynamicLimit.headImage;
                circleName = data.dynamicDetail.shareTitle;

                // Builds the rows and the header last, so the loading layout stays up until the
                // header reports it is done.
                bindDetail(data);
            }

            @Override
            public void onApiError(int errCode, String errMsg) {
                super.onApiError(errCode, errMsg);
                // Codes 1001 and 1002 each get their own empty image and message. Any other API
                // error shows the error view, whose retry handler reruns loadData.
                if (errCode == 1001) {
                    binding.loadingLayout.setEmptyString("来晚了，此动态已被作者删除");
                    binding.loadingLayout.setEmptyImg(R.drawable.img_empty_circle_deleted);
                    binding.loadingLayout.showEmpty(true);
                } else if (errCode == 1002) {
                    binding.loadingLayout.setEmptyString("来晚了，此动态已下架");
                    binding.loadingLayout.setEmptyImg(R.drawable.img_empty_circle_undercarriage);
                    binding.loadingLayout.showEmpty(true);
                } else {
                    binding.loadingLayout.showError();
                }
            }

            @Override
            public void onOtherError(Throwable e) {
                // Non-API failures, such as network exceptions, go to the same retryable error
                // view.
                super.onOtherError(e);
                binding.loadingLayout.showError();
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title back button uses the same join-or-leave check as the system back key.
        binding.titleLayout.setTitleBackListener(this::onBackClick);

        // The extras are read before the base class calls loadData, which sends dynamicId; a
        // missing extra leaves both values at 0.
        if(getIntent() != null) {
            dynamicId = getIntent().getLongExtra("dynamicId", 0);
            commentState = getIntent().getIntExtra("commentState", 0);
        }

        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.commentList.setLayoutManager(layoutManager);
        // Turning off change animations lets the notifyItemChanged calls for like counts and
        // replies redraw a row in place, without a cross-fade.
        if (binding.commentList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.commentList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        commentAdapter = new CircleCommentAdapter(activity, null);
        // Only these view ids reach onItemChildClick; a new clickable child in a comment row must
        // be added here.
        commentAdapter.addChildClickViewIds(R.id.tv_to_reply,
                R.id.tv_user_comment_delete,
                R.id.tv_user_comment_prise,
                R.id.tv_lecturer_comment_prise,
                R.id.tv_user_replay_delete,
                R.id.iv_user_icon,
                R.id.tv_user_name);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        binding.commentList.setFocusableInTouchMode(true);
        // The header takes adapter position 0. Every conversion between data index and adapter
        // position in this class adds getHeaderLayoutCount() for it.
        headerView = new CircleDetailHeaderView(activity);
        commentAdapter.addHeaderView(headerView);
        binding.commentList.setAdapter(commentAdapter);

        // Retrying from the error state reruns the whole detail request.
        binding.loadingLayout.setLoadingHandler(this::loadData);
        binding.loadingLayout.setEmptyString("");
        binding.titleLayout.setShareClickListener(this::onShareClick);

        // All five bottom-bar views go to onClick, which tells them apart by view id.
        binding.inputLayout.setOnClickListener(this);
        binding.faceButton.setOnClickListener(this);
        binding.shareText.setOnClickListener(this);
        binding.commentText.setOnClickListener(this);
        binding.priseText.setOnClickListener(this);
    }

    /**
     * Passed to the header's bind as its completion callback, so the scroll and showContent run
     * only after the header has bound its content.
     */
    private void onRefreshFinished() {
        if(commentState != 0) {
            scrollToComments();
        }
        binding.loadingLayout.showContent();
    }

    public void scrollToComments() {
        // Stops any fling first so the positioned scroll is not overridden by momentum.
        binding.commentList.stopScroll();
        // The target is the title row. Without a link, the header is at 0, the spacer at 1 and the
        // title at 2. With a link, the card takes position 1, so the title moves to 3.
        int position = (hasDynamicLink ? 1 : 0) + 2;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Builds all rows from the detail in a fixed order that scrollToComments depends on, sets up
     * comment paging, binds the header, then starts the manager check.
     */
    private void bindDetail(CircleTrendsDetail data) {
        // 设置管理员
        commentAdapter.setReplyEnabled(data.dynamicDetail.isManager == 1);
        // Header fields are copied straight from the detail and visit-limit blocks as named, and
        // the header view renders them.
        CircleDetailHeaderView.HeaderInfo headerInfo = new CircleDetailHeaderView.HeaderInfo();
        headerInfo.avatarUrl = data.dynamicDetail.publicUserHeadImage;
        headerInfo.userId = data.dynamicDetail.publicUserId;
        headerInfo.lecturerStatus = data.dynamicDetail.role;
        headerInfo.dynamicId = dynamicId;
        headerInfo.displayMode = data.visitDynamicLimit.isLimit;
        headerInfo.contentType = data.visitDynamicLimit.isInCircle;
        headerInfo.circleId = data.dynamicDetail.circlesId;
        headerInfo.title = data.dynamicDetail.publicUserTitle;
        headerInfo.role = data.dynamicDetail.publicUserType;
        headerInfo.nickname = data.dynamicDetail.showTime;
        headerInfo.userName = data.dynamicDetail.publicUserName;
        headerInfo.content = data.dynamicDetail.dynamicContent;

        // Types 1 to 5 each parse dynamicUrlData into a different link bean. Any other type adds
        // no card.
        byte urlType = data.dynamicDetail.dynamicUrlType;
        if(urlType == 1) {
            CircleLinkLive live = GsonUtil.fromJson(data.dynamicDetail.dynamicUrlData, CircleLinkLive.class);
            // A null result from GsonUtil adds no card and leaves hasDynamicLink false, so the
            // comment scroll offset stays correct.
            if (live != null) {
                items.add(live);
                hasDynamicLink = true;
            }
        }else if (urlType == 2) {
            CircleLinkVideoAlbum videoAlbum = GsonUtil.fromJson(data.dynamicDetail.dynamicUrlData, CircleLinkVideoAlbum.class);
            if(videoAlbum != null) {
                items.add(videoAlbum);
                hasDynamicLink = true;
            }
        }else if(urlType == 3) {
            CircleLinkVideo video = GsonUtil.fromJson(data.dynamicDetail.dynamicUrlData, CircleLinkVideo.class);
            if(video != null) {
                items.add(video);
                hasDynamicLink = true;
            }
        }else if(urlType == 4) {
            CircleLinkAudioAlbum audioAlbum = GsonUtil.fromJson(data.dynamicDetail.dynamicUrlData, CircleLinkAudioAlbum.class);
            if(audioAlbum != null) {
                items.add(audioAlbum);
                hasDynamicLink = true;
            }
        }else if(urlType == 5) {
            CircleLinkAudio audio = GsonUtil.fromJson(data.dynamicDetail.dynamicUrlData, CircleLinkAudio.class);
            if(audio != null) {
                items.add(audio);
                hasDynamicLink = true;
            }
        }
        // A spacer row and the featured-comments title always come before the comments.
        items.add(new CircleEmpty(76));
        items.add(new TitleBean("精选评论"));
        // If there are no comments, a single empty placeholder row keeps the section visible below
        // the title.
        if(data.dynamicDetail.commentList != null && CollectionExtKt.isNotNullOrEmpty(data.dynamicDetail.commentList.list)) {
            items.addAll(data.dynamicDetail.commentList.list);
        }else {
            items.add(new CircleEmpty());
        }

        // Replaces the adapter data with the fully built list in one call.
        commentAdapter.setList(items);

        // The response pageNum is the page already shown, so the next request asks for pageNum +
        // 1. For example, pageNum 1 of 3 stores commentPageNum 2 and turns on load-more. When
        // pageNum reaches pages, or there is no comment block, the list ends at once.
        if(data.dynamicDetail.commentList != null && data.dynamicDetail.commentList.pageNum < data.dynamicDetail.commentList.pages) {
            commentPageNum = ++(data.dynamicDetail.commentList.pageNum);
            commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }else {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // The header is bound after the rows are set; its callback onRefreshFinished then reveals
        // the content and may scroll.
        headerView.bind(headerInfo, this::onRefreshFinished);

        // circleId is kept for joins, manager lookups and link-card checks; checkManager sets
        // isManager asynchronously, so it stays false until that reply arrives.
        circleId = data.dynamicDetail.circlesId;
        checkManager(circleId);
    }

    /**
     * The input dialog is created once and shared with showReplyInput; every show resets the hint
     * and the submit listener. autoShowFace is passed to setAutoFocusOnShow.
     */
    public void showCommentInput(boolean autoShowFace) {
        if(inputDialog == null) {
            inputDialog = new InputDialogFragment();
        }
        inputDialog.setAutoFocusOnShow(autoShowFace);
        inputDialog.setHintText("");
        inputDialog.show(getSupportFragmentManager());
        // The listener is replaced on each show, so a submit from this entry posts a new comment,
        // not a reply.
        inputDialog.setOnInputSubmitListener(this::postComment);
    }

    /**
     * Sends type 2 with the post id and text. On success the comment is not added to the list; a
     * message dialog says it will appear once moved into the featured list.
     */
    private void postComment(String content) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 2);
        params.put("dynamicId", this.dynamicId);
        params.put("comment", content);

        ApiClient.requestCircleRemove(params, new RxSubscriber<Object>(activity, true) {

            @Override
            public void onSuccess(Object data) {
                CircleTrendsDetailActivity.this.showToast("已评论，移入精选后将显示在评论区");
            }
        }, this);
    }

    /**
     * Reuses the shared input dialog. setAutoFocusOnShow is not called here, so the value from the
     * last showCommentInput call still applies.
     */
    public void showReplyInput(String hintText, final CircleComment comment, final int position) {
        if(inputDialog == null) {
            inputDialog = new InputDialogFragment();
        }
        inputDialog.setHintText(hintText);
        inputDialog.show(getSupportFragmentManager());
        inputDialog.setOnInputSubmitListener(content -> replyToComment(position, comment, content));
    }

    /**
     * position is a data index; the header count is added because operateComment uses it for
     * notifyItemChanged, which takes an adapter position.
     */
    private void replyToComment(int position, CircleComment comment, String content) {
        operateComment(1, comment, content, position + commentAdapter.getHeaderLayoutCount(), null);
    }

    /**
     * Sends one comment action to the server and, on success, changes the given comment object and
     * refreshes its row. position must be an adapter position, except for delete (opType 4), where
     * removeAt takes a data index.
     */
    private void operateComment(final int opType, final CircleComment comment, final String commentAnswerContent,
                                final int position, final View target) {
        // Disables the tapped view until finish(), which blocks a second tap while the request is
        // in flight.
        if (target != null) {
            target.setEnabled(false);
        }

        HashMap<String, Object> params = RequestParams.getBaseParams();
        // 按操作及当前点赞状态得到请求类型，回调也按该类型处理
        final int type = opType == 1 ? 1 : opType == 2 ? comment.haveLike == 1 ?
                5 : 2 : opType == 3 ? comment.answerHaveLike == 1 ? 6 : 3 : opType == 4 ?
                4 : opType == 5 ? 7 : 0;
        // The request type follows the operation and the current state. opType 1 sends 1. opType 2
        // sends 5 if the comment is already liked, else 2. opType 3 sends 6 if the reply is
        // already liked, else 3. opType 4 sends 4, opType 5 sends 7, and any other value sends 0,
        // which no success branch handles.
        params.put("type", type);
        params.put("commentId", comment.commentId);
        // "back" carries the reply text and is only sent when text is present, so like and delete
        // requests leave it out.
        if(StringExtKt.isNotNullOrEmpty(commentAnswerContent)) {
            params.put("back", commentAnswerContent);
        }

        ApiClient.requestCircleLeave(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object data) {
                // Like and unlike change the local flag and count by one instead of reloading. For
                // example, commentGoodNum 4 with type 2 becomes 5 and haveLike becomes 1.
                if (type == 2) {
                    comment.haveLike = 1;
                    comment.commentGoodNum += 1;
                    commentAdapter.notifyItemChanged(position);
                } else if (type == 5) {
                    comment.haveLike = 0;
                    comment.commentGoodNum -= 1;
                    commentAdapter.notifyItemChanged(position);
                }else if (type == 3) {
                    comment.answerHaveLike = 1;
                    comment.answerGoodNum += 1;
                    commentAdapter.notifyItemChanged(position);
                } else if (type == 6) {
                    comment.answerHaveLike = 0;
                    comment.answerGoodNum -= 1;
                    commentAdapter.notifyItemChanged(position);
                }else if(type == 4) {
                    commentAdapter.removeAt(position);
                }else if(type == 1) {
                    comment.answerHaveLike = 0;
                    comment.answerGoodNum = 0;
                    comment.commentAnswerContent = commentAnswerContent;
                    comment.answerTime = DateFormatUtils.INSTANCE.second2TimeDesc(System.currentTimeMillis());
                    comment.commentAnswerUserId = UserUtils.getUid();
                    comment.commentAnswerUserName = UserUtils.getNickname();
                    commentAdapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new CodedValue<>(51, Long.valueOf(comment.commentId)));
                }else if(type == 7) {
                    comment.commentAnswerUserName = "";
                    comment.commentAnswerContent = "";
                    commentAdapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new CodedValue<>(52, Long.valueOf(comment.commentId)));
                }
            }

            @Override
            public void finish() {
                super.finish();
                if (target != null) {
                    target.setEnabled(true);
                }
            }
        }, this);
    }

    /**
     * Likes or unlikes the post; the button stays disabled until the request finishes.
     */
    private void togglePrise(final long dynamicId, final View v) {
        v.setEnabled(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // Type 4 is sent when the post is already liked and type 3 when it is not. The choice
        // follows isPraised at call time.
        params.put("type", isPraised ? 4 : 3);
        params.put("dynamicId", dynamicId);

        ApiClient.requestCircleRemove(params, new RxSubscriber<Object>(activity, true) {

            @Override
            public void finish() {
                super.finish();
                v.setEnabled(true);
            }

            @Override
            public void onSuccess(Object data) {
                // The flag is flipped only after success, and the icon and colour follow the new
                // state.
                isPraised = !isPraised;
                if(isPraised) {
                    binding.priseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prised, 0, 0);
                    binding.priseText.setTextColor(getResources().getColor(R.color.common_select_red));
                }else {
                    binding.priseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prise, 0, 0);
                    binding.priseText.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                }
                // The new count comes from the visible text; non-numeric text parses as 0. For
                // example, "5" with a new like shows 6. The plain label with a new like parses as
                // 0 and shows 1.
                long prize = ConvertUtils.INSTANCE.parseStr2Long(binding.priseText.getText().toString(), 0);
                if(isPraised) {
                    prize++;
                }else {
                    prize--;
                }
                if(prize > 0) {
                    binding.priseText.setText(NumberUtil.parseCountNumber(prize));
                }else {
                    binding.priseText.setText("点赞");
                }
                // Returns the new like state to a caller that used startForResult, through the
                // launching Intent's "isPrise" extra.
                Intent intent = getIntent();
                intent.putExtra("isPrise", isPraised);
                setResult(Activity.RESULT_OK, intent);
            }
        }, this);
    }

    /**
     * Opens the share dialog. It does nothing when the title or URL is blank, for example before
     * loadData has succeeded.
     */
    private void share() {
        if(StringUtils.isNullOrBlankString(shareTitle) || StringUtils.isNullOrBlankString(shareUrl)) {
            return;
        }
        // Kept in a field so onActivityResult can pass results back to the social helper.
        if(socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }

        // The dialog is built once, so the share URL, title and text it holds are the ones present
        // on the first share.
        if(shareDialog == null) {
            shareDialog = new ShareDialog(activity, 10, socialHelper);
            shareDialog.setWxShareInfo(shareUrl, shareTitle, shareContent);
            shareDialog.setCircleShareInfo(shareUrl, shareTitle, shareContent);
            shareDialog.setShareUrl(shareUrl);
            shareDialog.setShareListener(this::shareDynamic);
        }
        DialogUtils.showDialog(activity, shareDialog);
    }

    /**
     * Reports the share to the server. The place argument is not used. The subscriber uses the
     * application context and no lifecycle owner, and success does nothing.
     */
    private void shareDynamic(int place) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 1);
        params.put("dynamicId", dynamicId);
        ApiClient.requestCircleQuit(params, new RxSubscriber<Object>(AppContext.getContext()) {

            @Override
            public void onSuccess(Object data) {
            }
        });

        // The counter is bumped locally right after the request is sent, without waiting for the
        // result.
        relayNum++;
        if(relayNum > 0) {
            binding.shareText.setText(NumberUtil.parseCountNumber(relayNum));
        }else {
            binding.shareText.setText("分享");
        }
    }

    /**
     * The signature matches a dialog click listener. position is a data index because delete ends
     * in removeAt.
     */
    private void deleteComment(CircleComment comment, int position, View v, DialogInterface di, int which) {
        operateComment(4, comment, null, position, v);
    }

    /**
     * Clears a reply; position must already include the header count, since type 7 refreshes the
     * row with notifyItemChanged.
     */
    private void deleteReply(CircleComment comment, int position, View v, DialogInterface di, int which) {
        operateComment(5, comment, null, position, v);
    }

    private void onShareClick(View v) {
        share();
    }

    private void onBackClick(View v) {
        showOutCircleDialog();
    }

    /**
     * Closes at once for members. Otherwise it shows a prompt with two choices: join the circle
     * and leave, or just leave.
     */
    private void showOutCircleDialog() {
            if(isInCircle == 1) {
                finish();
            }else {
                // The prompt is built once and cached, so the avatar loaded from headImage is the
                // one present on first use.
                if(outCircleDialog == null) {
                    View view = AppContext.getLayoutInflater().inflate(R.layout.dialog_out_circle_confirm, null);
                    ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
                    ImageLoader.loadAvatar(activity, headImage, iv_avatar);
                    outCircleDialog = new MessageDialog.Builder(activity)
                            .setCancelable(false).setMessage(null).setCustomView(view)
                            .setConfirmButton("加入并退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HashMap<String, Object> params = RequestParams.getBaseParams();
                                    params.put("circleId", circleId);
                                    // Whatever the join result, finish() closes the page once the
                                    // request ends. On success an event with code 49 and a
                                    // TimedFlag for the circle is posted, and a toast is shown.
                                    ApiClient.requestCircleCountFor(params, new RxSubscriber<Object>(activity) {

                                        @Override
                                        public void finish() {
                                            super.finish();
                                            CircleTrendsDetailActivity.this.finish();
                                        }

                                        @Override
                                        public void onSuccess(Object data) {
                                            EventBus.getDefault().post(new CodedValue<>(49,
                                                    new TimedFlag(circleId, true)));
                                            ToastUtil.showToast("已加入圈子");
                                        }
                                    });
                                }
                            }).setCancelButton("就这么离开", (dialog, which) -> onExitConfirm(dialog, which)).create();
                }
                DialogUtils.showDialog(activity, outCircleDialog);
            }
    }

    private void onExitConfirm(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Resets commentState and releases the header's web view and the input dialog before the
        // base teardown.
        commentState = 0;
        if(headerView != null && headerView.getWebView() != null) {
            headerView.getWebView().release();
        }
        if(inputDialog != null) {
            inputDialog.release();
            inputDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same membership prompt as the title back button.
        showOutCircleDialog();
    }

    /**
     * Actions run by the join flow. onJoinConfirmed runs when the user is a member or has just
     * joined. notifyJoined runs only after a join from a dialog. onJoinCancelled runs when the
     * user declines or a request fails.
     */
    public abstract static class JoinCallback {
        /**
         * The circle named in the joined event that notifyJoined posts.
         */
        private final long circleId;

        public JoinCallback(long circleId) {
            this.circleId = circleId;
        }

        /**
         * Empty by default; subclasses run the guarded action here.
         */
        public void onJoinConfirmed() {

        }

        /**
         * Shows a joined toast and posts the event with code 49 carrying a TimedFlag for this
         * circle, the same event the back prompt posts.
         */
        public void notifyJoined() {
            ToastUtil.showToast("已加入圈子");
            EventBus.getDefault().post(new CodedValue<>(49, new TimedFlag(circleId, true)));
        }

        /**
         * Required so every caller decides what happens when the join does not go through.
         */
        public abstract void onJoinCancelled();
    }

    /**
     * Join prompt used when no circle name is known. Confirming sends the join request, and
     * declining calls onJoinCancelled.
     */
    private void showJoinDialog(final long circleId, final JoinCallback callback) {
        new MessageDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(StringExtKt.formatString("%s", "加入圈子，获取更多精彩内容"))
                .setConfirmButton("加入圈子", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        HashMap<String, Object> params = RequestParams.getBaseParams();
                        params.put("circleId", circleId);
                        ApiClient.loadCircleCountWithError(params, new RxSubscriber<Object>(activity, true) {

                            @Override
                            public void onSuccess(Object data) {
                                // On success the guarded action runs first, then the joined
                                // notice. isInCircle becomes 1 so later back presses skip the
                                // prompt; this only happens when a callback is given.
                                if(callback != null) {
                                    callback.onJoinConfirmed();
                                    callback.notifyJoined();
                                    isInCircle = 1;
                                }
                            }

                            @Override
                            public void handleError(Throwable e) {
                                // A failed join counts as a decline for the callback.
                                super.handleError(e);
                                if(callback != null) {
                                    callback.onJoinCancelled();
                                }
                            }
                        }, activity);
                    }
                }).setCancelButton("暂不加入", (di, which) -> {
                    if(callback != null) {
                        callback.onJoinCancelled();
                    }
                }).show();
    }

    /**
     * Same flow as showJoinDialog, but the message names the circle.
     */
    private void showJoinDialogWithName(final String name, final long circleId, final JoinCallback callback) {
        new MessageDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(StringExtKt.formatString("请先加入【%s】", name))
                .setConfirmButton("加入圈子", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        HashMap<String, Object> params = RequestParams.getBaseParams();
                        params.put("circleId", circleId);
                        ApiClient.loadCircleCountWithError(params, new RxSubscriber<Object>(activity, true) {

                            @Override
                            public void onSuccess(Object data) {
                                if(callback != null) {
                                    callback.onJoinConfirmed();
                                    callback.notifyJoined();
                                    isInCircle = 1;
                                }
                            }

                            @Override
                            public void handleError(Throwable e) {
                                super.handleError(e);
                                if(callback != null) {
                                    callback.onJoinCancelled();
                                }
                            }
                        }, activity);
                    }
                }).setCancelButton("取消", (di, which) -> {
                    if(callback != null) {
                        callback.onJoinCancelled();
                    }
                }).show();
    }

    /**
     * Shows a message in a non-cancelable dialog with a single dismiss button, instead of a toast.
     */
    private void showToast(String tips) {
        MessageDialog dialog = new MessageDialog.Builder(activity)
                .setCancelable(false).setMessage(tips)
                .setConfirmButton("知道了", (di, which) -> {}).show();
        DialogUtils.showDialog(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // The base class handles clicks first; the branches below pick the view by id.
        super.onClick(v);

        // Comment input requires circle membership. After the check or a join, the post body is
        // expanded and the input opens; the face button passes true to showCommentInput and the
        // input area passes false.
        if(v.getId() == R.id.ll_input) {
            checkJoinAndRun(circleName, circleId, new JoinCallback(circleId) {
                @Override
                public void onJoinConfirmed() {
                    super.onJoinConfirmed();
                    if(headerView != null) {
                        headerView.expandRichContent();
                    }
                    showCommentInput(false);
                }

                @Override
                public void onJoinCancelled() {
                }
            });
        }else if(v.getId() == R.id.btnFace) {
            checkJoinAndRun(circleName, circleId, new JoinCallback(circleId) {
                @Override
                public void onJoinConfirmed() {
                    super.onJoinConfirmed();
                    if(headerView != null) {
                        headerView.expandRichContent();
                    }
                    showCommentInput(true);
                }

                @Override
                public void onJoinCancelled() {
                }
            });
        }else if(v.getId() == R.id.tv_circle_share) {
            share();
        }else if(v.getId() == R.id.tv_circle_comment) {
            // The comment counter does not open input; it only scrolls to the comment title row.
            scrollToComments();
        }else if(v.getId() == R.id.tv_circle_prise) {
            // Like toggles pass the view so it stays disabled during the request.
            togglePrise(this.dynamicId, v);
        }
    }

    /**
     * Asks whether the user is in the circle. A member goes straight to onJoinConfirmed. A
     * non-member gets a join dialog, with the name when it is not blank. A failed check calls
     * onJoinCancelled.
     */
    public void checkJoinAndRun(final String circleName, final long circleId, final JoinCallback callback) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circleId", circleId);
        ApiClient.loadJoinBeanWithError(params, new RxSubscriber<JoinBean>(activity) {

            @Override
            public void onSuccess(JoinBean data) {
                // A null response is treated as not joined, so the join dialog is shown.
                if(data == null || !data.isJoin()) {
                    if(StringUtils.isNullOrBlankString(circleName)){
                        showJoinDialog(circleId, callback);
                    }else {
                        showJoinDialogWithName(circleName, circleId, callback);
                    }
                }else {
                    if(callback != null) {
                        callback.onJoinConfirmed();
                        // isInCircle is set to 1 only when a callback was given.
                        isInCircle = 1;
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if(callback != null) {
                    callback.onJoinCancelled();
                }
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull final View view, final int position) {
        final CircleComment comment = (CircleComment) adapter.getData().get(position);
        if (view.getId() == R.id.tv_to_reply) {
            showReplyInput("回复" + comment.commentUserName, comment, position);
        } else if (view.getId() == R.id.tv_user_comment_delete) {
            new MessageDialog.Builder(activity).setMessage("确定删除该评论吗?")
                    .setConfirmButton("确定", (dialog, which) -> deleteComment(comment, position, view, dialog, which))
                    .setCancelButton("取消", (dialog, which) -> {
                    }).show();
        } else if (view.getId() == R.id.tv_user_comment_prise) {
            // Comment and reply likes pass the adapter position, since their success branches only
            // refresh the row.
            operateComment(2, comment, null, position + commentAdapter.getHeaderLayoutCount(), view);
        } else if (view.getId() == R.id.tv_lecturer_comment_prise) {
            operateComment(3, comment, null, position + commentAdapter.getHeaderLayoutCount(), view);
        } else if (view.getId() == R.id.tv_user_replay_delete) {
            // Reply deletion adds the header count because it refreshes the row, while comment
            // deletion above keeps the data index for removeAt.
            new MessageDialog.Builder(activity).setMessage("确定删除该回复吗?")
                    .setConfirmButton("确定", (dialog, which) ->
                            deleteReply(comment, position + commentAdapter.getHeaderLayoutCount(), view, dialog, which))
                    .setCancelButton("取消", (dialog, which) -> {
                    }).show();
        } else if(view.getId() == R.id.iv_user_icon || view.getId() == R.id.tv_user_name) {
            // A manager first looks up the commenter in this circle, and the page to open is
            // chosen when that request finishes.
            if(isManager) {
                isLecturerUser = false;
                HashMap<String, Object> params = RequestParams.getBaseParams();
                params.put("manageUserId", comment.commentUserId);
                params.put("circleId", circleId);
                ApiClient.loadCircleManagerPage(params, new RxSubscriber<CircleManagerPageBean>(activity) {
                    @Override
                    public void onSuccess(CircleManagerPageBean data) {
                        // A non-null page counts as a known member; a failed lookup also sets the
                        // flag to true.
                        isLecturerUser = data != null;
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        isLecturerUser = true;
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        // If the flag is false the fans page opens. Otherwise, role equal to one
                        // opens the lecturer home and any other role shows a notice.
                        if(!isLecturerUser) {
                            CircleFansPageActivity.start(activity, comment.commentUserId, circleId, 0);
                        }else {
                            if(StringExtKt.isEqualsOne(comment.role)) {
                                LecturerHomeActivity.launchByGgid(activity, comment.commentUserId, 0);
                            }else {
                                ToastUtil.showToast("此用户暂未开通牛人主页");
                            }
                        }
                    }
                }, this);
            }else {
                // Non-managers skip the lookup: role equal to one opens the lecturer home, and any
                // other role shows a notice.
                if(StringExtKt.isEqualsOne(comment.role)) {
                    LecturerHomeActivity.launchByGgid(activity, comment.commentUserId, 0);
                }else {
                    ToastUtil.showToast("此用户暂未开通牛人主页");
                }
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position is a data index, so the header count is added to read the row's view type from
        // the adapter.
        int itemType = adapter.getItemViewType(position + adapter.getHeaderLayoutCount());
        final Object item = adapter.getData().get(position);
        switch (itemType) {
            // Each link card type casts the row to its link bean and opens it only after the
            // membership check passes, expanding the post body first.
            case 77:
                checkJoinAndRun("", circleId, new JoinCallback(circleId) {
                    @Override
                    public void onJoinConfirmed() {
                        super.onJoinConfirmed();
                        if (headerView != null) {
                            headerView.expandRichContent();
                        }
                        CircleLinkLive live = (CircleLinkLive) item;
                        RoomLauncher.enterRoom(activity, live.roomId);
                    }

                    @Override
                    public void onJoinCancelled() {
                    }
                });
                break;

            // Type 78 treats the row as a video album and opens it by albumId.
            case 78:
                checkJoinAndRun("", circleId, new JoinCallback(circleId) {
                    @Override
                    public void onJoinConfirmed() {
                        super.onJoinConfirmed();
                        if (headerView != null) {
                            headerView.expandRichContent();
                        }
                        CircleLinkVideoAlbum videoAlbum = (CircleLinkVideoAlbum) item;
                        VideoAlbumActivity.start(activity, videoAlbum.albumId);
                    }

                    @Override
                    public void onJoinCancelled() {
                    }
                });
                break;

            // Type 79 treats the row as an audio album and opens it by id.
            case 79:
                checkJoinAndRun("", circleId, new JoinCallback(circleId) {
                    @Override
                    public void onJoinConfirmed() {
                        super.onJoinConfirmed();
                        if (headerView != null) {
                            headerView.expandRichContent();
                        }
                        CircleLinkAudioAlbum audioAlbum = (CircleLinkAudioAlbum) item;
                        AudioAlbumActivity.start(activity, audioAlbum.id);
                    }

                    @Override
                    public void onJoinCancelled() {
                    }
                });
                break;

            // Type 80 treats the row as a single video and opens it by vid.
            case 80:
                checkJoinAndRun("", circleId, new JoinCallback(circleId) {
                    @Override
                    public void onJoinConfirmed() {
                        super.onJoinConfirmed();
                        if (headerView != null) {
                            headerView.expandRichContent();
                        }
                        CircleLinkVideo video = (CircleLinkVideo) item;
                        VideoDetailActivity.start(activity, video.vid);
                    }

                    @Override
                    public void onJoinCancelled() {
                    }
                });
                break;

            // Type 81 treats the row as a single audio and opens its detail with the flag set to
            // true.
            case 81:
                checkJoinAndRun("", circleId, new JoinCallback(circleId) {
                    @Override
                    public void onJoinConfirmed() {
                        super.onJoinConfirmed();
                        if (headerView != null) {
                            headerView.expandRichContent();
                        }
                        CircleLinkAudio audio = (CircleLinkAudio) item;
                        AudioDetailActivity.startWithSortType(activity, audio.id, true);
                    }

                    @Override
                    public void onJoinCancelled() {
                    }
                });
                break;

            // Other rows, such as comments, the spacer and the title, ignore plain taps.
            default:
                break;
        }
    }


    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("dynamicId", dynamicId);
        params.put("pageNum", commentPageNum);

        ApiClient.loadCircleCommentList(params, new RxSubscriber<CircleCommentList>(activity) {

            @Override
            public void finish() {
                super.finish();
                // Stops momentum after each page so the appended rows do not fling the list.
                binding.commentList.stopScroll();
            }

            @Override
            public void onSuccess(CircleCommentList data) {
                // An empty or null page ends paging instead of appending nothing.
                if (data == null || !CollectionExtKt.isNotNullOrEmpty(data.list)) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                commentAdapter.addData(data.list);
                // Works like bindDetail: pageNum 2 of 3 stores 3 and allows another load, while
                // pageNum 3 of 3 ends paging.
                if(data.pageNum < data.pages) {
                    data.pageNum++;
                    commentPageNum = data.pageNum;
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                }else {
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // A failure marks load-more as failed and leaves commentPageNum unchanged, so a
                // retry asks for the same page.
                commentAdapter.getLoadMoreModule().loadMoreFail();
            }
        }, this);
    }

    /**
     * Looks up the current user's role in the circle; manager types 1, 2 and 4 set isManager,
     * which changes what avatar taps open.
     */
    private void checkManager(long circleId) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("manageUserId", UserUtils.getUid());
        params.put("circleId", circleId);
        ApiClient.loadCircleManagerPage(params, new RxSubscriber<CircleManagerPageBean>(activity) {
            @Override
            public void onSuccess(CircleManagerPageBean data) {
                if(data != null) {
                    if(data.type == 1 || data.type == 2 || data.type == 4) {
                        isManager = true;
                    }
                }
            }
        }, this);
    }
}
