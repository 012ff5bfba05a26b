/*
 * Shows a paged list of posts from followed circles and routes taps on each post to detail, media,
 * chat, profile or circle screens. initData, refresh and loadList put pageNum and pageSize into a
 * params map and call HomeFollowVM. The observers in initObserve push the results into
 * HomeFollowAdapter and switch the refresh, load-more and state-layout views. pageNum is shared
 * state: initData and refresh reset it to 1, load-more raises it, and a failed later page lowers
 * it again. Every observer uses mAdapter, which is lateinit and only assigned in initViews, so
 * initViews has to run before any LiveData emits.
 */
package com.eldanex.finance.component.main.home.follow

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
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
import com.eldanex.finance.component.common.FragmentContainerActivity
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

/**
 *
 *@Description: 关注
 */
class HomeFollowFragment : BaseFrameFragment<CommonListLayoutBinding, HomeFollowVM>(), OnItemClickListener, OnItemChildClickListener {

    /**
     * Row of the last post whose child view was tapped; the priseStateLD observer reads it later,
     * when the like request answers, to know which row to update.
     */
    private var itemViewPosition: Int = 0
    /**
     * Row of the last post opened through priseState; it stays -1 until a row is clicked, and
     * while it is -1 a returned result is ignored.
     */
    private var clickPosition = -1
    private lateinit var mAdapter: HomeFollowAdapter

    /**
     * When the detail screen returns RESULT_OK with data, the "isPrise" extra sets the row's like
     * state, e.g. a count of 5 becomes 6 with haveLike 1 if it is true, or 4 with haveLike 0
     * otherwise. A missing extra defaults to false, so it counts as an unlike.
     */
    private val priseState =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.data != null) {
                if (it.resultCode == RESULT_OK && clickPosition != -1) {
                    if (it.data!!.getBooleanExtra("isPrise", false)) {
                        val itemChange = mAdapter.data[clickPosition] as CircleTrendsEntry
                        itemChange.dynamicGoodNum = itemChange.dynamicGoodNum.plus(1)
                        itemChange.haveLike = 1
                    } else {
                        val itemChange = mAdapter.data[clickPosition] as CircleTrendsEntry
                        itemChange.dynamicGoodNum = itemChange.dynamicGoodNum.plus(-1)
                        itemChange.haveLike = 0
                    }
                    mAdapter.notifyItemChanged(clickPosition)
                }
            }
        }

    // 加入圈子
    private val circleJoinChecker by lazy(LazyThreadSafetyMode.NONE) { CircleJoinStateChecker(requireActivity()) }

    /**
     * Opens the share dialog for the given post.
     */
    private fun doShare(circleTrends: CircleTrendsEntry) {
        CircleRelevantShareDialog(mContext, circleTrends).show()
    }

    /**
     * Page size sent with every request, and also the threshold for load-more: a first page with
     * 20 or more items enables it and a shorter one disables it.
     */
    private val pageSize = 20
    private var pageNum = 1

    /**
     * Requests the page in pageNum, which the load-more listener has already raised before calling
     * here.
     */
    private fun loadList() {
        val params = BaseParamKt.paramsMap
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.dataList(params)
    }

    // 刷新
    private fun refresh() {
        // With pageNum back at 1, the dataListLD and errorLD observers treat whatever answer comes
        // next as a first page.
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.refreshData(params)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * First load, through initList, whose answer arrives on initListLD; the state layout's loading
     * handler and event code 16 run it again.
     */
    override fun initData() {
        super.initData()
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.initList(params)
    }

    /**
     * View model scoped to this fragment, so it lives as long as the fragment does.
     */
    override val mViewModel: HomeFollowVM by viewModels()

    override fun initObserve() {
        super.initObserve()
        // Maps each page state to the matching state-layout view; any other value leaves the
        // layout unchanged.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> {}
            }
        }
        // Replaces the whole list; load-more stays off unless the page is full, e.g. 20 items turn
        // it on and 12 leave it off. Pull-to-refresh is enabled only once this first list has
        // arrived.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) {
            // First-page answer from refresh: replaces the list, shows the empty view for a null
            // or empty list, stops the refresh spinner and sets load-more by the same full-page
            // rule as initListLD.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.hide()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if ((it?.size ?: 0) >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                // Later page: an empty answer ends load-more at once.
                if (it.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.addData(it)
                    // A short page is the last one, e.g. page 3 returning 7 items ends load-more,
                    // while 20 items complete it so the next scroll asks for page 4.
                    if (it.size < pageSize) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        // A failed first page only stops the spinner. A failed later page lowers pageNum so the
        // retry asks for the same page again, e.g. page 3 fails, pageNum drops to 2, and the retry
        // raises it back to 3.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
        // Only a Success whose data is true changes the row; a Success with false data does
        // nothing, and a Failure shows its reason as a toast.
        mViewModel.priseStateLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    if (it.data) {
                        val item = mAdapter.data[itemViewPosition] as CircleTrendsEntry
                        // Flips the current state, e.g. haveLike 1 with 8 likes becomes haveLike 0
                        // with 7 likes.
                        if (item.haveLike == 1) {
                            item.haveLike = 0
                            item.dynamicGoodNum = item.dynamicGoodNum.plus(-1)
                        } else {
                            item.haveLike = 1
                            item.dynamicGoodNum = item.dynamicGoodNum.plus(1)
                        }
                        mAdapter.notifyItemChanged(itemViewPosition)
                    }
                }
                is HttpResult.Failure -> ToastUtil.showToast(it.reason)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Pull-to-refresh always restarts from page 1.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            refresh()
        }
        binding.rv.verticalList(mContext)
        mAdapter = HomeFollowAdapter(mContext)
        // Only views registered here reach onItemChildClick.
        mAdapter.addChildClickViewIds(
            R.id.img_view_point_01,
            R.id.ll_share,
            R.id.ll_comment,
            R.id.ll_prise,
            R.id.cl_user_comment,
            R.id.img_view_point_01,
            R.id.img_view_point_02,
            R.id.iv_avatar,
            R.id.tv_lecturer_name,
            R.id.link_live,
            R.id.link_album,
            R.id.link_video,
            R.id.link_audio,
            R.id.tv_circle_name,
            R.id.fl_private_chat
        )
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // pageNum is raised before the request; errorLD lowers it again if that page fails.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum += 1
            loadList()
        }
        // Load-more stays off until a full first page turns it on.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.setOnItemClickListener(this@HomeFollowFragment)
        mAdapter.setOnItemChildClickListener(this@HomeFollowFragment)
        binding.rv.run {
            this.isFocusableInTouchMode = true
            adapter = mAdapter
        }
        binding.stateLayout.run {
            setEmptyString(getString(R.string.my_attention_empty))
            setEmptyImg(R.drawable.img_empty_attention)
            setEmptyHandleString(getString(R.string.text_go_attention))
            // The empty view's button opens the same container screen, with 3, as a tap on a view
            // type 104 row.
            setEmptyHandler {
                FragmentContainerActivity.startActivity(mContext, 3)
            }
            // Tapping the loading view retries the first load; showLoading below is shown until
            // the first page state arrives.
            setLoadingHandler {
                initData()
            }
            showLoading()
        }
    }

    /**
     * Only rows of view type 68 are handled, and each is cast to CircleTrendsEntry; the row is
     * stored first so that the like result can find it.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 68: circle trends item
        if (adapter.getItemViewType(position) == 68) {
            itemViewPosition = position
            val viewId = view.id
            val item = mAdapter.data[position] as CircleTrendsEntry
            when (viewId) {
                R.id.ll_comment -> {// 点击评论
                    CircleTrendsDetailActivity.startActivity(mContext, item.dynamicId, 2)
                }
                R.id.ll_prise -> {// 点赞
                    // Sends whether the post is liked now; the row itself changes only when
                    // priseStateLD reports success.
                    mViewModel.doPrise(item.haveLike == 1, item.dynamicId)
                }
                R.id.cl_user_comment -> {// 进入朋友圈动态详情
                    CircleTrendsDetailActivity.startActivity(mContext, item.dynamicId, 1)
                }
                R.id.ll_share -> {// 分享
                    doShare(item)
                }
                // These views open their targets only through checkJoinCircleState: the first
                // callback shows the message it receives as a toast, and the second runs the
                // navigation below for the tapped view.
                R.id.img_view_point_01, R.id.img_view_point_02, R.id.link_live, R.id.link_album, R.id.link_video, R.id.link_audio, R.id.fl_private_chat -> {
                    circleJoinChecker.checkJoinCircleState(
                        item.circlesId, item.shareTitle, { ToastUtil.showToast(it.msg) }, {
                        if (viewId == R.id.img_view_point_01) {
                            // dynamicPicUrls is a JSON list of image URLs; the preview opens at
                            // image 0 here, or 1 for the second image view, and only when both the
                            // raw string and the parsed list are non-empty.
                            val urls = GsonListUtil.jsonToList(item.dynamicPicUrls, String::class.java)
                            if (item.dynamicPicUrls.isNotNullOrEmpty() && urls.isNotNullOrEmpty()) {
                                BigImagePreviewActivity.startPreviewBigImage(mContext, urls!!.toTypedArray(), 0)
                            }
                        } else if (viewId == R.id.img_view_point_02) {
                            val urls = GsonListUtil.jsonToList(item.dynamicPicUrls, String::class.java)
                            if (item.dynamicPicUrls.isNotNullOrEmpty() && urls.isNotNullOrEmpty()) {
                                BigImagePreviewActivity.startPreviewBigImage(mContext, urls!!.toTypedArray(), 1)
                            }
                        } else if (viewId == R.id.link_live) {
                            val bean = GsonUtil.fromJson<CircleLinkLiveEntry>(item.dynamicUrlData, CircleLinkLiveEntry::class.java)
                            if (bean != null) {
                                ActivityDispatch.startLiveRoom(mContext, bean.roomId)
                            }
                        } else if (viewId == R.id.link_album) {
                            // dynamicUrlType 2 is read as a video album link and 4 as an audio
                            // album link; any other value opens nothing.
                            if (item.dynamicUrlType == 2) {
                                val bean = GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(item.dynamicUrlData, CircleLinkVideoAlbumEntry::class.java)
                                if (bean != null) {
                                    VideoAlbumInfoActivity.startActivity(mContext, bean.albumId)
                                }
                            } else if (item.dynamicUrlType == 4) {
                                val bean = GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(item.dynamicUrlData, CircleLinkAudioAlbumEntry::class.java)
                                if (bean != null) {
                                    AudioAlbumInfoActivity.startActivity(mContext, bean.id)
                                }
                            }
                        } else if (viewId == R.id.link_video) {
                            // Each link type is parsed from dynamicUrlData into its own entry
                            // class, and nothing opens when parsing gives null.
                            val bean = GsonUtil.fromJson<CircleLinkVideoEntry>(item.dynamicUrlData, CircleLinkVideoEntry::class.java)
                            if (bean != null) {
                                NewVideoPlayActivity.startActivityWithId(mContext, bean.vid)
                            }
                        } else if (viewId == R.id.link_audio) {
                            val bean = GsonUtil.fromJson<CircleLinkAudioEntry>(item.dynamicUrlData, CircleLinkAudioEntry::class.java)
                            if (bean != null) {
                                AudioPlayActivity.startActivity(mContext, bean.id, true)
                            }
                        } else {
                            // The only view left is fl_private_chat, which opens a chat with the
                            // post's publisher; publicUserName is asserted non-null with !!.
                            CircleChatActivity.startActivity(
                                mContext,
                                circlesId = item.circlesId,
                                receiveUserId = item.publicUserId,
                                receiverUserName = item.publicUserName!!,
                                onLine = 1
                            )
                        }
                    })
                }
                // Only a publisher whose role passes isEqualsOne has a lecturer home page;
                // everyone else gets a toast instead.
                R.id.iv_avatar, R.id.tv_lecturer_name -> if (item.role.isEqualsOne()) {
                    LectureHomeActivity.startActivity(mContext, item.publicUserId)
                } else {
                    ToastUtil.showToast("此用户暂未开通牛人主页")
                }
                R.id.tv_circle_name -> {
                    CircleDetailActivity.startActivity(mContext, item.circlesId)
                }
            }
        }
    }

    /**
     * A type 68 row opens its detail through priseState, so a like change made there comes back to
     * the row; a type 104 row opens the container screen with 3, and other types do nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 68: circle trends item, 104: go to follow
        if (adapter.getItemViewType(position) == 68) {
            val item = adapter.data[position] as CircleTrendsEntry
            clickPosition = position
            val intent = Intent(mContext, CircleTrendsDetailActivity::class.java).apply {
                putExtra("dynamicId", item.dynamicId)
            }
            priseState.launch(intent)
        } else if (adapter.getItemViewType(position) == 104) {
            FragmentContainerActivity.startActivity(mContext, 3)
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event code 16 reloads the list from page 1 through initData.
        if (16 == event.code) {
            initData()
        }
    }

    /**
     * Returning true opts this fragment into the event delivery that calls receiveEvent.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun getInstance(): HomeFollowFragment {
            return HomeFollowFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
