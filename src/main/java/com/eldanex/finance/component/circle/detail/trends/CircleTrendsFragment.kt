/*
 * Shows a paged list of posts for one circle, whose id is read from the fragment arguments in
 * onCreate. initData asks the view model for the first page, delivered through initListLD.
 * Pull-to-refresh and load-more both go through loadList, and the isRefresh flag tells the shared
 * dataListLD and errorLD observers whether to replace or append the list. A row tap opens the
 * detail screen for a result that carries the like state back. A child tap either navigates at
 * once or first passes a join check for the post's circle, and a like tap calls the view model,
 * whose result updates the row remembered in itemViewPosition.
 */
package com.eldanex.finance.component.circle.detail.trends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.circle.chat.CircleChatActivity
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
import com.eldanex.finance.component.lecture.home.circle.CircleTrendsAdapter
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.event.entry.CircleInOut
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
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own row and child-view click listener, so each tap arrives at onItemClick or
 * onItemChildClick below.
 */
class CircleTrendsFragment : BaseFrameFragment<CommonListLayoutBinding, CircleTrendsVM>(), OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Assigned in initViews, and every observer and click handler reads it, so any use before
     * initViews runs throws because the property is lateinit.
     */
    private lateinit var mAdapter: CircleTrendsAdapter

    companion object {
        /**
         * Stores the id under the "circleId" key, the same key onCreate reads back through
         * requireArguments.
         */
        fun getInstance(circleId: Long): CircleTrendsFragment {
            val fragment = CircleTrendsFragment()
            val bundle = Bundle()
            bundle.putLong("circleId", circleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays 0 until onCreate copies the argument in, and is sent as the "circleId" parameter of
     * every list request.
     */
    private var circleId: Long = 0

    /**
     * Set to true by pull-to-refresh and to false by load-more just before loadList, and read by
     * the dataListLD and errorLD observers to choose between replace and append and to pick which
     * indicator to stop.
     */
    private var isRefresh: Boolean = false

    override val mViewModel: CircleTrendsVM by viewModels()

    /**
     * Index of the row whose child view was tapped last. The priseStateLD observer updates this
     * index, so a second tap before the first like response arrives moves that update to the newer
     * row.
     */
    private var itemViewPosition: Int = 0

    /**
     * 跳转到对应的 xxActivity后，判断是否点赞了
     */
    private var clickPosition = -1
    /**
     * Handles the result of the detail screen opened by onItemClick. On RESULT_OK with a recorded
     * clickPosition, isPrise true adds one to the count and sets haveLike to 1, and false
     * subtracts one and sets 0; for example, a count of 5 becomes 6 on true and 4 on false,
     * relative to whatever the row held before.
     */
    private val priseState =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.data == null) return@registerForActivityResult
            if (result.resultCode == Activity.RESULT_OK && clickPosition != -1) {
                val booleanExtra = result.data!!.getBooleanExtra("isPrise", false)
                val item = mAdapter.data[clickPosition]
                if (booleanExtra) {
                    item.dynamicGoodNum++
                    item.haveLike = 1
                } else {
                    item.dynamicGoodNum--
                    item.haveLike = 0
                }
                mAdapter.notifyItemChanged(clickPosition)
            }
        }

    /**
     * Built on the first child tap that needs a join check. It uses requireActivity, so the
     * fragment must be attached by then, and it skips locking because only main-thread click
     * handlers touch it.
     */
    private val circleJoinChecker: CircleJoinStateChecker by lazy(LazyThreadSafetyMode.NONE) {
        CircleJoinStateChecker(
            requireActivity()
        )
    }

    private fun doShare(circleTrends: CircleTrendsEntry) {
        CircleRelevantShareDialog(mContext, circleTrends).show()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Sends only circleId, so it asks for the first page; the reply arrives at the initListLD
     * observer, and the state layout's retry handler calls this method again.
     */
    override fun initData() {
        val params = BaseParamKt.paramsMap
        params["circleId"] = circleId
        mViewModel.initList(params)
    }

    override fun initObserve() {
        super.initObserve()

        // Maps each view-model state onto the matching state-layout screen: loading, content,
        // empty or error.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }

        // The pair holds a has-next flag first and the rows second; the first page replaces
        // whatever the adapter held.
        mViewModel.initListLD.observe(this) {
            val hasNext = it.first
            mAdapter.setList(it.second)
            // Clearing the flag and then setting it only when hasNext holds leaves load-more
            // enabled exactly when another page exists.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (hasNext) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            // Pull-to-refresh is turned on here, after the first page has arrived.
            binding.refreshLayout.setEnableRefresh(true)
        }

        mViewModel.dataListLD.observe(this) {
            val hasNext = it.first
            if (isRefresh) {
                mAdapter.setList(it.second)
                // The second check already covers null, so an empty or null page shows the empty
                // screen after a refresh.
                if (it.second == null || it.second.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (hasNext) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                // Load-more branch: new rows are appended after the current ones.
                mAdapter.addData(it.second)
                // loadMoreEnd shows the no-more footer and stops further requests, while
                // loadMoreComplete allows the next page.
                if (!hasNext) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        // Stops whichever indicator the pending request started: the pull spinner for a refresh,
        // or a failed footer for load-more.
        mViewModel.errorLD.observe(this) {
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }

        // 点赞、取消点赞成功与否
        mViewModel.priseStateLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // A true body means the server accepted the toggle, so the local row is
                    // flipped; for example, haveLike 1 with a count of 3 becomes 0 with 2, and
                    // haveLike 0 with 3 becomes 1 with 4.
                    if (it.data) {
                        val item = mAdapter.data[itemViewPosition]
                        if (item.haveLike == 1) {
                            item.haveLike = 0
                            item.dynamicGoodNum--
                        } else {
                            item.haveLike = 1
                            item.dynamicGoodNum++
                        }
                        mAdapter.notifyItemChanged(itemViewPosition)
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // Pull-to-refresh reloads from the first page through the refresh path of loadList.
        binding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            loadList()
        }

        binding.rv.verticalList(mContext)
        // The ids registered here decide which child views reach onItemChildClick; taps on other
        // views fall through to onItemClick as row taps.
        mAdapter = CircleTrendsAdapter(mContext, false).apply {
            addChildClickViewIds(
                R.id.img_view_point_01,
                R.id.ll_share,
                R.id.ll_comment,
                R.id.ll_prise,
                R.id.cl_user_comment,
                R.id.img_view_point_01,
                R.id.img_view_point_02,
                R.id.link_live,
                R.id.link_album,
                R.id.link_video,
                R.id.link_audio,
                R.id.tv_circle_name,
                R.id.iv_avatar,
                R.id.tv_lecturer_name,
                R.id.fl_private_chat
            )
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Scrolling to the footer asks loadList for the page after the last loaded row.
            loadMoreModule.setOnLoadMoreListener {
                isRefresh = false
                loadList()
            }
            // Load-more stays off until a first page reports that more exist.
            loadMoreModule.isEnableLoadMore = false
            setOnItemClickListener(this@CircleTrendsFragment)
            setOnItemChildClickListener(this@CircleTrendsFragment)
        }
        binding.rv.isFocusableInTouchMode = true
        binding.rv.adapter = mAdapter
        binding.stateLayout.setEmptyString("暂无动态")
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_no_trends)
        // The retry handler on the state layout reruns the first-page request.
        binding.stateLayout.setLoadingHandler { initData() }
        binding.stateLayout.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        circleId = requireArguments().getLong("circleId")
    }

    /**
     * Stores the tapped position first, because the like response handled in initObserve updates
     * the row by this index.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        itemViewPosition = position
        val id = view.id
        val item = mAdapter.data[position]
        when (id) {
            R.id.cl_user_comment -> {
                CircleTrendsDetailActivity.startActivity(mContext, item.dynamicId, 1)
            }
            R.id.fl_private_chat, // 私信（聊天）
            R.id.img_view_point_01, // 第一张图
            R.id.img_view_point_02, // 第二张图
            R.id.link_live, // 关联直播
            R.id.link_album, // 关联专辑
            R.id.link_video, // 关联视频
            R.id.link_audio // 关联音频
            -> {
                // Checks membership in the post's own circle before running userInCircle. After
                // the user joins, the event that is posted carries the fragment's circleId
                // together with true.
                circleJoinChecker.checkJoinCircleState(
                    circleId = item.circlesId,
                    circleName = item.shareTitle,
                    checkError = {
                        ToastUtil.showToast(it.msg)
                    },
                    userInCircle = {
                        when (id) {
                            R.id.img_view_point_01 -> {
                                // dynamicPicUrls holds a JSON array of image URLs; the first
                                // thumbnail opens the preview at index 0 and the second at index
                                // 1, and the preview opens only when both the raw string and the
                                // parsed list are non-empty.
                                val sImages = GsonListUtil.jsonToList(item.dynamicPicUrls, String::class.java)
                                if (item.dynamicPicUrls.isNotNullOrEmpty() && sImages.isNotNullOrEmpty()) {
                                    BigImagePreviewActivity.startPreviewBigImage(
                                        mContext,
                                        sImages!!.toTypedArray(),
                                        0
                                    )
                                }
                            }
                            R.id.img_view_point_02 -> {
                                val sImages = GsonListUtil.jsonToList(item.dynamicPicUrls, String::class.java)
                                if (item.dynamicPicUrls.isNotNullOrEmpty() && sImages.isNotNullOrEmpty()) {
                                    BigImagePreviewActivity.startPreviewBigImage(
                                        mContext,
                                        sImages!!.toTypedArray(),
                                        1
                                    )
                                }
                            }
                            R.id.link_live -> {
                                // Each linked-content branch parses dynamicUrlData into the
                                // matching entry type and navigates only when parsing yields an
                                // object.
                                val linkLiveEntry =
                                    GsonUtil.fromJson<CircleLinkLiveEntry>(item.dynamicUrlData, CircleLinkLiveEntry::class.java)
                                if (linkLiveEntry != null) {
                                    // 进入直播间
                                    ActivityDispatch.startLiveRoom(mContext, linkLiveEntry.roomId)
                                }
                            }
                            R.id.link_album -> {
                                // Type 2 is parsed as a video album and type 4 as an audio album;
                                // any other type does nothing.
                                if (item.dynamicUrlType == 2) {
                                    val videoAlbum =
                                        GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(item.dynamicUrlData, CircleLinkVideoAlbumEntry::class.java)
                                    if (videoAlbum != null) {
                                        // 跳转到视频专辑详情
                                        VideoAlbumInfoActivity.startActivity(mContext, videoAlbum.albumId)
                                    }
                                } else if (item.dynamicUrlType == 4) {
                                    val audioAlbum =
                                        GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(item.dynamicUrlData, CircleLinkAudioAlbumEntry::class.java)
                                    if (audioAlbum != null) {
                                        // 跳转到音频专辑详情
                                        AudioAlbumInfoActivity.startActivity(mContext, audioAlbum.id)
                                    }
                                }
                            }
                            R.id.link_video -> {
                                val videoEntry = GsonUtil.fromJson<CircleLinkVideoEntry>(item.dynamicUrlData, CircleLinkVideoEntry::class.java)
                                if (videoEntry != null) {
                                    // 播放视频
                                    NewVideoPlayActivity.startActivityWithId(mContext, videoEntry.vid)
                                }
                            }
                            R.id.link_audio -> {
                                val audioEntry = GsonUtil.fromJson<CircleLinkAudioEntry>(item.dynamicUrlData, CircleLinkAudioEntry::class.java)
                                if (audioEntry != null) {
                                    AudioPlayActivity.startActivity(mContext, audioEntry.id, true)
                                }
                            }
                            else -> {
                                // Of the ids that reach this check, only fl_private_chat lands
                                // here, and it opens a chat with the post's author.
                                CircleChatActivity.startActivity(
                                    mContext,
                                    circlesId = item.circlesId,
                                    receiveUserId = item.publicUserId,
                                    receiverUserName = item.publicUserName!!,
                                    onLine = 1
                                )
                            }
                        }
                    },
                    afterJoinedCircle = {
                        EventBus.getDefault().post(Event(49, CircleInOut(circleId, true)))
                    }
                )
            }

            R.id.iv_avatar, R.id.tv_lecturer_name -> {
                // Only a role equal to one has a lecturer home page; any other role shows a toast.
                if (item.role.isEqualsOne()) {
                    // 跳转到导师主页
                    LectureHomeActivity.startActivity(mContext, item.publicUserId)
                } else {
                    ToastUtil.showToast("此用户暂未开通牛人主页")
                }
            }

            // 评论
            R.id.ll_comment -> {
                CircleTrendsDetailActivity.startActivity(mContext, item.dynamicId, 2)
            }

            // 点赞
            R.id.ll_prise -> {
                // 有点赞
                val haveLike = item.haveLike == 1
                // Passes the current like state so the view model can choose between liking and
                // unliking; the row itself changes only when priseStateLD reports success.
                mViewModel.doPrise(haveLike, item.dynamicId)
            }

            // 分享
            R.id.ll_share -> {
                doShare(item)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Remembers the position so the priseState callback knows which row to update when the
        // detail screen returns.
        val item = (adapter.data[position] as CircleTrendsEntry)
        clickPosition = position
        // 跳转到详情页面
        val intent = Intent(mContext, CircleTrendsDetailActivity::class.java)
        intent.putExtra("dynamicId", item.dynamicId)
        priseState.launch(intent)
    }

    /**
     * Builds the request for a refresh or for the next page. A refresh sends circleId alone, while
     * load-more also sends the createTime of the last loaded row as "time", so the server can
     * continue after that row.
     */
    private fun loadList() {
        val params = BaseParamKt.paramsMap
        params["circleId"] = circleId
        if (isRefresh) {
            mViewModel.dataList(params)
        } else {
            val lastData = mAdapter.data.last()
            if (lastData.createTime.isNotNullOrEmpty()) {
                params["time"] = lastData.createTime!!
            }
            mViewModel.dataList(params)
        }
    }
}
