/*
 * Shows a paged list of the products a coupon applies to, keyed by the did and dt values passed in
 * the intent. initViews reads those values and builds the adapter with load-more switched off.
 * initData then asks the view model for page 1 through initList. Pull-to-refresh and load-more go
 * through loadData, whose results arrive on dataListLD: page 1 replaces the list and later pages
 * are appended. pageNum is state shared by the listeners and observers, and errorLD rolls it back
 * when a request fails.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.extension.verticalList

class CouponProductListActivity : BaseFrameActivity<ActivityCommonListLayoutBinding, CouponProductListVM>() {
    companion object{
        /**
         * Puts did and dt into extras under the keys that initViews reads back, where a missing
         * extra falls back to 0.
         */
        fun startActivity(context: Context, did: Long, dt: Long){
            val intent = Intent(context, CouponProductListActivity::class.java)
            intent.putExtra("did", did)
            intent.putExtra("dt", dt)
            context.startActivity(intent)
        }
    }
    override val mViewModel: CouponProductListVM by viewModels()
    private var did: Long = 0
    private var dt: Long = 0
    /**
     * Set once the single-result auto-open fires; onSaveInstanceState saves it and onCreate
     * restores it, so a recreated activity does not open the web page again.
     */
    private var singleProductOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the flag is in place before any setup that the base class
        // runs.
        singleProductOpened = savedInstanceState?.getBoolean("singleProductOpened", false) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("singleProductOpened", singleProductOpened)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        initData()
    }

    /**
     * The page last requested: load-more increments it before the request, refresh resets it to 1,
     * and errorLD decrements it on failure.
     */
    private var pageNum = 1
    private val pageSize = 20
    /**
     * Always restarts at page 1 through initList, so its result arrives on initListLD rather than
     * dataListLD. The state layout's reload handler calls it too.
     */
    private fun initData() {
        pageNum = 1
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        paramsMap["did"] = did
        paramsMap["dt"] = dt
        mViewModel.initList(paramsMap)
    }

    /**
     * Sends the current pageNum without changing it, so callers must set the page first.
     */
    private fun loadData() {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        paramsMap["did"] = did
        paramsMap["dt"] = dt
        mViewModel.dataList(paramsMap)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this){
            when(it){
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        mViewModel.initListLD.observe(this){
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // A full page means more may exist: 20 items with pageSize 20 enables load-more, while
            // 19 leaves it off.
            if (it.size >=  pageSize){
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
            // A single product opens its h5Buy page directly, at most once per activity because of
            // the flag.
            if (it.size == 1 && !singleProductOpened) {
                singleProductOpened = true
                val config = WebPageConfig(it[0].h5Buy)
                WebPageActivity.startActivity(mActivity, config)
            }
        }
        mViewModel.dataListLD.observe(this){
            // Page 1 here is a refresh result, so it replaces the list, switches between the empty
            // and content states and stops the refresh indicator.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it == null || it.isEmpty()){
                    binding.stateLayout.showEmpty()
                }else{
                    binding.stateLayout.hide()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.size >= pageSize){
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                mAdapter.addData(it)
                // A short page, such as 7 of 20, ends paging; a full page only completes the
                // current load.
                if (it.size < pageSize){
                    mAdapter.loadMoreModule.loadMoreEnd()
                }else{
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        mViewModel.errorLD.observe(this){ e ->
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Undoes the load-more increment so the next attempt asks for the same page: a
                // failed page 3 sets pageNum back to 2, and the retry requests 3 again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * Assigned in initViews, which the observers that use it rely on having run.
     */
    private lateinit var mAdapter: CouponProductAdapter

    override fun initViews() {
        super.initViews()
        // did and dt are read here, and initData sends them, so it sends the intent values only if
        // this runs first.
        did = intent.getLongExtra("did", 0)
        dt = intent.getLongExtra("dt", 0)
        binding.titleBar.setTitleString("产品列表")
        val loadingView = binding.stateLayout
        loadingView.setEmptyString(getString(R.string.coupon_product_empty))
        //设置重新加载回调
        loadingView.setLoadingHandler {
            initData()
        }
        //触发下拉刷新事件
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            pageNum = 1
            loadData()
        }
        val recyclerView = binding.recyclerView
        recyclerView.verticalList(mActivity)
        val adapter = CouponProductAdapter()
        // Reads the tapped row from the adapter's current data and opens that product's h5Buy
        // page.
        adapter.setOnItemClickListener { _, view, position ->
            val config = WebPageConfig(adapter.data[position].h5Buy)
            WebPageActivity.startActivity(mActivity, config)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadData()
        }
        //上拉加载更多的底部视图，默认关闭加载更多
        val footerView = LoadMoreFooterView()
        adapter.loadMoreModule.loadMoreView = footerView
        // Load-more stays off until a page of at least pageSize items arrives.
        adapter.loadMoreModule.isEnableLoadMore = false
        mAdapter = adapter
        binding.recyclerView.adapter = mAdapter
        // Shown at start; only stateViewLD or dataListLD hide or replace it.
        binding.stateLayout.showLoading()
    }
}
