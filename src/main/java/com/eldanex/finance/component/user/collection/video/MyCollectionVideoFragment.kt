/*
 * Shows the user's collected videos in a paged grid, sending page requests to MyCollectionVideoVM
 * and reacting to its LiveData. initData asks for the first page through initList, while
 * pull-to-refresh and load-more go through loadList and dataList. The shared pageNum field decides
 * whether a result replaces or extends the adapter's list. mAdapter is lateinit and assigned in
 * initViews, so the observers rely on initViews having run first.
 */
package com.eldanex.finance.component.user.collection.video

import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.user.collection.MyCollectionActivity
import com.eldanex.finance.component.user.collection.MyCollectionAdapter
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

class MyCollectionVideoFragment : BaseFrameFragment<CommonListLayoutBinding, MyCollectionVideoVM>() {

    private lateinit var mAdapter: MyCollectionAdapter
    override val mViewModel: MyCollectionVideoVM by viewModels()

    //页码控制
    private val pageSize = 20
    /**
     * Next page to request: refresh and initData reset it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private var pageNum = 1

    //列表获取
    private fun loadList() {
        // Writes the current paging values into the map from BaseParamKt.paramsMap before passing
        // it to dataList; the result comes back through dataListLD.
        val params: MutableMap<String, Any> = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.dataList(params)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Restarts from page 1 through initList, whose result arrives on initListLD rather than
     * dataListLD; it is also called from the loading handler and on event code 5.
     */
    override fun initData() {
        pageNum = 1
        val params: MutableMap<String, Any> = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.initList(params)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.hide()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }
        // Load more is switched on only when a full page came back: with pageSize 20, 20 items
        // enable it and 7 items leave it off.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) {
            // Page 1 means a refresh, so the list is replaced and the empty view is shown when
            // nothing came back; later pages are appended instead.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.hide()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                mAdapter.addData(it)
                // A short page, such as 12 items, marks the end so the footer stops asking; a full
                // page of 20 lets it request the next one.
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        mViewModel.errorLD.observe(this) {
            // Undoes the increment made by the load-more listener, so a retry asks for the same
            // page.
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
        binding.stateLayout.run {
            setEmptyString(getString(R.string.collection_empty))
            setEmptyHandleString(getString(R.string.text_go_check))
            setEmptyImg(R.drawable.img_empty_collection)
            // The cast assumes the fragment is hosted by MyCollectionActivity.
            setEmptyHandler {
                (this.context as MyCollectionActivity).goHomeLive("视频")
            }
            setLoadingHandler { initData() }
        }
        //设置刷新控件
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }

        //设置视频列表
        binding.rv.makeGoodVideoGrid(mContext)
        mAdapter = MyCollectionAdapter(mContext).apply {
            loadMoreModule.run {
                setOnLoadMoreListener {
                    pageNum++
                    loadList()
                }
                loadMoreView = LoadMoreFooterView()
                isEnableLoadMore = false
            }
            setOnItemClickListener { _, _, position ->
                if (this.getItemViewType(position) == 12) {
                    val data = this.data[position] as VideoInfoEntry
                    NewVideoPlayActivity.startActivityWithInfo(mContext, data)
                    StatisticsAgent.businessType3("我的-我的收藏-视频-单个视频", data.vid)
                }
            }
        }
        binding.rv.adapter = mAdapter
        // Loading stays visible until stateViewLD or a page-1 dataListLD result changes it.
        binding.stateLayout.showLoading()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            5 -> {
                initData()
            }
        }
    }
}
