/*
 * Shows a paged list of usable coupons in a state layout with pull-to-refresh and load-more. The
 * first page comes through the view model's initList and initListLD. Refreshes and later pages go
 * through dataList and dataListLD, and errorLD handles failed loads. The shared pageNum decides
 * how each result and error is handled: refresh resets it to 1, load-more raises it, and a failed
 * later page lowers it again. Tapping a coupon's button asks the view model for a page URL, which
 * opens in WebPageActivity.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.enable

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.verticalList

class EnableCouponFragment : BaseFrameFragment<CommonListLayoutBinding, EnableCouponVM>() {

    /**
     * The view model is scoped to this fragment through the viewModels delegate.
     */
    override val mViewModel by viewModels<EnableCouponVM>()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    companion object {
        fun getInstance(): EnableCouponFragment {
            val fragment = EnableCouponFragment()
            val bundle = Bundle()
            // The bundle is empty, and the shown code reads no arguments from it.
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A 1-based page index. Observers read it to tell a first-page result from an appended page.
     */
    private var pageNum = 1
    /**
     * Any page with fewer than 20 items is treated as the last one.
     */
    private val pageSize = 20
    private lateinit var mAdapter: EnableCouponAdapter

    override fun initData() {
        super.initData()
        pageNum = 1
        // The first load goes through initList, so its result arrives on initListLD, not
        // dataListLD.
        val params = BaseParamKt.paramsMap
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.initList(params)
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model state onto the matching state-layout view.
        mViewModel.stateViewLD.observe(this, {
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
        })
        // Load-more is turned on only for a full first page: 20 items enables it, 13 leaves it
        // off. Pull-to-refresh is enabled only after this first result arrives.
        mViewModel.initListLD.observe(this, {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        })
        mViewModel.dataListLD.observe(this, {
            // With pageNum at 1 this result replaces the list, as after a refresh. Otherwise it is
            // appended.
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
                // If page 3 returns 7 items, loadMoreEnd marks the end of the list. If it returns
                // 20, loadMoreComplete allows another page.
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        mViewModel.errorLD.observe(this, {
            // A failed first page only stops the refresh spinner. A failed later page rolls
            // pageNum back, so the next load-more asks for the same page again.
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                --pageNum
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
        // The result's first value is the page address and its second is the coupon entry used for
        // the query.
        mViewModel.buyUrl.observe(this, {
            when (it) {
                is HttpResult.Success -> {
                    // Page url followed by the coupon's id, receive time and label
                    val url = it.data
                    // The receive time string is turned into a long before it is appended as dt.
                    val s = "${url.first}?did=${url.second.discountId}&dt=${
                        DateFormatUtils.parseDateString2Long(
                            url.second.receiveDtime
                        )
                    }&label=${url.second.discountLable}"
                    WebPageActivity.startActivity(mContext, WebPageConfig(s))
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }

        })
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyString(getString(R.string.my_coupon_empty))
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_coupon)
        // Retrying from the state layout reruns initData, which starts again at page 1 through
        // initList.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            // A refresh goes through dataList with pageNum 1, so dataListLD's first-page branch
            // handles it.
            pageNum = 1
            loadData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = EnableCouponAdapter(mContext).apply {
            addChildClickViewIds(R.id.tv_to_user)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_to_user -> {
                        // Sends the tapped coupon to the view model, and the resulting URL comes
                        // back on buyUrl.
                        mViewModel.getCouponCanUseList(data[position])
                    }
                }
            }
            loadMoreModule.setOnLoadMoreListener {
                // The page number is raised before the request, and errorLD undoes this if the
                // request fails.
                pageNum++
                loadData()
            }
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Load-more stays off until a full first page arrives.
            loadMoreModule.isEnableLoadMore = false
        }
        binding.rv.adapter = mAdapter
        // The loading view stays up until a state or result from the view model replaces it.
        binding.stateLayout.showLoading()
    }

    private fun loadData() {
        // Uses the same paramsMap as initData, and pageNum and pageSize are written fresh on each
        // call.
        val params = BaseParamKt.paramsMap
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.dataList(params)
    }
}
