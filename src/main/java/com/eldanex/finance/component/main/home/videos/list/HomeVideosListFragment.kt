/*
 * Shows one sort's videos as a paged grid with pull-to-refresh and load-more. getInstance stores
 * the sort in the arguments, onAttach reads it back, initViews wires the adapter and listeners,
 * and initData requests the first page. stateViewLD drives the state layout, initDataLD fills the
 * first page, and dataListLD handles both refresh and load-more replies. pageNum is the shared
 * cursor: load-more raises it before requesting, refresh resets it to 1, and a failed load-more
 * lowers it again.
 */
package com.eldanex.finance.component.main.home.videos.list

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNullOrEmpty
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

class HomeVideosListFragment : BaseFrameFragment<CommonListLayoutBinding, HomeVideosListVM>() {


    private lateinit var mAdapter: HomeVideosListAdapter

    /**
     * Sort key sent with every request and to the player; onAttach sets it from the arguments.
     */
    private var sort = 0

    override val mViewModel: HomeVideosListVM by viewModels()

    private val pageSize = 10
    /**
     * 1-based page last requested; the reply handler uses pageNum == 1 to tell a refresh from a
     * load-more.
     */
    private var pageNum = 1




    private fun dataList() {
        // apply writes the paging keys into BaseParamKt.paramsMap itself and passes that same map,
        // so each call sends whatever pageNum holds at that moment.
        mViewModel.dataList(BaseParamKt.paramsMap.apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("sort", sort)
        })
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.initData(BaseParamKt.paramsMap.apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("sort", sort)
        })
    }

    override fun initObserve() {
        super.initObserve()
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
        mViewModel.initDataLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // A full page (10 of 10) suggests more items exist; a short one, say 7, leaves
            // load-more off.
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true //加载更多
            }
            // Pull-to-refresh is turned on once the first page has arrived.
            binding.refreshLayout.setEnableRefresh(true)
        }

        mViewModel.dataListLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                    if (pageNum == 1) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        // Undo the increment made by the load-more listener, so after a failure on
                        // page 3 the retry asks for page 3 again rather than 4.
                        pageNum -= 1
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }
                is HttpResult.Success -> {
                    // Page 1 means a refresh reply, so the list is replaced instead of appended
                    // to.
                    if (pageNum == 1) {
                        mAdapter.setList(it.data)
                        if (it.data.isNullOrEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                        binding.refreshLayout.finishRefresh()
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                        it.data?.let { list ->
                            if (list.size >= pageSize) {
                                mAdapter.loadMoreModule.isEnableLoadMore = true //加载更多
                            }
                        }
                    } else {
                        if (it.data.isNullOrEmpty()) {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            it.data?.let { list ->
                                mAdapter.addData(list)
                                // A short page (fewer than 10) is taken as the last one, so the
                                // footer shows its end state.
                                if (list.size < pageSize) {
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    mAdapter.loadMoreModule.loadMoreComplete()
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt yields 0 for a missing key; the elvis only covers a fragment created without
        // arguments.
        sort = arguments?.getInt("sort") ?: 0
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler { initData() }
        binding.rv.makeGoodVideoGrid(mContext)


        mAdapter = HomeVideosListAdapter(mContext)
        mAdapter.setOnItemClickListener { _, _, position ->
            NewVideoPlayActivity.startActivityWithList(mContext, sort, mAdapter.data, pageNum, position)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum += 1
            dataList()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Stays off until a full first page arrives.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            pageNum = 1
            dataList()
        }
        binding.stateLayout.showLoading()
    }


    companion object {
        fun getInstance(sort: Int): HomeVideosListFragment {
            val fragment = HomeVideosListFragment()
            val bundle = Bundle()
            bundle.putInt("sort", sort)
            fragment.arguments = bundle
            return fragment
        }
    }
}
