/*
 * Shows one circle post with its header, an optional linked media card and a paged list of
 * featured comments, and lets the user like, share, comment, reply and delete. initOnCreate reads
 * the post id from the intent, and initDataOnCreate asks the view model to load it. The initDataLD
 * observer then fills the bottom bar and calls initComment, which builds the adapter rows and
 * turns on load-more. Each like, comment, reply and delete is sent through the view model and
 * handled again in a LiveData observer; comment results find their row through clickPosition,
 * which must be set before the request goes out.
 */
package com.eldanex.finance.component.circle.info

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.entry.trends.CircleJoinStateChecker
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.circle.info.comment.CircleCommentAdapter
import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry
import com.eldanex.finance.component.circle.info.header.CircleDetailHeaderView
import com.eldanex.finance.component.circle.info.header.HeaderDate
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageActivity
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.databinding.ActivityCircleTrendsDetailBinding
import com.eldanex.finance.databinding.DialogOutCircleConfirmBinding
import com.eldanex.finance.event.entry.CircleInOut
import com.eldanex.finance.input.InputDialogFragment
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.viewtype.entry.CircleEmptyEntry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.lib_social.SocialHelper
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.decodeStr
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import com.eldanex.module_common.utils.statics.ConvertUtils

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import com.eldanex.finance.helper.SocialHolder

/**
 * @Description: 圈子动态详情
 */
class CircleTrendsDetailActivity : BaseFrameActivity<ActivityCircleTrendsDetailBinding, CircleTrendsDetailVM>(), View.OnClickListener {
    /**
     * Stores the post id and comment state under the same extra keys that initOnCreate reads back.
     * commentState defaults to 0 when the caller does not pass it.
     */
    companion object {
        fun startActivity(context: Context, dynamicId: Long, commentState: Int = 0) {
            val intent = Intent(context, CircleTrendsDetailActivity::class.java)
            intent.putExtra("dynamicId", dynamicId)
            intent.putExtra("commentState", commentState)
            context.startActivity(intent)
        }
    }

    /**
     * Created through the activity-scoped viewModels() delegate, so it outlives configuration
     * changes; the base class gets it through this override.
     */
    public override val mViewModel: CircleTrendsDetailVM by viewModels()

    /**
     *clicked position for action
     */
    internal var clickPosition: Int = 0

    /**
     * Stays 0 until initOnCreate reads the extra. It is then sent with initData, commentList and
     * shareCommentLike, and copied into the share entry.
     */
    private var dynamicId: Long = 0
    /**
     * Assigned only near the end of initComment from circlesId. Until the post loads it is 0, and
     * that is the value the join checker and the fans page receive.
     */
    internal var circleId: Long = 0
    /**
     * Taken from SocialHolder the first time handShare runs; onActivityResult forwards results to
     * it once it is set.
     */
    private var mSocialHelper: SocialHelper? = null
    /**
     * shareUrl, shareTitle and shareContent are filled by the initDataLD observer; handShare does
     * nothing while the title or URL is null or empty.
     */
    private var shareUrl: String? = null
    private var shareTitle: String? = null
    private var shareContent: String? = null
    /**
     * Shown through parseCountNumber when above 0, otherwise the bar shows the plain share label.
     */
    private var shareCount:Long = 0
    /**
     * Starts from haveLike and flips on each successful like result (3 or 4). onClick sends
     * request type 4 when it is true and 3 when it is false.
     */
    private var isPrised: Boolean = false
    private var mResult: Boolean = false
    /**
     * Loaded into the avatar view of the leave-confirm dialog.
     */
    private var headImage: String? = null
    /**
     * Taken from the post's shareTitle, not from a circle field; it is passed to the join checker
     * by the input buttons.
     */
    private var circleName: String? = null
    /**
     * 1 means the user is in the circle. It comes from dynamicLimit.isInCircle and doJoinCircle
     * sets it to 1; showOutCircleConfirm closes the screen directly only when it is 1.
     */
    private var isJoinCircle: Int = 0
    /**
     * Read from the intent and reset to 0 in onDestroy; it is internal, so other classes in the
     * module can read it.
     */
    internal var commentState: Int = 0
    /**
     * Built once in initViews and added as the adapter header, so adapter positions run
     * headerLayoutCount ahead of data indexes.
     */
    private var mHeaderView: CircleDetailHeaderView? = null
    /**
     *whether can go fans page
     */
    private var isCanGoFansPage = false

    /**
     *current page num
     */
    private var pageNum = 0

    /**
     * Holds the leave-confirm dialog built in showOutCircleConfirm.
     */
    private var mDialog: Dialog? = null
    /**
     * Assigned in initViews; scrollByDistance dereferences it with !!, so it can only run after
     * initViews.
     */
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * is have app link
     */
    private var isHaveAppLink = false

    /**
     * Assigned at the end of initViews; the initDataLD, commentListLD and commentPriseLikeLD
     * observers all touch it, so they rely on initViews having run first.
     */
    private lateinit var mAdapter: CircleCommentAdapter

    /**
     * reply content of the clicked comment
     */
    internal var commentReplayString: String? = null

    /**
     * join circle  checker
     */
    val circleJoinChecker by lazy(LazyThreadSafetyMode.NONE) { CircleJoinStateChecker(this) }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Marks the user as a member locally, switches the header's join button and shows a toast. It
     * also posts event 49 with CircleInOut(circleId, true) to EventBus subscribers. It serves as
     * the header's join callback and as the body of the join action classes below.
     */
    fun doJoinCircle() {
        isJoinCircle = 1
        mHeaderView?.doJoinCircle()
        ToastUtil.showToast("已加入圈子")
        EventBus.getDefault().post(Event(49, CircleInOut(circleId, true)))
    }

    /**
     * Also registered as the state layout's loading handler, so each retry reloads the post for
     * the current dynamicId.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.initData(dynamicId)
    }

    override fun initObserve() {
        super.initObserve()
        // Only LOADING is handled here; any other state leaves the state layout as it is.
        mViewModel.stateViewLD.observe(this, Observer {
            when (it) {
                StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                else -> {}
            }
        })
        // Codes 1001 and 1002 each set their own empty message and image and show the empty view.
        // Any other code shows the generic error view.
        mViewModel.initErrorLD.observe(this, Observer {
            when (it.code) {
                1001 -> {
                    binding.stateLayout.setEmptyString("来晚了，此动态已被作者删除")
                    binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_deleted)
                    binding.stateLayout.setEmptyVisible(true)
                }
                1002 -> {
                    binding.stateLayout.setEmptyString("来晚了，此动态已下架")
                    binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_undercarriage)
                    binding.stateLayout.setEmptyVisible(true)
                }
                else -> {
                    binding.stateLayout.showError()
                }
            }
        })
        // Both dynamicDetail and visitDynamicLimit are dereferenced with !!, so this observer
        // needs a response that carries both.
        mViewModel.initDataLD.observe(this, Observer {
            val dynamicDetailEntry = it.dynamicDetail!!
            val dynamicLimit = it.visitDynamicLimit!!

            // The share URL is decoded with decodeStr before it is stored; title and content are
            // kept as received.
            shareUrl = dynamicDetailEntry.shareUrl.decodeStr()
            shareTitle = dynamicDetailEntry.shareTitle
            shareContent = dynamicDetailEntry.shareContent
            shareCount = dynamicDetailEntry.dynamicRelayNum
            if (shareCount > 0) binding.tvCircleShare.text = shareCount.parseCountNumber()
            else binding.tvCircleShare.text = "分享"

            // The comment and like counts use the same rule as shares. For example, 0 shows the
            // text label, and any positive count is formatted by parseCountNumber.
            if (dynamicDetailEntry.dynamicCommentNum > 0) binding.tvCircleComment.text = dynamicDetailEntry.dynamicCommentNum.parseCountNumber()
            else binding.tvCircleComment.text = "评论"
            if (dynamicDetailEntry.dynamicGoodNum > 0) binding.tvCirclePrise.text = dynamicDetailEntry.dynamicGoodNum.parseCountNumber()
            else binding.tvCirclePrise.text = "点赞"

            // Only haveLike == 1 gives the filled icon and red text. Every other value gives the
            // outline icon and grey text and leaves isPrised false.
            if (dynamicDetailEntry.haveLike.toInt() == 1) {
                isPrised = true
                binding.tvCirclePrise.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prised, 0, 0)
                binding.tvCirclePrise.setTextColor(getResColor(R.color.common_select_red))
            } else {
                isPrised = false
                binding.tvCirclePrise.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prise, 0, 0)
                binding.tvCirclePrise.setTextColor(getResColor(R.color.color_BBBBBB))
            }
            isJoinCircle = dynamicLimit.isInCircle
            headImage = dynamicLimit.headImage
            circleName = dynamicDetailEntry.shareTitle

            // Runs last, after the counters and membership are set, because initComment reads the
            // same entries and fills the adapter.
            initComment(dynamicDetailEntry, dynamicLimit)
        })
        //加入圈子之后调用
        mViewModel.joinCircleLD.observe(this, Observer {
            // Success posts event 49 and a toast; Failure shows the server's reason.
            when(it){
                is HttpResult.Success -> {
                    EventBus.getDefault().post(Event(49, CircleInOut(circleId, true)))
                    ToastUtil.showToast("已加入圈子")
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
            // Sits outside the when, so the screen closes after a success and after a failure
            // alike.
            finish()
        })
        // Only types 1, 2 and 4 enable the fans page. A null result or any other type leaves the
        // flag unchanged, and nothing here sets it back to false.
        mViewModel.myDataLD.observe(this, Observer {
            if (it != null && (it.type.toInt() == 1 || it.type.toInt() == 2 || it.type.toInt() == 4)) {
                isCanGoFansPage = true
            }
        })
        // Appends each non-empty page and advances pageNum for the next load-more. For example, a
        // reply with pageNum 2 and pages 3 stores 3 and completes, and a later reply with pageNum
        // 3 of 3 ends paging. An empty list also ends paging, and a failure marks the load as
        // failed.
        mViewModel.commentListLD.observe(this, Observer {
            when(it){
                is HttpResult.Success -> {
                    val data = it.data
                    if (data != null && data.list.isNotNullOrEmpty()) {
                        mAdapter.addData(data.list!!)
                        if (data.pageNum < data.pages) {
                            data.pageNum++
                            pageNum = data.pageNum
                            mAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
                is HttpResult.Failure -> {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
        // Result 2 answers a comment posted through doComment, and only shows a notice dialog
        // instead of adding a row. Results 3 and 4 answer the like and unlike requests sent by
        // onClick.
        mViewModel.shareCommentLikeLD.observe(this, Observer {
            when(it){
                is HttpResult.Success -> {
                    when(it.data){
                        2 -> {
                            showDialog("已评论，移入精选后将显示在评论区")
                        }
                        3 ,4->{
                            // The like button was disabled in onClick to block repeat taps; both
                            // the success and failure branches enable it again.
                            binding.tvCirclePrise.isEnabled = true
                            isPrised = !isPrised
                            if (isPrised) {
                                binding.tvCirclePrise.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prised, 0, 0)
                                binding.tvCirclePrise.setTextColor(getResColor(R.color.common_select_red))
                            } else {
                                binding.tvCirclePrise.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_circle_detail_prise, 0, 0)
                                binding.tvCirclePrise.setTextColor(getResColor(R.color.color_BBBBBB))
                            }
                            // The new count comes from the current label text, not from the
                            // server. For example, label "12" with isPrised now true shows 13; a
                            // count that drops to 0 or below brings back the text label.
                            var pariseNum = ConvertUtils.parseStr2Long(binding.tvCirclePrise.text.toString())
                            if (isPrised) {
                                pariseNum += 1
                            } else {
                                pariseNum -= 1
                            }
                            if (pariseNum > 0) {
                                binding.tvCirclePrise.text = pariseNum.parseCountNumber()
                            } else {
                                binding.tvCirclePrise.text = "点赞"
                            }
                            //返回刷新
                            val intent = Intent()
                            // Each toggle sets RESULT_OK with the latest like state, so the caller
                            // gets the last value when the screen closes.
                            intent.putExtra("isPrise",isPrised)
                            setResult(Activity.RESULT_OK,intent)
                        }
                    }
                }
                is HttpResult.Failure -> {
                    binding.tvCirclePrise.isEnabled = true
                    ToastUtil.showToast(it.reason)
                }
            }
        })
        // The data value is the request type chosen in doCommentPrise, and each branch updates the
        // row at clickPosition locally without a reload. adapter.data is indexed by clickPosition,
        // but notifyItemChanged needs the adapter position. For example, clickPosition 3 with one
        // header refreshes position 4.
        mViewModel.commentPriseLikeLD.observe(this, Observer {
            when(it){
                is HttpResult.Success -> {
                    val type = it.data
                    // Casts the row at clickPosition, so clickPosition must point at a comment
                    // entry when the request is sent.
                    val commentEntry = mAdapter.data[clickPosition] as CircleCommentEntry
                    val position = clickPosition+mAdapter.headerLayoutCount
                    when (type) {
                        //发布回复成功
                        1 -> {
                            // Fills the reply fields from commentReplayString and the signed-in
                            // user so the reply appears at once. Event 51 then carries the
                            // commentId.
                            commentEntry.answerHaveLike = 0
                            commentEntry.answerGoodNum = 0
                            commentEntry.commentAnswerContent = commentReplayString
                            commentEntry.answerTime = DateFormatUtils.second2TimeDesc(System.currentTimeMillis())
                            commentEntry.commentAnswerUserId = UserSateManager.userLongID
                            commentEntry.commentAnswerUserName = UserSateManager.guaGuaName
                            mAdapter.notifyItemChanged(position)
                            EventBus.getDefault()
                                    .post(Event(51, commentEntry.commentId))
                        }
                        // Like and unlike branches (2 and 5 for comments, 3 and 6 for replies) set
                        // the flag and move the count by exactly one.
                        2 -> {
                            commentEntry.haveLike = 1
                            commentEntry.commentGoodNum += 1
                            mAdapter.notifyItemChanged(position)
                        }
                        3 -> {
                            commentEntry.answerHaveLike = 1
                            commentEntry.answerGoodNum += 1
                            mAdapter.notifyItemChanged(position)
                        }
                        4 -> {//删除评论
                            // removeAt takes the data index, so no header offset is added here.
                            mAdapter.removeAt(clickPosition)
                        }
                        5 -> {
                            commentEntry.haveLike = 0
                            commentEntry.commentGoodNum -= 1
                            mAdapter.notifyItemChanged(position)
                        }
                        6 -> {
                            commentEntry.answerHaveLike = 0
                            commentEntry.answerGoodNum -= 1
                            mAdapter.notifyItemChanged(position)
                        }
                        // Clears the reply's name and content instead of removing the row, then
                        // posts event 52 with the commentId.
                        7 -> {//删除回复,替换为空
                            commentEntry.commentAnswerUserName = ""
                            commentEntry.commentAnswerContent = ""
                            mAdapter.notifyItemChanged(position)
                            EventBus.getDefault()
                                    .post(Event(52, commentEntry.commentId))
                        }
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        })
    }

    /**
     * Missing extras fall back to 0 for both the post id and the comment state.
     */
    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        intent?.let {
            dynamicId = intent.getLongExtra("dynamicId", 0L)
            commentState = intent.getIntExtra("commentState", 0)
        }
    }

    override fun initViews() {
        super.initViews()
        // The title bar's back action goes through onBackPressed, so it shows the same leave
        // confirmation as the system back key.
        binding.titleLayout.setTitleBackListener { onBackPressed() }
        mLayoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        //设置修改局部刷新动画
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Only the child view ids registered with addChildClickViewIds reach the item-child
        // listener below.
        val adapter = CircleCommentAdapter(mActivity)
        adapter.addChildClickViewIds(R.id.tv_to_reply, R.id.tv_user_comment_delete,
                R.id.tv_user_comment_prise, R.id.tv_lecturer_comment_prise,
                R.id.tv_user_replay_delete,R.id.iv_user_icon,R.id.tv_user_name)
        //adapter点击事件
        adapter.setOnItemChildClickListener { _, view, position ->
            val multiItemEntity = adapter.data[position]
            // position here is a data index, which is why it can be stored in clickPosition and
            // used with adapter.data directly.
            when (view.id) {
                R.id.iv_user_icon, R.id.tv_user_name ->{
                    val item = multiItemEntity as CircleCommentEntry
                    // Users allowed on the fans page open it; otherwise role one opens the lecture
                    // home page, and any other role only gets a toast.
                    if (isCanGoFansPage) {
                        mResult = false
                        CircleFansPageActivity.startActivity(mActivity, item.commentUserId, circleId, 0)
                    } else {
                        if (item.role.isEqualsOne()) {
                            LectureHomeActivity.startActivity(mActivity, item.commentUserId)
                        } else {
                            ToastUtil.showToast("此用户暂未开通牛人主页")
                        }
                    }
                }
                // clickPosition is not set here; goInput sets it only when reply text is
                // submitted.
                R.id.tv_to_reply -> { // 回复评论
                    val item = multiItemEntity as CircleCommentEntry
                    val replayName = "回复" + item.commentUserName
                    goInput(replayName, item, position)
                }
                // Sets clickPosition before the dialog opens; confirming sends UI type 4, which
                // doCommentPrise keeps as request 4.
                R.id.tv_user_comment_delete -> {//删除评论
                    clickPosition = position
                    val item = multiItemEntity as CircleCommentEntry
                    FinanceDialog.Builder(mActivity).setMessage("确定删除该评论吗?")
                            .setPositiveButton("确定")
                            { _, _ ->
                                doCommentPrise(4, item)
                            }
                            .setNegativeButton("取消").show()
                }
                // Sets clickPosition only on confirm; UI type 5 maps to request 7, which blanks
                // the reply.
                R.id.tv_user_replay_delete -> {//删除回复
                    val item = multiItemEntity as CircleCommentEntry
                    FinanceDialog.Builder(mActivity).setMessage("确定删除该回复吗?")
                            .setPositiveButton("确定")
                            { _, _ ->
                                clickPosition = position
                                doCommentPrise(5, item)
                            }
                            .setNegativeButton("取消").show()
                }
                // UI type 2 becomes request 5 when the comment is already liked and 2 when it is
                // not.
                R.id.tv_user_comment_prise -> {//点赞用户评论
                    val item = multiItemEntity as CircleCommentEntry
                    clickPosition = position
                    doCommentPrise(2,item)
                }
                // UI type 3 becomes request 6 when the reply is already liked and 3 when it is
                // not.
                R.id.tv_lecturer_comment_prise -> {//点赞牛人回复
                    val item = multiItemEntity as CircleCommentEntry
                    clickPosition = position
                    doCommentPrise(3,item)
                }
            }
        }
        //点击卡片
        adapter.setOnItemClickListener { _, _, position ->
            val itemType = adapter.getItemViewType(adapter.headerLayoutCount + position)
            val multiItemEntity = adapter.data[position]
            // View types 77 to 81 each hand the tapped entry to their own action class through the
            // join checker; non-members get a toast instead. Any other view type does nothing.
            when(itemType){
                77->{
                    circleJoinChecker.checkJoinCircleState(circleId,null,null,
                            CircleTrendsDetailLiveRoomAction(multiItemEntity, this),{ ToastUtil.showToast("请先加入圈子")})
                }
                78->{
                    circleJoinChecker.checkJoinCircleState(circleId,null,null,
                            CircleTrendsDetailVideoAlbumAction(multiItemEntity, this),{ ToastUtil.showToast("请先加入圈子")})
                }
                79->{
                    circleJoinChecker.checkJoinCircleState(circleId,null,null,
                            CircleTrendsDetailAudioAlbumAction(multiItemEntity, this),{ ToastUtil.showToast("请先加入圈子")})
                }
                80->{
                    circleJoinChecker.checkJoinCircleState(circleId,null,null,
                            CircleTrendsDetailVideoPlayAction(multiItemEntity, this),{ ToastUtil.showToast("请先加入圈子")})
                }
                // Type 81 receives the adapter instead of the activity.
                81->{
                    circleJoinChecker.checkJoinCircleState(circleId,null,null,
                            CircleTrendsDetailAudioPlayAction(multiItemEntity, adapter),{ ToastUtil.showToast("请先加入圈子")})
                }
            }
        }
        // Each load-more asks for page pageNum, which initComment and the commentListLD observer
        // move forward after every page.
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        adapter.loadMoreModule.setOnLoadMoreListener { mViewModel.commentList(dynamicId,pageNum) }
        // The header is created only once, so a second initViews call does not build a new one.
        if (mHeaderView==null){
            mHeaderView = CircleDetailHeaderView(mActivity)
        }
        // The header is added before the adapter is attached, so row positions already include the
        // header offset.
        adapter.addHeaderView(mHeaderView!!)
        mAdapter = adapter
        binding.recyclerView.isFocusableInTouchMode = true
        binding.recyclerView.adapter = mAdapter
        //空状态下刷新界面
        binding.stateLayout.setLoadingHandler{ initDataOnCreate() }
        // Clears the default empty text; the initErrorLD observer sets a message only for codes
        // 1001 and 1002.
        binding.stateLayout.setEmptyString("")
        // The title bar's share button and the bottom bar's share button both go through
        // handShare.
        binding.titleLayout.setShareClickListener{handShare()}
        binding.llInput.setOnClickListener(this)
        binding.btnFace.setOnClickListener(this)
        binding.tvCircleShare.setOnClickListener(this)
        binding.tvCircleComment.setOnClickListener(this)
        binding.tvCirclePrise.setOnClickListener(this)
    }

    /**
     * Does not call super, so back only leaves through showOutCircleConfirm's finish calls.
     */
    override fun onBackPressed() {
        showOutCircleConfirm()
    }


    /**
     * A different valid id starts a new detail screen. A missing id, which reads as -1, or the
     * same id is ignored. This screen's state is left as it is.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        newIntent?.let {
            val dynamicId = newIntent.getLongExtra("dynamicId", -1)
            if (dynamicId != -1L && dynamicId != this.dynamicId) {
                CircleTrendsDetailActivity.startActivity(mActivity, dynamicId, 0)
            }
        }
    }

    override fun isCanClickBack() = false
    /**
     * Users without a phone number are sent to bind one first. Text submitted here becomes a new
     * top-level comment through doComment.
     */
    internal fun goInput(isShowEmoji: Boolean) {
        if (!UserSateManager.isHavePhoneNumber()) {
            BindPhoneActivity.startActivity(mActivity)
        } else {
            val inputDialogFragment = InputDialogFragment()
            inputDialogFragment.isShowEmoji(isShowEmoji)
            inputDialogFragment.setReplayName("")
            inputDialogFragment.setOnCommentDialogCallBack { _, comment, _ ->
                doComment(comment)
            }
            inputDialogFragment.show(supportFragmentManager, "InputDialogFragment")
        }
    }
    /**
     * On submit it stores the reply text and position, because the commentPriseLikeLD observer
     * reads both when request 1 succeeds.
     */
    private fun goInput(replayName: String, commentEntry: CircleCommentEntry, position: Int) {
        if (!UserSateManager.isHavePhoneNumber()) {
            BindPhoneActivity.startActivity(mActivity)
        } else {
            val inputDialogFragment = InputDialogFragment()
            inputDialogFragment.setReplayName(replayName)
            inputDialogFragment.setOnCommentDialogCallBack { _, comment, _ ->
                commentReplayString = comment
                clickPosition = position
                doCommentPrise(1, commentEntry, comment)
            }
            inputDialogFragment.show(supportFragmentManager, "InputDialogFragment")
        }
    }

    /**
     * handle share content show
     */
    internal fun handShare() {
        // Shares nothing until the post has loaded a non-empty title and URL.
        if (shareTitle == null || shareTitle!!.isEmpty() || shareUrl == null || shareUrl!!.isEmpty()) {
            return
        }
        // The helper is fetched once and kept, so onActivityResult reaches the same instance.
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        // A fresh entry carrying only the id and the three share fields is enough for the share
        // dialog.
        val circleTrendsEntry = CircleTrendsEntry()
        circleTrendsEntry.dynamicId= dynamicId
        circleTrendsEntry.shareUrl= shareUrl
        circleTrendsEntry.shareTitle=shareTitle
        circleTrendsEntry.shareContent=shareContent

        CircleRelevantShareDialog(mActivity, circleTrendsEntry, mSocialHelper).show()
    }

    /**
     * 初始化评论列表
     */
    private fun initComment(dynamicDetailEntry: DynamicDetailEntry, dynamicLimit: DynamicLimitEntry) {
        // The adapter allows replies only when isManager is 1.
        val isSelf = dynamicDetailEntry.isManager == 1
        mAdapter.setCanReplay(isSelf)

        val entry = HeaderDate()
        entry.publicUserHeadImage = dynamicDetailEntry.publicUserHeadImage
        entry.publicUserId = dynamicDetailEntry.publicUserId
        entry.role = dynamicDetailEntry.role
        entry.dynamicId =dynamicId
        entry.isLimit =dynamicLimit.isLimit
        entry.isInCircle  =dynamicLimit.isInCircle
        entry.circleId = dynamicDetailEntry.circlesId
        entry.publicUserTitle = dynamicDetailEntry.publicUserTitle
        entry.publicUserType = dynamicDetailEntry.publicUserType
        entry.showTime = dynamicDetailEntry.showTime
        entry.publicUserName = dynamicDetailEntry.publicUserName
        entry.dynamicContent = dynamicDetailEntry.dynamicContent

        // Row order is an optional link card, a CircleEmptyEntry(76), the featured-comments title,
        // then the comments or an empty entry. scrollByDistance depends on this order.
        val shareList: ArrayList<MultiItemEntity> = ArrayList()
        // dynamicUrlType 1 to 5 each parse dynamicUrlData into their own link entry. A null parse
        // or any other type adds no card and leaves isHaveAppLink as it is.
        if (dynamicDetailEntry.dynamicUrlType.toInt() == 1) {//直播
            val entryTemp = GsonUtil.fromJson<CircleLinkLiveEntry>(dynamicDetailEntry.dynamicUrlData, CircleLinkLiveEntry::class.java)
            if (entryTemp!=null){
                shareList.add(entryTemp)
                isHaveAppLink = true
            }
        } else if (dynamicDetailEntry.dynamicUrlType.toInt() == 2) { //视频专辑
            val entryTemp = GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(dynamicDetailEntry.dynamicUrlData, CircleLinkVideoAlbumEntry::class.java)
            if (entryTemp!=null){
                shareList.add(entryTemp)
                isHaveAppLink = true
            }

        } else if (dynamicDetailEntry.dynamicUrlType.toInt() == 3) {//视频
            val entryTemp = GsonUtil.fromJson<CircleLinkVideoEntry>(dynamicDetailEntry.dynamicUrlData, CircleLinkVideoEntry::class.java)
            if (entryTemp!=null){
                shareList.add(entryTemp)
                isHaveAppLink = true
            }

        } else if (dynamicDetailEntry.dynamicUrlType.toInt() == 4) {//音频专辑
            val entryTemp = GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(dynamicDetailEntry.dynamicUrlData, CircleLinkAudioAlbumEntry::class.java)
            if (entryTemp!=null){
                shareList.add(entryTemp)
                isHaveAppLink = true
            }
        } else if (dynamicDetailEntry.dynamicUrlType.toInt() == 5) {//音频
            val entryTemp = GsonUtil.fromJson<CircleLinkAudioEntry>(dynamicDetailEntry.dynamicUrlData, CircleLinkAudioEntry::class.java)
            if (entryTemp!=null){
                shareList.add(entryTemp)
                isHaveAppLink = true
            }
        }
        // Comes after the link card and before the title in every case.
        shareList.add(CircleEmptyEntry(76))
        shareList.add(TitleEntry("精选评论"))
        val commentList = dynamicDetailEntry.commentList

        // A null or empty first page is shown as a single CircleEmptyEntry instead of comment
        // rows.
        if (commentList != null && commentList.list.isNotNullOrEmpty()) {
            shareList.addAll(commentList.list!!)
        } else { // add empty type
            shareList.add(CircleEmptyEntry())
        }
        // setList replaces all rows. Load-more is then off unless the embedded page is not the
        // last: for example, pageNum 1 of 3 sets pageNum to 2 and turns load-more on.
        mAdapter.setList(shareList)
        mAdapter.loadMoreModule.isEnableLoadMore = false
        if (dynamicDetailEntry.commentList != null) {
            val temp = dynamicDetailEntry.commentList!!
            if (temp.pageNum < temp.pages) {
                temp.pageNum +=1
                pageNum = temp.pageNum
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
        }
        // The header gets the copied post data and calls doJoinCircle when its join action
        // succeeds.
        mHeaderView?.setDetail(entry) {
            doJoinCircle()
        }
        // circleId is set only here, and getMyData then fetches the user's role for the fans-page
        // flag.
        circleId = dynamicDetailEntry.circlesId
        mViewModel.getMyData(circleId)
        // The comments are in: the state view goes, and a page opened for its comments scrolls to them.
        CircleTrendsDetailInitCommentAction(this).invoke()
    }

    /**
     * scroll to target position
     */
    internal fun scrollByDistance(){
        // Stops any fling so the jump below is not overridden by a running scroll.
        binding.recyclerView.stopScroll()
        // Layout positions include the header. Without a card, header 0 and spacer 1 put the title
        // at 2; a link card pushes the title to 3.
        val position = 2 + if (isHaveAppLink) 1 else 0
        mLayoutManager!!.scrollToPositionWithOffset(position, 0)
    }

    //good answer
    internal fun doCommentPrise(type: Int, item: CircleCommentEntry, reply: String? =null) {
        // Maps a UI action to the request type that commentPriseLikeLD later switches on: 1→1, 2→2
        // or 5, 3→3 or 6, 4→4, 5→7. Any other value sends 0.
        val requestType = when (type) {
            1 -> {
                1  //发布回复
            }
            2 -> { //给用户评论点赞
                if (item.haveLike == 1) 5 else 2
            }
            3 -> { //3=给牛人回复点赞
                if (item.answerHaveLike == 1) 6 else 3
            }
            4 -> {
                4  //删除评论
            }
            5 -> { //删除回复
                7
            }
            else -> {0}
        }
        mViewModel.commentPriseLike(requestType,item.commentId,reply)
    }

    /**
     * 发表评论
     */
    internal fun doComment(comment: String?){
        // Type 2 posts a comment on the post; its result 2 is handled in the shareCommentLikeLD
        // observer.
        mViewModel.shareCommentLike(2,dynamicId,comment)
    }
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnFace -> {
                // The emoji and plain input buttons both go through the join checker with
                // circleName. The other path it is given shows the leave confirmation.
                circleJoinChecker.checkJoinCircleState(circleId,circleName,null,{ goInput(true) },{showOutCircleConfirm()})
            }
            R.id.ll_input -> {
                circleJoinChecker.checkJoinCircleState(circleId,circleName,null,{ goInput(false) },{showOutCircleConfirm()})
            }
            R.id.tv_circle_comment -> {scrollByDistance()}
            R.id.tv_circle_prise -> {
                // The like button stays disabled until the shareCommentLikeLD observer gets a
                // result; request type 4 undoes a like and 3 adds one.
                binding.tvCirclePrise.isEnabled = false
                val type = if (isPrised) 4 else 3
                mViewModel.shareCommentLike(type,dynamicId)
            }
            R.id.tv_circle_share -> {handShare()}
        }
    }

    /**
     * 退出弹窗
     */
    internal fun showOutCircleConfirm() {
        // Only non-members see the dialog. Its join button runs the join checker, whose success
        // only dismisses the dialog; the leave button dismisses it and finishes. Members finish at
        // once.
        if (isJoinCircle != 1) {
            val outCircleBinding = DialogOutCircleConfirmBinding.inflate(AppUtil.inflater, null, false)
            GlideImageLoader.loadImage(mActivity, headImage, outCircleBinding.ivHead)
            mDialog = FinanceDialog.Builder(mActivity)
                    .setIsHaveTitle(false)
                    .setMessage("")
                    .setView(outCircleBinding.root)
                    .setPositiveButton("加入并退出") { dialog, which ->
                        circleJoinChecker.checkJoinCircleState(circleId,"",null,{ dialog.dismiss() },null)
                    }
                    .setNegativeButton("就这么离开") { dialog, which
                        ->
                        dialog.dismiss()
                        finish()
                    }.build()
            mDialog?.show()
        } else {
            finish()
        }
    }

    /**
     * Passes results on to the social helper when a share has already created it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSocialHelper?.onActivityResult(requestCode, resultCode, data)
    }
    override fun onDestroy() {
        commentState = 0
        // Destroys the header's web view before the base class finishes its own teardown.
        mHeaderView?.getWebView()?.destroyWebView()
        super.onDestroy()
    }
    /**
     * A one-button notice dialog whose only action dismisses it.
     */
    private fun showDialog(message: String) {
        FinanceDialog.Builder(mActivity)
                .setIsHaveTitle(false)
                .setMessage(message)
                .setPositiveButton("知道了") { dialog, _ ->
                    dialog.dismiss()
                }.show()
    }
}

/**
 * A function object that runs doJoinCircle on the activity it holds; the four classes that follow
 * have the same body.
 */
internal class CircleTrendsDetailJoinAction2(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}

internal class CircleTrendsDetailJoinAction4(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}

internal class CircleTrendsDetailJoinAction6(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}

internal class CircleTrendsDetailJoinAction8(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}

internal class CircleTrendsDetailJoinAction10(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}

/**
 * Same body as the join actions above: invoking it calls doJoinCircle on the held activity.
 */
internal class CircleTrendsDetailOnClickJoin4(
    private val activity: CircleTrendsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.doJoinCircle()
    }
}
