/*
 * Shows a paged grid of videos for one live room, with pull-to-refresh and load-more. The room id
 * and hot flag come from the fragment arguments. initData and loadList build request parameters
 * from them and ask the view model for the first page or a later one. Observers on the view
 * model's live data fill the adapter, switch the state layout and turn load-more on or off. They
 * use the pageNum field to tell a first-page result from an appended one, and pageNum is moved
 * forward before a load-more request and back again if that request fails.
 */
package com.eldanex.finance.component.live.video.item

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.live.video.LiveRoomVideoAdapter
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

class LiveRoomVideoItemFragment : BaseFrameFragment<CommonListLayoutBinding, LiveRoomVideoItemVM>() {

    private val viewModelDelegate = createViewModelLazy(LiveRoomVideoItemVM::class, { viewModelStore })

    private var isHot = 0
    private var roomId = 0
    private var pageNum = 1
    private val pageSize = 10
    private lateinit var mAdapter: LiveRoomVideoAdapter

    companion object {
        /**
         * The bundle keys must match the ones read back in onAttach.
         */
        fun getInstance(isHot: Int, roomId: Int): LiveRoomVideoItemFragment {
            val fragment = LiveRoomVideoItemFragment()
            val bundle = Bundle()
            bundle.putInt("isHot", isHot)
            bundle.putInt("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val mViewModel: LiveRoomVideoItemVM
        get() = viewModelDelegate.value

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * The first load goes through initList, so its result arrives on initListLD rather than
     * dataListLD. pageNum is reset so that a later load-more asks for page 2.
     */
    override fun initData() {
        super.initData()
        pageNum = 1
        var params = paramsMap
        params["roomId"] = roomId
        params["isHot"] = isHot
        params["pagesize"] = pageSize
        params["pagenum"] = pageNum
        mViewModel.initList(params)

    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            if (it is StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.stateLayout.showContent()
            } else if (it is StateLayoutEnum.EMPTY) {
                binding.stateLayout.showContent()
            } else if (it is StateLayoutEnum.ERROR) {
                binding.stateLayout.showError()
            }
        }
        // A full page (at least pageSize, for example 10 items) means more may exist, so load-more
        // is enabled. A shorter list leaves it off.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        // Handles results from refresh and load-more, and the value of pageNum when the result
        // arrives decides whether to replace or append. With pageSize 10, a later page of 7 items
        // is appended and ends load-more. A page of 10 is appended and completes the load, which
        // allows another request.
        mViewModel.dataListLD.observe(this) {
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (!it.isNullOrEmpty() && it.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                if (it.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(it)
                    if (it.size < pageSize) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        // When a later page fails, pageNum is stepped back so the next load-more asks for the same
        // page again.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Refresh restarts at page one through loadList, so its result goes through dataListLD and
        // hides the refresh indicator there.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }
        binding.rv.makeGoodVideoGrid(mContext)
        // Retrying from the state layout reruns the whole first load.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        mAdapter = LiveRoomVideoAdapter(mContext).apply {
            setOnItemClickListener { adapter, _, position ->
                val type = adapter.getItemViewType(position)
                // 12 is the video item type
                if (type == 12) {
                    if (mContext is LiveRoomActivity) (mContext as LiveRoomActivity).pauseLiveRoom()
                    NewVideoPlayActivity.startActivityWithInfo(mContext, data[position] as VideoInfoEntry)
                }
            }
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // pageNum is raised before the request, and the error observer undoes the increment if
            // the request fails.
            loadMoreModule.setOnLoadMoreListener {
                pageNum++
                loadList()
            }
            // Load-more stays off until a first page comes back full.
            loadMoreModule.isEnableLoadMore = false
        }
        binding.rv.adapter = mAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        roomId = requireArguments().getInt("roomId")
        isHot = requireArguments().getInt("isHot")
    }

    private fun loadList() {
        var params = paramsMap
        params["roomId"] = roomId
        params["isHot"] = isHot
        params["pagesize"] = pageSize
        params["pagenum"] = pageNum
        mViewModel.dataList(params)
    }

}
