/*
 * Shows a paged list of coupons that can no longer be used, with the data coming from
 * DisableCouponVM through LiveData. initViews sets up the state layout, pull-to-refresh and a
 * load-more adapter. initData asks for page 1 through initList, while refresh and load-more go
 * through loadData and dataList. pageNum is shared by every path: refresh sets it to 1, load-more
 * raises it before the request, and a failed later page lowers it again.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.disable

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

class DisableCouponFragment : BaseFrameFragment<CommonListLayoutBinding, DisableCouponVM>() {

    companion object {
        fun getInstance(): DisableCouponFragment {
            val fragment = DisableCouponFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Always starts again from page 1 and calls initList, so its result arrives on initListLD,
        // not dataListLD.
        pageNum = 1
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        mViewModel.initList(paramsMap)
    }

    override val mViewModel: DisableCouponVM by viewModels()

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this){
            if (it is StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.stateLayout.showContent()
            } else if (it is StateLayoutEnum.EMPTY) {
                binding.stateLayout.showEmpty()
            } else if (it is StateLayoutEnum.ERROR) {
                binding.stateLayout.showError()
            }
        }

        // Replaces the whole list. Load-more is turned on only when a full page came back, so 20
        // items enable it and 19 leave it off.
        mViewModel.initListLD.observe(this){
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }

            // Pull-to-refresh can be used only after this first list has arrived.
            binding.refreshLayout.setEnableRefresh(true)
        }

        //加载服务器中的数据
        mViewModel.dataListLD.observe(this){
            //设置新的数据
            if (pageNum == 1) {
                // For page 1 the list is replaced, the empty or content view is chosen, and the
                // refresh spinner stops. Load-more is turned back on only for a full page.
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
                // Later pages are added to the end. A short page, such as 12 of 20, marks the end
                // of the list, while a full page lets the footer ask for more.
                mAdapter.addData(it)
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        mViewModel.errorLD.observe(this){
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Moves the page back so the retry asks for the same page: a failed page 3 returns
                // pageNum to 2, and the next load-more raises it to 3 again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * Created in initViews; the list observers use it, so they must not get data before initViews
     * has run.
     */
    private lateinit var mAdapter: DisableCouponAdapter

    private var pageNum = 1
    private val pageSize = 20

    override fun initViews() {
        super.initViews()
        //初始化布局工具
        binding.stateLayout.apply {
            setEmptyString(getString(R.string.my_coupon_empty))
            setEmptyImg(R.drawable.img_empty_coupon)
            // A retry from the state layout starts again at page 1 through initData.
            setLoadingHandler {
                initData()
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            //刷新的时候将pageNum恢复到默认状态
            pageNum = 1
            loadData()
        }

        binding.rv.apply {
            verticalList(mContext)
            mAdapter = DisableCouponAdapter(mContext)
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                // The page is raised before the request, which is why errorLD lowers it again on
                // failure.
                pageNum++
                loadData()
            }
            mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
            mAdapter.loadMoreModule.isEnableLoadMore = false
            adapter = mAdapter
        }
        binding.stateLayout.showLoading()
    }

    private fun loadData() {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        mViewModel.dataList(paramsMap)
    }
}
