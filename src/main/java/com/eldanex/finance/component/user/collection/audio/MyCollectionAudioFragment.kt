/*
 * Shows the user's collected audio as a paged list of 20 items per page. initViews wires up the
 * state layout, pull-to-refresh and adapter. initData loads the first page through initList.
 * Refresh and load-more go through loadList to dataList. Observers on the view model's LiveData
 * fill the adapter and drive the state layout and load-more footer. pageNum is shared state: it is
 * set before each request and read by the observers to decide whether a result replaces or appends
 * the list.
 */
package com.eldanex.finance.component.user.collection.audio

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.user.collection.MyCollectionActivity
import com.eldanex.finance.component.user.collection.MyCollectionAdapter
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 我的收藏-音频
 */
class MyCollectionAudioFragment : BaseFrameFragment<CommonListLayoutBinding, MyCollectionAudioVM>() {

    override val mViewModel: MyCollectionAudioVM by viewModels()
    private lateinit var mAdapter: MyCollectionAdapter
    /**
     * Also the threshold for "more data": a page shorter than 20 items means the list has ended.
     */
    private val pageSize = 20
    /**
     * 1-based page index, which must match the page in flight when its result or error arrives.
     */
    private var pageNum = 1

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.initList(params)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this, Observer { state ->
            when (state) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        })
        // First-load results replace the list, and pull-to-refresh is only enabled from this point
        // on.
        mViewModel.initListLD.observe(this, Observer { list ->
            mAdapter.setList(list)
            binding.refreshLayout.setEnableRefresh(true)
        })
        // A result for page 1 replaces the list and toggles the empty view. Load-more is enabled
        // only if a full page came back: 20 items enable it, 13 leave it off.
        mViewModel.dataListLD.observe(this, Observer { list ->
            if (pageNum == 1) {
                mAdapter.setList(list)
                if (list.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.hide()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (list.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                // Later pages are appended. A short page, such as 7 items when 20 were asked for,
                // ends loading so the footer shows no more data.
                mAdapter.addData(list)
                if (list.size < pageSize) {
                    //没有更多数据
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        // If a later page fails, pageNum is rolled back so the next load-more asks for the same
        // page again.
        mViewModel.errorLD.observe(this, Observer { e ->
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyString(getString(R.string.collection_empty))
        binding.stateLayout.setEmptyHandleString(getString(R.string.text_go_check))
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_collection)
        // The cast requires the state layout's context to be MyCollectionActivity; otherwise it
        // throws ClassCastException.
        binding.stateLayout.setEmptyHandler {
            (binding.stateLayout.context as MyCollectionActivity).goHomeLive("音频")
        }
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }
        binding.rv.verticalList(mContext)
        mAdapter = MyCollectionAdapter(mContext)
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Stays off until page 1 returns a full page.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        // pageNum is raised before the request, and the errorLD observer undoes it on failure.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            // 22: 音频条目
            if (22 == adapter.getItemViewType(position)) {
                // The cast relies on rows of view type 22 holding AudioInfoEntry.
                val vm = mAdapter.data[position] as AudioInfoEntry
                AudioPlayActivity.startActivity(mContext, vm.id, true)
                StatisticsAgent.businessType3("我的-我的收藏-音频-单个音频", vm.id)
            }
        }
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            // This event reloads the list from page 1 through initData.
            7 -> {
                initData()
            }
        }
    }

    /**
     * Shared by refresh and load-more. Results arrive on dataListLD, not initListLD.
     */
    private fun loadList() {
        val params = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.dataList(params)
    }
}
