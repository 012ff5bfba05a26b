/*
 * Shows a lecturer screen built from one list response: an optional rank header with two rank
 * cards, a recommended strip, one advert, then a titled lecturer list that pages with load-more.
 * initData and refresh both reset pageNum to 1 and ask the view model for the whole screen.
 * initListLD and refreshListLD then rebuild mData in the same fixed order and replace the
 * adapter's rows, while dataListLD appends later pages fetched by onLoadMore. pageNum is state
 * shared by these paths: it decides whether dataListLD and errorLD treat a reply as a first page
 * or a later one. Follow taps go through mPendingEntity, so only one follow request is sent at a
 * time, and the follow observers update that row in place.
 */
package com.eldanex.finance.component.lecture.teachers

import android.app.Activity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.lecture.rank.ui.LecturerRankDetailsActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.viewtype.entry.AdImageEntry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

class LecturerFragment: BaseFrameFragment<CommonListLayoutBinding, LecturerVM>() {
    override val mViewModel: LecturerVM by viewModels()

    private lateinit var mAdapter: LecturerAdapter
    /**
     * Holds the screen rows. Both full-screen observers clear and refill it, then pass it to the
     * adapter with setList.
     */
    private val mData: MutableList<MultiItemEntity> = arrayListOf()
    /**
     * Page of the lecturer list last requested. initData and refresh reset it to 1, onLoadMore
     * raises it, and errorLD lowers it again when a later page fails.
     */
    private var pageNum = 1
    /**
     * A page reply with at least this many lecturers counts as full and turns load-more on; fewer
     * means the list has ended.
     */
    private val pageSize = 10
    /**
     * Lecturer whose follow request is pending. The follow and unfollow observers update this
     * entry when the reply arrives.
     */
    private var mPendingEntity: LectureInfoEntry? = null

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.rv.setFocusableInTouchMode(true)
        binding.rv.verticalList(mContext)
        val adapter = LecturerAdapter(mContext)
        adapter.addChildClickViewIds(
            R.id.tv_subtitle, R.id.tv_play_all,
            R.id.ll_third, R.id.ll_second, R.id.ll_first,
            R.id.iv_avatar, R.id.tv_attention
        )
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        // Load-more stays off until a first-page reply shows a full page, so the footer cannot ask
        // for page 2 before page 1 arrives.
        adapter.loadMoreModule.isEnableLoadMore = false
        // Row clicks are routed by adapter view type. Rows of view type 41 are cast to
        // LectureInfoEntry and open that lecturer's home, and rows of view type 6 are cast to
        // AdImageEntry and pass act_type to a WebCmdParser. Clicks on rows of any other view type
        // do nothing.
        adapter.setOnItemClickListener { a, v, p ->
            when (a.getItemViewType(p)) {
                41 -> {
                    val item = adapter.data[p] as LectureInfoEntry
                    LectureHomeActivity.startActivity(mContext, item.ggid)
                    StatisticsAgent.businessType3("牛人-精选牛人-牛人头像", item.ggid)
                }
                6 -> {
                    val item = a.data[p] as AdImageEntry
                    val clickHandler = WebCmdParser()
                    clickHandler.setActions(NavActionHandler(mContext as Activity))
                    clickHandler.handleCommand(item.act_type)
                }
            }
        }
        // Only taps on the child ids registered with addChildClickViewIds arrive here. View type
        // 40 goes to setItemClickData, 41 to follow toggling and 0 to the rank details screen.
        adapter.setOnItemChildClickListener { a, v, p ->
            when (a.getItemViewType(p)) {
                //粉丝牛人榜、阅读牛人榜
                40 -> {
                    setItemClickData(a, v, p)
                }
                41 -> {
                    when (v.id) {
                        R.id.tv_attention -> {
                            val item = adapter.data[p] as LectureInfoEntry
                            // While a request is pending, enable is false and the row is held in
                            // mPendingEntity, so taps on any row send nothing. Both follow
                            // observers release it whether the request succeeds or fails.
                            if (item.enable && mPendingEntity == null) {
                                item.enable = false
                                mPendingEntity = item
                                //已关注为1，未关注为0
                                if (item.attention == 0) {
                                    mViewModel.userFollowLecturer(item.ggid)
                                } else if (item.attention == 1) {
                                    mViewModel.userCancelFollowLecturer(item.ggid)
                                }
                            }
                        }
                    }
                }
                0 -> {
                    // Any registered child tap on a view type 0 row opens rank details with type
                    // 0, whichever child was tapped.
                    LecturerRankDetailsActivity.startActivity(mContext, 0)
                }
            }
        }
        mAdapter = adapter
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

    /**
     * Handles taps inside a rank card. The entry's mString picks the rank type: the "阅读" card
     * gives 1 and any other card, such as "粉丝", gives 0. The avatar opens rank details for that
     * type, and each of the three rows opens the home of one listed lecturer and logs that
     * lecturer's ggid.
     */
    private fun setItemClickData(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as LecturerRankEntry
        val type = if (item.mString == "阅读") 1 else 0
        when (view.id) {
            R.id.iv_avatar -> {
                LecturerRankDetailsActivity.startActivity(mContext, type)
            }
            R.id.ll_third -> {
                // Rows map to indices in reverse: ll_third reads index 2 and ll_first reads index
                // 0. Tapping a row therefore needs mList to hold an entry at that index.
                val list = item.mList[2]
                LectureHomeActivity.startActivity(mContext, list.ggid)
                StatisticsAgent.businessType3("牛人-呱呱牛人榜-老师昵称", list.ggid)
            }
            R.id.ll_second -> {
                val list = item.mList[1]
                LectureHomeActivity.startActivity(mContext, list.ggid)
                StatisticsAgent.businessType3("牛人-呱呱牛人榜-老师昵称", list.ggid)
            }
            R.id.ll_first -> {
                val list = item.mList[0]
                LectureHomeActivity.startActivity(mContext, list.ggid)
                StatisticsAgent.businessType3("牛人-呱呱牛人榜-老师昵称", list.ggid)
            }
        }
    }

    /**
     * Asks for the first page with type 4 through initList. The reply arrives on initListLD, which
     * rebuilds the whole screen.
     */
    override fun initData() {
        super.initData()
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["type"] = 4
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.initList(params)
    }

    /**
     * Uses the same parameters as initData but calls refresh, so the reply comes on refreshListLD,
     * which also ends the pull-to-refresh animation and shows a toast on failure.
     */
    private fun refresh() {
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["type"] = 4
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.refresh(params)
    }

    override fun initObserve() {
        super.initObserve()
        // Maps view-model state onto the state layout. Only HIDE turns pull-to-refresh back on,
        // together with showing the content.
        mViewModel.stateViewLD.observe(this) {
            if (it is StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.refreshLayout.setEnableRefresh(true)
                binding.stateLayout.showContent()
            } else if (it is StateLayoutEnum.EMPTY) {
                binding.stateLayout.showEmpty()
            } else if (it is StateLayoutEnum.ERROR) {
                binding.stateLayout.showError()
            }
        }
        mViewModel.initListLD.observe(this) {
            // Rows are built in a fixed order, and each section is added only when its list is
            // non-empty: rank title, "粉丝" card, "阅读" card, recommended title and strip, the first
            // advert, then the lecturer title and the lecturers.
            mData.clear()
            val fansList = it.lecturerFans
            val readingList = it.hotItlb
            // The shared rank title appears if either rank list has data, even when only one card
            // follows it.
            if(fansList.isNotNullOrEmpty() || readingList.isNotNullOrEmpty()){
                mData.add(TitleEntry(
                    getString(R.string.text_title_11), subtitle = "更多",
                    changeType = TitleEntry.MORE_LECTURER
                ))

            }
            if (fansList.isNotNullOrEmpty()) {
                mData.add(LecturerRankEntry(fansList!!, "粉丝"))
            }
            if (readingList.isNotNullOrEmpty()) {
                mData.add(LecturerRankEntry(readingList!!, "阅读"))
            }
            val recommendList = it.recommendLecturer
            if(recommendList.isNotNullOrEmpty()){
                mData.add(TitleEntry(getString(R.string.text_title_09)))
                mData.add(LecturerHorizontalListEntry(recommendList!!))
            }
            val advList = it.advert
            if(advList.isNotNullOrEmpty()){
                // Only the first advert is shown, and the rest of advList is dropped.
                mData.add(advList!!.get(0))
            }

            val lecturerList = it.lecturerList
            if(lecturerList.isNotNullOrEmpty()){
                mData.add(TitleEntry(getString(R.string.text_title_10)))
                mData.addAll(lecturerList!!)
            }
            mAdapter.setList(mData)
            // Load-more is switched off first, then switched on only by a full lecturer page.
            // Example with pageSize 10: 10 lecturers turn it on, while 7 or none leave it off.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if(lecturerList.isNotNullOrEmpty()){
                if (lecturerList!!.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.refreshListLD.observe(this, Observer {
            // The refresh animation ends on both success and failure. On failure the rows already
            // on screen stay as they are.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is HttpResult.Success -> {
                    mData.clear()
                    val fansList = it.data.lecturerFans
                    val readingList = it.data.hotItlb
                    if(fansList.isNotNullOrEmpty() || readingList.isNotNullOrEmpty()) {
                        mData.add(TitleEntry(
                            getString(R.string.text_title_11), subtitle = "更多",
                            changeType = TitleEntry.MORE_LECTURER
                        ))
                    }
                    if (fansList.isNotNullOrEmpty()) {
                        mData.add(LecturerRankEntry(fansList!!, "粉丝"))
                    }
                    if (readingList.isNotNullOrEmpty()) {
                        mData.add(LecturerRankEntry(readingList!!, "阅读"))
                    }
                    val recommendList = it.data.recommendLecturer
                    if(recommendList.isNotNullOrEmpty()){
                        mData.add(TitleEntry(getString(R.string.text_title_09)))
                        mData.add(LecturerHorizontalListEntry(recommendList!!))
                    }
                    val advList = it.data.advert
                    if(advList.isNotNullOrEmpty()){
                        mData.add(advList!!.get(0))
                    }

                    val lecturerList = it.data.lecturerList
                    if(lecturerList.isNotNullOrEmpty()){

                        mData.add(TitleEntry(getString(R.string.text_title_10)))
                        mData.addAll(lecturerList!!)
                    }
                    mAdapter.setList(mData)
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                    if(lecturerList.isNotNullOrEmpty()){
                        if (lecturerList!!.size >= pageSize) {
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                        }
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        })
        mViewModel.dataListLD.observe(this, Observer {
            // A pageNum of 1 means a first page, so the reply replaces all rows and chooses the
            // empty or content view. Later pages are appended.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }

            } else {
                mAdapter.addData(it)
                if (it.size < pageSize) {
                    // Example: if page 3 returns 4 items, fewer than 10, the list is marked as
                    // ended and no further page is requested. Exactly 10 items leave load-more
                    // open.
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        mViewModel.errorLD.observe(this, Observer {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed page 3 puts pageNum back to 2.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
        mViewModel.userFollowLD.observe(this, Observer {
            // A reply that arrives with no pending row is ignored. The row is released and
            // re-enabled before the result is checked, so after a failure the user can tap again.
            val item = mPendingEntity ?: return@Observer
            mPendingEntity = null
            item.enable = true
            when (it) {
                is HttpResult.Success -> {
                    item.attention = 1
                    item.attentionCount = item.attentionCount + 1L
                    // indexOf finds where the row sits now. If a rebuild has since replaced the
                    // rows and no match is found, it returns -1 and nothing is redrawn.
                    val position = mAdapter.data.indexOf(item)
                    if (position >= 0) mAdapter.notifyItemChanged(position)
                    ToastUtil.showToast(R.string.text_attention_succ)
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        })
        mViewModel.userUnFollowLD.observe(this, Observer {
            val item = mPendingEntity ?: return@Observer
            mPendingEntity = null
            item.enable = true
            when (it) {
                is HttpResult.Success -> {
                    item.attention = 0
                    // Mirrors the follow observer: attention goes back to 0 and the count drops by
                    // one.
                    item.attentionCount = item.attentionCount - 1L
                    val position = mAdapter.data.indexOf(item)
                    if (position >= 0) mAdapter.notifyItemChanged(position)
                    ToastUtil.showToast(R.string.text_cancel_attention_succ)
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        })
    }

    fun onLoadMore() {
        // The page number is raised before the request, and errorLD lowers it again if that page
        // fails. Only pagenum and pagesize are set here, and the reply arrives on dataListLD.
        pageNum++
        val params = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.dataList(params)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
