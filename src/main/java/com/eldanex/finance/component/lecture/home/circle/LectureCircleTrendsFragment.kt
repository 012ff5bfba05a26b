/*
 * Shows a paged, pull-to-refresh list of circle trend entries for one lecturer id and turns taps
 * on them into navigation, like toggling and sharing. The first page is requested through initData
 * and the view model's initList, and its result arrives on initListLD. Refresh and load-more go
 * through loadList and dataList, and their results arrive on dataListLD. errorLD rolls pageNum
 * back when a later page fails. The shared pageNum, clickPosition and itemViewPosition fields link
 * each request or tap to the observer that later applies its result to the adapter.
 */
package com.eldanex.finance.component.lecture.home.circle

import android.app.Activity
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
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.entry.trends.CircleJoinStateChecker
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.utils.GsonListUtil
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList

/**
 * Registers itself as both the item click and the child click listener of its own adapter, so all
 * row taps end up in onItemClick or onItemChildClick.
 */
class LectureCircleTrendsFragment : BaseFrameFragment<CommonListLayoutBinding, LectureCircleTrendsVM>(),
    OnItemClickListener, OnItemChildClickListener {


    /**
     * Assigned in initViews, and observers and click handlers all read it; Kotlin throws if it is
     * read before that assignment.
     */
    private lateinit var mAdapter: CircleTrendsAdapter
    /**
     * Filled from the fragment arguments in onCreate and stays 0 until then; it is sent with every
     * list request.
     */
    private var lectureGgId = 0L
    /**
     * A page that returns fewer than 20 items is taken as the last one, which turns load-more off.
     */
    private val pageSize = 20
    /**
     * One-based page index. Load-more raises it before the request, and errorLD lowers it again on
     * failure.
     */
    private var pageNum = 1

    companion object {
        /**
         * Stores the id under the same "lectureGgId" key that onCreate reads back, so both places
         * must use the same key.
         */
        fun getInstance(lectureGgId: Long): LectureCircleTrendsFragment {
            val fragment = LectureCircleTrendsFragment()
            val bundle = Bundle()
            bundle.putLong("lectureGgId", lectureGgId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments bundle; if the key is
        // missing, getLong returns 0.
        lectureGgId = requireArguments().getLong("lectureGgId")
    }


    /**
     * -1 means no row has been opened yet. onItemClick sets it so the activity result can find its
     * row.
     */
    private var clickPosition = -1

    // Applies the like state reported back by the detail page to the clicked item
    private val priseState = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data == null) return@registerForActivityResult
        // Only an OK result with a recorded row changes anything; a result with no data already
        // returned above.
        if (result.resultCode == Activity.RESULT_OK && clickPosition != -1) {
            val data = result.data
            // A missing extra reads as false, so it takes the unlike branch.
            val isPrise = data!!.getBooleanExtra("isPrise", false)
            val circleTrendsEntry = mAdapter.data[clickPosition]
            // Example: a row with 5 likes becomes 6 with haveLike 1 when isPrise is true, or 4
            // with haveLike 0 when it is false.
            if (isPrise) {
                circleTrendsEntry.dynamicGoodNum += 1
                circleTrendsEntry.haveLike = 1
            } else {
                circleTrendsEntry.dynamicGoodNum += -1
                circleTrendsEntry.haveLike = 0
            }
            // Redraws only the changed row, not the whole list.
            mAdapter.notifyItemChanged(clickPosition)
        }
    }


    /**
     * Always starts from page 1 and goes through initList, so its result is handled by the
     * initListLD observer, not dataListLD.
     */
    override fun initData() {
        pageNum = 1
        // Every key this request needs is written again before each call, so nothing depends on
        // values left in the map by an earlier call.
        val params = BaseParamKt.paramsMap
        params["enterType"] = 3
        params["lectureGgId"] = lectureGgId
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.initList(params)
    }

    /**
     * Uses whatever pageNum holds now, so callers must set it first: refresh sets it to 1 and
     * load-more increments it.
     */
    private fun loadList() {
        val params = BaseParamKt.paramsMap
        params["enterType"] = 3
        params["lectureGgId"] = lectureGgId
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.dataList(params)
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view model state onto the state layout: loading, content, empty or error.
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
        // Replaces the whole list. Load-more is enabled only for a full first page: 20 items turns
        // it on, 7 items leaves it off.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize)
                mAdapter.loadMoreModule.isEnableLoadMore = true
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) {
            // Page 1 here means a refresh. The list is replaced, the empty or content view is
            // chosen, and the refresh spinner is stopped.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                binding.refreshLayout.finishRefresh()

                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                // Later pages are appended. A short page, for example 12 of 20 items, ends
                // load-more; a full page re-arms it for the next scroll.
                mAdapter.addData(it)
                if (it.size < pageSize)
                    mAdapter.loadMoreModule.loadMoreEnd()
                 else
                    mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // A failed refresh only stops the spinner. A failed later page lowers pageNum, so the next
        // load-more asks for the same page again: page 3 fails, pageNum goes back to 2, and the
        // next scroll raises it to 3.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) binding.refreshLayout.finishRefresh() else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }


        //点赞
        mViewModel.priseStateLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // A true success flips the like state of the row whose like button was tapped
                    // last (itemViewPosition) and moves its count by one. A false success changes
                    // nothing.
                    if (it.data) {
                        val circleTrendsEntry = mAdapter.data[itemViewPosition]
                        if (circleTrendsEntry.haveLike == 1) {
                            circleTrendsEntry.haveLike = 0
                            circleTrendsEntry.dynamicGoodNum -= 1
                        } else {
                            circleTrendsEntry.haveLike = 1
                            circleTrendsEntry.dynamicGoodNum += 1
                        }
                        mAdapter.notifyItemChanged(itemViewPosition)
                    }
                }
                is HttpResult.Failure -> {
                    // A failure leaves the row as it is and shows the reason as a toast.
                    ToastUtil.showToast(it.reason)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Pull-to-refresh resets to page 1 but uses loadList, so its result goes to the pageNum ==
        // 1 branch of the dataListLD observer.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }
        binding.rv.verticalList(mContext)
        mAdapter = CircleTrendsAdapter(mContext)
        // Only views with these ids send child clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(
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
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // The page number is raised before the request, and the errorLD observer undoes that if
        // the request fails.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        // Load-more stays off until a full first page has arrived.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)

        binding.rv.isFocusableInTouchMode = true
        binding.rv.adapter = mAdapter


        binding.stateLayout.setEmptyString("暂无动态")
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_no_trends)
        // The state layout's retry action reloads from page 1 through initData.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        // The loading view stays up until a state or data observer replaces it.
        binding.stateLayout.showLoading()
    }

    /**
     * Scoped to this fragment, so the view model and its live data last as long as this fragment
     * instance.
     */
    override val mViewModel: LectureCircleTrendsVM by viewModels()

    override fun changeDate() {
        TODO("Not yet implemented")
    }


    /**
     * Remembers the row and opens its detail page for a result, so priseState can sync the like
     * state when the user comes back.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter comes in with star-projected generics, so the item is cast back to
        // CircleTrendsEntry.
        val entry = adapter.data[position] as CircleTrendsEntry
        clickPosition = position
        val intent = Intent(mContext, CircleTrendsDetailActivity::class.java)
        intent.putExtra("dynamicId", entry.dynamicId)
        priseState.launch(intent)
    }

    /**
     * Set on every child click and read later by the priseStateLD observer to find the row whose
     * like request has finished.
     */
    private var itemViewPosition = 0

    /**
     * Created on first use with no thread locking, and it needs the fragment to be attached to an
     * activity because it calls requireActivity.
     */
    private val circleJoinChecker: CircleJoinStateChecker by lazy(LazyThreadSafetyMode.NONE) {
        CircleJoinStateChecker(requireActivity())
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position is saved before any branch runs, so a later like result is applied to this
        // row.
        itemViewPosition = position
        val id = view.id
        val entry = mAdapter.data[position]
        // Both comment-related ids open the detail page; they differ only in the third argument
        // passed.
        if (id == R.id.cl_user_comment) {
            CircleTrendsDetailActivity.startActivity(
                mContext,
                entry.dynamicId,
                1
            )
        } else if (id == R.id.ll_comment) {
            CircleTrendsDetailActivity.startActivity(
                mContext,
                entry.dynamicId,
                2
            )
        }else if(id == R.id.link_live || id == R.id.link_album || id == R.id.link_video || id == R.id.link_audio
            || id == R.id.fl_private_chat || id == R.id.img_view_point_01 || id == R.id.img_view_point_02) {
            // These ids first go through the circle join check. Its first callback shows the msg
            // it receives as a toast, and its second callback runs the action for the tapped id.
            circleJoinChecker.checkJoinCircleState(entry.circlesId, entry.shareTitle, {
                ToastUtil.showToast(it.msg)
            }, {
                if (id == R.id.img_view_point_01) {
                    // dynamicPicUrls is parsed as a JSON list of strings. The preview opens only
                    // when both the raw string and the parsed list are non-empty, starting at the
                    // tapped picture's index: 0 here and 1 for the second picture.
                    val indexList =
                        GsonListUtil.jsonToList(entry.dynamicPicUrls, String::class.java)
                    if (entry.dynamicPicUrls.isNotNullOrEmpty() && indexList.isNotNullOrEmpty()) {
                        BigImagePreviewActivity.startPreviewBigImage(
                            mContext,
                            indexList!!.toTypedArray(),
                            0
                        )
                    }
                } else if (id == R.id.img_view_point_02) {
                    val indexList =
                        GsonListUtil.jsonToList(entry.dynamicPicUrls, String::class.java)
                    if (entry.dynamicPicUrls.isNotNullOrEmpty() && indexList.isNotNullOrEmpty()) {
                        BigImagePreviewActivity.startPreviewBigImage(
                            mContext,
                            indexList!!.toTypedArray(),
                            1
                        )
                    }
                } else if (id == R.id.link_live) {
                    // The link payload in dynamicUrlData is parsed into the type that matches the
                    // tapped link; if parsing gives null, no page is opened.
                    val circleLinkLiveEntry = GsonUtil.fromJson<CircleLinkLiveEntry>(
                        entry.dynamicUrlData,
                        CircleLinkLiveEntry::class.java
                    )
                    if (circleLinkLiveEntry != null) ActivityDispatch.startLiveRoom(
                        mContext,
                        circleLinkLiveEntry.roomId
                    )
                } else if (id == R.id.link_album) {
                    // The album link picks its parser by dynamicUrlType: 2 opens a video album, 4
                    // opens an audio album, and any other value does nothing.
                    if (entry.dynamicUrlType == 2) {
                        val circleLinkVideoAlbumEntry = GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(
                            entry.dynamicUrlData,
                            CircleLinkVideoAlbumEntry::class.java
                        )
                        if (circleLinkVideoAlbumEntry != null) VideoAlbumInfoActivity.startActivity(
                            mContext,
                            circleLinkVideoAlbumEntry.albumId
                        )
                    } else if (entry.dynamicUrlType == 4) {
                        val circleLinkAudioAlbumEntry = GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(
                            entry.dynamicUrlData,
                            CircleLinkAudioAlbumEntry::class.java
                        )
                        if (circleLinkAudioAlbumEntry != null) AudioAlbumInfoActivity.startActivity(
                            mContext,
                            circleLinkAudioAlbumEntry.id
                        )
                    }
                } else if (id == R.id.link_video) {
                    val circleLinkVideoEntry = GsonUtil.fromJson<CircleLinkVideoEntry>(
                        entry.dynamicUrlData,
                        CircleLinkVideoEntry::class.java
                    )
                    if (circleLinkVideoEntry != null)
                        NewVideoPlayActivity.startActivityWithId(mContext, circleLinkVideoEntry.vid)
                } else if (id == R.id.link_audio) {
                    val circleLinkAudioEntry = GsonUtil.fromJson<CircleLinkAudioEntry>(
                        entry.dynamicUrlData,
                        CircleLinkAudioEntry::class.java
                    )
                    if (circleLinkAudioEntry != null)
                        AudioPlayActivity.startActivity(mContext, circleLinkAudioEntry.id, true)
                } else {
                    // Of the ids routed through the join check, only fl_private_chat reaches this
                    // branch. publicUserName is force-unwrapped, so a null name throws here.
                    CircleChatActivity.startActivity(
                        mContext,
                        null,
                        entry.circlesId,
                        entry.publicUserId,
                        entry.publicUserName!!,
                        1,
                        0
                    )
                }
            })
        } else if (id == R.id.ll_prise) {
            // Sends the current liked state; the priseStateLD observer applies the result to the
            // row at itemViewPosition.
            mViewModel.doPrise(entry.haveLike == 1, entry.dynamicId)
        } else if (id == R.id.ll_share) {
            doShare(entry)
        } else if (id == R.id.tv_circle_name) {
            CircleDetailActivity.startActivity(mContext, entry.circlesId)
        }else if(id == R.id.iv_avatar || id == R.id.tv_lecturer_name){
            // Only a role that passes isEqualsOne opens the lecturer home page; every other role
            // shows a toast instead.
            if(entry.role.isEqualsOne()){
                LectureHomeActivity.startActivity(mContext, entry.publicUserId)
            }else{
                ToastUtil.showToast("此用户暂未开通牛人主页")
            }
        }
    }

    /**
     * Opens the share dialog for the tapped entry; this fragment does nothing after the dialog is
     * shown.
     */
    private fun doShare(circleTrends: CircleTrendsEntry) {
        CircleRelevantShareDialog(mContext, circleTrends).show()
    }
}
