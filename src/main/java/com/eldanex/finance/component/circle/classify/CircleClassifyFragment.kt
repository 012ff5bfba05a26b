/*
 * Shows a paged list of circles for one category. onAttach reads the category type and an optional
 * preloaded list from the arguments. initData either shows that list directly or asks the view
 * model for the first page. Later pages are requested through the load-more listener and loadList.
 * Results come back on initListLD for the first fetch and on dataListLD for paged results, and
 * failures come back on errorLD. The observers use pageNum to decide whether to replace or append
 * data, and to roll the page back after a failure.
 */
package com.eldanex.finance.component.circle.classify

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList
import java.io.Serializable

/**
 * Description： 圈子分类界面
 *
 */

open class CircleClassifyFragment : BaseFrameFragment<CommonListLayoutBinding, CircleClassifyVM>() {
    private lateinit var mAdapter: CircleClassifyAdapter
    /**
     * When type is 0, the "type" key is not put into the request parameters.
     */
    private var type = 0//类型 0：不限
    override val mViewModel: CircleClassifyVM by viewModels()
    private var mData: MutableList<CircleInfoEntry> = mutableListOf()

    /**
     * Counts from 1. The load-more listener increments it before each request, and errorLD
     * decrements it again so a retry asks for the same page.
     */
    private var pageNum = 1
    /**
     * Used both as the request size and as the end test: a page with fewer than 10 items is
     * treated as the last one.
     */
    private val pageSize = 10

    companion object {
        fun getInstance(type: Int, circleBeans: List<CircleInfoEntry> ? = null): CircleClassifyFragment {
            val fragment = CircleClassifyFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // A null list leaves "circles" out of the bundle, so onAttach adds nothing and
            // initData fetches from the view model.
            circleBeans?.run {
                bundle.putSerializable("circles", this as Serializable)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        // Retrying from the state layout reruns initData, which only sends a request while mData
        // is empty.
        binding.stateLayout.setLoadingHandler { initData() }
        binding.rv.verticalList(mContext)
        mAdapter = CircleClassifyAdapter(mContext)
        mAdapter.setOnItemClickListener { _, _, position ->
            val info = mAdapter.data.get(position)
            CircleDetailActivity.startActivity(mContext, info.id)
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        // Load-more stays off until a first result with at least pageSize items arrives.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Preloaded circles skip the request. For example, 10 preloaded items enable load-more,
        // but 9 items leave it off.
        if (mData.isEmpty()) {
            pageNum = 1
            with(BaseParamKt.paramsMap) {
                if (type != 0) {
                    put("type", type)
                }
                put("pageNum", pageNum)
                put("pageSize", pageSize)
                // The answer to this call arrives on initListLD, not on dataListLD.
                mViewModel.initList(this)
            }
        } else {
            binding.stateLayout.showContent()
            mAdapter.setList(mData)
            mAdapter.loadMoreModule.isEnableLoadMore = !(mData.size < pageSize)
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) { state ->
            when (state) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }


        // Pull-to-refresh is only enabled once this first fetch has returned.
        mViewModel.initListLD.observe(this) { data ->
            // 总是先显示全部
            mAdapter.setList(data)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (data.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }

            binding.refreshLayout.setEnableRefresh(true)
        }

        // On page 1, the list is replaced and the empty state is shown for no data. On later
        // pages, the data is appended. For example, a page 2 with 10 items calls loadMoreComplete,
        // while one with 4 items calls loadMoreEnd and stops further loads.
        mViewModel.dataListLD.observe(this) { data ->
            if (pageNum == 1) {
                mAdapter.setList(data)
                if (data.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (data.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                // 添加数据
                mAdapter.addData(data)
                if (data.size < pageSize) {
                    // 完结
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        mViewModel.errorLD.observe(this){
            // On a later page, a failure on page 3 sets pageNum back to 2. The next load-more
            // trigger then asks for page 3 again.
            if (pageNum == 1) {
                // 刷新
                binding.refreshLayout.finishRefresh()

            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }

    }


    private fun loadList() {
        // Sends the current pageNum; the listener has already advanced it.
        with(BaseParamKt.paramsMap) {
            if (type != 0) {
                put("type", type)
            }
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            mViewModel.dataList(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lifecycle runs onAttach before the view exists, so type and mData are set before
        // initViews and initData use them.
        type = requireArguments().getInt("type")
        (requireArguments().getSerializable("circles") as List<CircleInfoEntry>?)?.run {
            // An empty list is not kept, so initData still fetches the first page.
            if(isNotEmpty()){
                mData.addAll(this)
            }
        }
    }
}
