/*
 * Shows one tab of home-page circle trends as a paged list; getInstance stores the tab's showType
 * argument and onAttach reads it. initData asks the view model for page 1 through initList, while
 * pull-to-refresh and load-more go through loadList and dataList. The shared pageNum field decides
 * whether a dataListLD or errorLD result replaces the list or extends it. Tapping a row opens the
 * trend detail for a result that syncs the like state. Tapping a child view either acts at once or
 * first passes a circle join check before opening pictures, linked media or chat. Two position
 * fields remember which row a pending like request or detail screen belongs to.
 */
package com.eldanex.finance.component.main.trends.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.entry.trends.CircleJoinStateChecker
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.utils.GsonListUtil
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 首页动态
 */
class HomeTrendsItemFragment : BaseFrameFragment<CommonListLayoutBinding, HomeTrendsItemVM>(),
    OnItemClickListener, OnItemChildClickListener {

    companion object {
        /**
         * The showType is kept in the arguments bundle rather than a constructor parameter, so
         * onAttach can read it back from there.
         */
        fun getInstance(showType: Int): HomeTrendsItemFragment {
            val fragment = HomeTrendsItemFragment()
            val bundle = Bundle()
            bundle.putInt("showType", showType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Row index of the most recent child-view tap; the like response in priseStateLD is applied to
     * this row, so it must still point at the row whose like button started the request.
     */
    private var itemViewPosition = 0
    private lateinit var mAdapter: HomeTrendsItemAdapter
    override val mViewModel: HomeTrendsItemVM by viewModels()

    //动态
    private var clickPosition = -1

    /**
     * Tab selector copied from the arguments in onAttach and sent with every list request.
     */
    private var showType = 0

    /**
     * Page length sent to the server and also the threshold for paging: a page with fewer than 20
     * rows is taken as the last one. pageNum below counts from 1 and is moved forward by load-more
     * and back again by a failed load-more.
     */
    private val pageSize = 20

    //分页
    private var pageNum = 1

    // 详情页返回后同步点赞状态
    private val priseState =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data != null && result.resultCode == Activity.RESULT_OK && clickPosition != -1) {
                // The non-null assertion holds because the condition above already checked
                // result.data. clickPosition is the row opened in onItemClick, so the returned
                // like flag is applied to that row.
                val bundle = result.data!!
                val isPrise = bundle.getBooleanExtra("isPrise", false)
                val circleTrends =
                    mAdapter.data[clickPosition]
                if (isPrise) {
                    // Example: a row with 5 likes comes back with isPrise true and shows 6 with
                    // haveLike 1; with isPrise false it shows 4 with haveLike 0. The count moves
                    // by one in either case, whatever the row showed before.
                    circleTrends.dynamicGoodNum++
                    circleTrends.haveLike = 1
                } else {
                    circleTrends.dynamicGoodNum--
                    circleTrends.haveLike = 0
                }
                mAdapter.notifyItemChanged(clickPosition)
            }
        }

    /**
     * Built on first use with the host activity, so the first click that needs it must come while
     * the fragment is attached; NONE mode adds no locking.
     */
    private val circleJoinChecker: CircleJoinStateChecker by lazy(LazyThreadSafetyMode.NONE) {
        CircleJoinStateChecker(requireActivity())
    }

    /**
     * Answers true; receiveEvent at the end of the class handles the incoming events.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Full reload from page 1: it uses initList, whose result arrives on initListLD rather than
     * dataListLD, and it is also the retry handler of the state layout and the reaction to event
     * 53.
     */
    override fun initData() {
        super.initData()
        pageNum = 1
        val paramsMap = BaseParamKt.paramsMap
        (paramsMap).apply {
            this["showType"] = showType
            this["enterType"] = 2
            this["pageNum"] = pageNum
            this["pageSize"] = pageSize
        }
        mViewModel.initList(paramsMap)
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model layout state onto the matching state-layout screen; a state outside
        // these four changes nothing.
        mViewModel.stateViewLD.observe(this) { state ->
            if (state is StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (state is StateLayoutEnum.HIDE) {
                binding.stateLayout.showContent()
            } else if (state is StateLayoutEnum.EMPTY) {
                binding.stateLayout.showEmpty()
            } else if (state is StateLayoutEnum.ERROR) {
                binding.stateLayout.showError()
            }
        }
        //初始化刷新
        mViewModel.initListLD.observe(this) { list ->
            mAdapter.setList(list)
            // Load-more starts off and is switched on only for a full page. Example: 20 rows
            // enables it; 12 rows leaves it off because no further page can exist.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (list.size >= pageSize) {
                //值相等显示加载更多（隐藏加载失败的UI）
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            // Pull-to-refresh is allowed once the first list has arrived.
            binding.refreshLayout.setEnableRefresh(true)
        }
        //列表刷新
        mViewModel.dataListLD.observe(this) { list ->
            if (pageNum == 1) {// 这是第一页
                // On page 1 the list is replaced, the empty view is chosen by hand, and the
                // refresh spinner is stopped, since this path serves pull-to-refresh.
                mAdapter.setList(list)
                if (list.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (list != null && list.size >= pageSize) {
                    //值相等显示加载更多（隐藏加载失败的UI）
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {//加载更多的情况
                // For later pages an empty result ends paging without touching the rows already
                // shown.
                if (list.isNullOrEmpty()) {
                    // 这是加载更多的情况
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(list)
                    // Example: a page of 20 rows marks this load complete so the next one can
                    // fire; 7 rows marks the end, so no further page is asked for.
                    if (list.size < pageSize) {
                        // 这是加载更多的情况
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        mViewModel.errorLD.observe(this) {
            // On page 1 only the refresh spinner is stopped and the rows already shown stay.
            if (pageNum == 1) {// 这是第一页
                binding.refreshLayout.finishRefresh()
            } else {//加载更多的情况
                // Undoes the increment made by the load-more listener, so a retry asks for the
                // same page again. Example: loading page 3 fails, pageNum goes back to 2, and the
                // next load-more asks for 3 again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
        /**
         * 点赞
         */
        mViewModel.priseStateLD.observe(this) { httpResult ->
            when (httpResult) {
                is HttpResult.Success -> {
                    // A true result means the server accepted the toggle, so the local state is
                    // flipped from whatever the row shows now. A false result leaves the row as it
                    // was and shows no message.
                    if (httpResult.data) {
                        val circleTrends =
                            mAdapter.data[itemViewPosition]
                        // Example: a liked row with 10 likes becomes unliked with 9, and an
                        // unliked row with 9 becomes liked with 10.
                        if (circleTrends.haveLike == 1) {
                            //已经点赞 -> 点赞翻转
                            circleTrends.haveLike = 0
                            circleTrends.dynamicGoodNum--
                        } else {
                            circleTrends.haveLike = 1
                            circleTrends.dynamicGoodNum++
                        }
                        mAdapter.notifyItemChanged(itemViewPosition)
                    }

                }
                is HttpResult.Failure -> {
                    // Only a failed request shows the reason to the user.
                    ToastUtil.showToast(httpResult.reason)
                }
            }
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        //加载更多，下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Refresh resets to page 1 but goes through loadList, so its result takes the
            // dataListLD path that stops the refresh spinner.
            pageNum = 1
            loadList()
        }
        binding.rv.verticalList(mContext)
        mAdapter = HomeTrendsItemAdapter(mContext)
        mAdapter.apply {
            // 声明所有子控件点击的id，因为可以通过数据来动态控制是否显示，所以不要给是否显示的控件添加点击事件
            addChildClickViewIds(
                R.id.img_view_point_01, R.id.ll_share, R.id.ll_comment,
                R.id.ll_prise, R.id.cl_user_comment, R.id.img_view_point_01,
                R.id.img_view_point_02, R.id.iv_avatar, R.id.tv_lecturer_name,
                R.id.link_live, R.id.link_album, R.id.link_video,
                R.id.link_audio, R.id.tv_circle_name, R.id.fl_private_chat
            )
            // The view model's data is fed in by the observers above, and both list paths switch
            // load-more on only after a full page.
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            loadMoreModule.setOnLoadMoreListener {
                // The page number moves forward before the request; errorLD moves it back if that
                // request fails.
                pageNum++
                loadList()
            }
            loadMoreModule.isEnableLoadMore = false // 首次只有一页数据，所以不必显示正在加载更多
        }
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        // The adapter must be set up with its listeners before it is attached to the list below.
        binding.rv.setFocusableInTouchMode(true)
        binding.rv.adapter = mAdapter

        binding.stateLayout.setEmptyString("暂无动态")
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_no_trends)
        // The state layout's loading handler restarts from page 1 through initData.
        binding.stateLayout.setLoadingHandler { initData() }
        binding.stateLayout.showLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was created without a bundle, so instances need
        // to come from getInstance.
        showType = requireArguments().getInt("showType")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stored before anything else so that a like response arriving later can find its row.
        itemViewPosition = position
        val id = view.id
        val circleTrends = mAdapter.data[position]
        when (id) {
            // These targets open content tied to a circle, so the join checker runs first. Its
            // failure callback shows the returned msg, and its success callback switches on the
            // same captured id.
            R.id.img_view_point_01, R.id.img_view_point_02,
            R.id.link_live, R.id.link_album, R.id.link_video,
            R.id.link_audio, R.id.fl_private_chat
            -> {
                //需要执行圈子是否加入或者是否需要跳转
                circleJoinChecker.checkJoinCircleState(circleTrends.circlesId,
                    circleTrends.shareTitle,
                    {
                        ToastUtil.showToast(it.msg)
                    },
                    {
                        // 验证成功
                        when (id) {
                            // Both picture targets parse dynamicPicUrls as a JSON string list.
                            // Preview opens only if the raw string and the parsed list are both
                            // non-empty, and it starts at index 0 for the first image view and 1
                            // for the second.
                            R.id.img_view_point_01 -> {
                                // 预览大图
                                val picList: List<String>? = GsonListUtil.jsonToList(
                                    circleTrends.dynamicPicUrls,
                                    String::class.java
                                )
                                // 预览大图
                                if (circleTrends.dynamicPicUrls.isNotNullOrEmpty() && picList.isNotNullOrEmpty()) {
                                    BigImagePreviewActivity.startPreviewBigImage(
                                        mContext,
                                        picList!!.toTypedArray(),
                                        0
                                    )
                                }
                            }
                            R.id.img_view_point_02 -> {
                                // 预览大图
                                val picList: List<String>? = GsonListUtil.jsonToList(
                                    circleTrends.dynamicPicUrls,
                                    String::class.java
                                )
                                // 预览大图
                                if (circleTrends.dynamicPicUrls.isNotNullOrEmpty() && picList.isNotNullOrEmpty()) {
                                    BigImagePreviewActivity.startPreviewBigImage(
                                        mContext,
                                        picList!!.toTypedArray(),
                                        1
                                    )
                                }
                            }

                            R.id.link_live -> {
                                // The link payload in dynamicUrlData is parsed into the entry type
                                // that matches the tapped view; nothing opens if parsing yields
                                // null.
                                val live: CircleLinkLiveEntry? = GsonUtil.fromJson(
                                    circleTrends.dynamicUrlData,
                                    CircleLinkLiveEntry::class.java
                                )
                                if (live != null) {
                                    ActivityDispatch.startLiveRoom(
                                        mContext,
                                        live.roomId
                                    )
                                }
                            }
                            // Any dynamicUrlType other than 2 or 4 makes this tap do nothing.
                            R.id.link_album -> {
                                //link album 专辑url所需参数不一致，区分下视频专辑和音频专辑 区分为视频专辑type 2 音频专辑type 4
                                if (circleTrends.dynamicUrlType == 2) {
                                    val album: CircleLinkVideoAlbumEntry? = GsonUtil.fromJson(
                                        circleTrends.dynamicUrlData,
                                        CircleLinkVideoAlbumEntry::class.java
                                    )
                                    if (album != null) { //专辑
                                        VideoAlbumInfoActivity.startActivity(
                                            mContext,
                                            album.albumId
                                        )
                                    }
                                } else if (circleTrends.dynamicUrlType == 4) {
                                    val album: CircleLinkAudioAlbumEntry? = GsonUtil.fromJson(
                                        circleTrends.dynamicUrlData,
                                        CircleLinkAudioAlbumEntry::class.java
                                    )
                                    if (album != null) { //专辑
                                        AudioAlbumInfoActivity.startActivity(
                                            mContext,
                                            album.id
                                        )
                                    }
                                }
                            }
                            // Same pattern as the live link: parse dynamicUrlData, then open the
                            // player by the parsed vid only when the parse succeeds.
                            R.id.link_video -> {
                                val video: CircleLinkVideoEntry? =
                                    GsonUtil.fromJson(
                                        circleTrends.dynamicUrlData,
                                        CircleLinkVideoEntry::class.java
                                    )
                                if (video != null) { //视频

                                    NewVideoPlayActivity.startActivityWithId(
                                        mContext,
                                        video.vid
                                    )
                                }
                            }
                            // The audio player is opened with the parsed id and a fixed true flag.
                            R.id.link_audio -> {
                                val audio: CircleLinkAudioEntry? =
                                    GsonUtil.fromJson(
                                        circleTrends.dynamicUrlData,
                                        CircleLinkAudioEntry::class.java
                                    )
                                if (audio != null) { //音频
                                    AudioPlayActivity.startActivity(
                                        mContext,
                                        audio.id,
                                        true
                                    )
                                }
                            }
                            else -> {
                                //聊天室
                                CircleChatActivity.startActivity(
                                    mContext,
                                    circlesId = circleTrends.circlesId,
                                    receiveUserId = circleTrends.publicUserId,
                                    receiverUserName = circleTrends.publicUserName!!, onLine = 1
                                )
                            }
                        }
                    })
            }
            // Replies and the comment button open the same detail screen and differ only in the
            // second argument, 1 here and 2 below.
            R.id.cl_user_comment -> {
                //查看回复
                CircleTrendsDetailActivity.startActivity(
                    mContext,
                    circleTrends.dynamicId, 1
                )
            }
            R.id.ll_share -> {
                doShare(circleTrends)
            }
            R.id.ll_comment -> {
                CircleTrendsDetailActivity.startActivity(
                    mContext,
                    circleTrends.dynamicId, 2
                )
            }
            // The current like state is sent along; the row is only changed when priseStateLD
            // reports success.
            R.id.ll_prise -> {
                // 点赞
                mViewModel.doPrise(circleTrends.haveLike == 1, circleTrends.dynamicId)
            }
            // Avatar and name share one action: users whose role passes isEqualsOne open the
            // lecturer home, and all others get a message instead.
            R.id.iv_avatar, R.id.tv_lecturer_name -> {
                // 进入牛人主页
                if (circleTrends.role.isEqualsOne()) {
                    LectureHomeActivity.startActivity(mContext, circleTrends.publicUserId)
                } else {
                    ToastUtil.showToast("此用户暂未开通牛人主页")
                }
            }
            // The circle name opens the circle page directly, without the join check the other
            // circle links use.
            R.id.tv_circle_name -> {
                CircleDetailActivity.startActivity(mContext, circleTrends.circlesId)
            }
        }
    }

    /**
     * Shares a trend through the circle share dialog, which receives the whole entry.
     */
    private fun doShare(circleTrends: CircleTrendsEntry) {
        CircleRelevantShareDialog(this.mContext, circleTrends).apply {
            this.show()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row through the generic adapter and casts it to the entry type, then records
        // its index in clickPosition for the result callback.
        val circleTrends = adapter.data[position] as CircleTrendsEntry
        clickPosition = position
        val intent = Intent(mContext, CircleTrendsDetailActivity::class.java)
        intent.putExtra("dynamicId", circleTrends.dynamicId)
        // Launched through priseState so that the like flag the detail screen returns updates this
        // row.
        priseState.launch(intent)
    }

    private fun loadList() {
        // Sends the same request keys as initData, with the current pageNum, but calls dataList so
        // the result is handled as a refresh or an appended page.
        val paramsMap = BaseParamKt.paramsMap
        (paramsMap).apply {
            this["showType"] = showType
            this["enterType"] = 2
            this["pageNum"] = pageNum
            this["pageSize"] = pageSize
        }
        mViewModel.dataList(paramsMap)
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // An event with code 53 reloads the whole list from page 1; every other code is left to
        // the base class.
        if (53 == event.code) {
            initData()
        }
    }
}
