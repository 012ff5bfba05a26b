/*
 * Shows a paged list of live rooms, with pull-to-refresh and load-more. The first load goes
 * through the view model's initData, and refresh and load-more go through dataList. Results come
 * back on LiveData observers, which fill the adapter and set the paging state. pageNum is the
 * state shared by the listeners and the observers: refresh sets it to 1, load-more raises it, and
 * an error on a later page lowers it again. The observers use the lateinit mAdapter, so initViews
 * must run before any LiveData emits.
 */
package com.eldanex.finance.component.main.home.live

import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 主页-直播间
 */
class HomeLiveFragment : BaseFrameFragment<CommonListLayoutBinding, HomeLiveVM>() {

    override val mViewModel: HomeLiveVM by viewModels()

    /**
     * The page index starts at 1 and is sent as pagenum with each request.
     */
    private var pageNum = 1//页数
    /**
     * Also the threshold for whether more pages are fetched. A batch of 10 or more turns load-more
     * on, and a shorter one marks the end.
     */
    private val pageSize = 10//条数

    private lateinit var mAdapter: HomeLiveAdapter


    /**
     * Asks for page pageNum with classify 2. The reply arrives on dataListLD, where pageNum
     * decides whether it replaces or appends.
     */
    private fun dataList() {
        val map = BaseParamKt.paramsMap
        map["classify"] = 2
        map["pagenum"] = pageNum
        map["pagesize"] = pageSize
        mViewModel.dataList(map)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * The first load goes through initData, so its result lands in initDataLD rather than
     * dataListLD.
     */
    override fun initData() {
        super.initData()
        val map = BaseParamKt.paramsMap
        map["classify"] = 2
        map["pagenum"] = pageNum
        map["pagesize"] = pageSize
        mViewModel.initData(map)
    }

    override fun initObserve() {
        super.initObserve()

        //页面状态
        mViewModel.stateViewLD.observe(this) {
            when {
                it is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                it is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                it is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                it is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> {}
            }
        }

        //初始化
        mViewModel.initDataLD.observe(this) {
            // Load-more is switched on only for a full first batch. For example, 10 items turn it
            // on, while 7 leave it off.
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }

        //列表
        mViewModel.dataListLD.observe(this) {
            // A first page comes from refresh. It replaces the whole list, picks the empty or
            // content state and stops the refresh spinner.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it != null) {
                    if (it.size >= pageSize) {
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    }
                }
            } else {
                // Later pages are appended. A short page (for example 4 of 10) or an empty one
                // ends load-more, while a full page lets another load start.
                if (!it.isNullOrEmpty()) {
                    mAdapter.addData(it)
                    if (it.size < pageSize) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }

        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
            // Undoes the increment from the load-more listener, so a retry asks for the same page
            // again.
            if (pageNum > 1) {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            } else {
                // A failure on the first page only stops the refresh indicator, and the list and
                // state layout stay as they were.
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // A retry from the state layout runs the first load again with the current pageNum.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = HomeLiveAdapter(mContext).apply {
            setOnItemClickListener { _, _, position ->
                val itemViewType = getItemViewType(position)
                // The position indexes adapter data directly. Only type 11 items are cast, so
                // every type 11 item must be a LiveRoomEntry.
                val item = data[position]
                when (itemViewType) {
                    11 -> {
                        item.let {
                            val live = it as LiveRoomEntry
                            ActivityDispatch.startLiveRoom(mContext, live.roomid)
                        }
                    }

                }
            }
            loadMoreModule.setOnLoadMoreListener {
                // The increment comes before dataList so that the request asks for the next page.
                pageNum++
                dataList()
            }
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Load-more stays off until an observer gets a full first page.
            loadMoreModule.isEnableLoadMore = false
        }
        binding.rv.adapter = mAdapter

        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            dataList()
        }
        // The loading state stays until stateViewLD or a first-page result switches it.
        binding.stateLayout.showLoading()
    }
}
