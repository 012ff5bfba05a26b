/*
 * Shows a paged, refreshable list of video album entries supplied by MySubVideoAlbumVm, and opens
 * an album's info screen when an item is tapped. initData and pull-to-refresh reset pageNum to 1,
 * load-more increments it, and every request sends pagenum and pagesize to the view model.
 * Observers of the view model's LiveData then fill or extend the adapter, reading the shared
 * pageNum to tell a first page from an appended one. Because those observers call mAdapter, they
 * rely on initViews having built the adapter first.
 */
package com.eldanex.finance.component.user.subscribe.video

import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.component.user.subscribe.MySubscribeActivity
import com.eldanex.finance.component.user.subscribe.MySubscriptionAdapter
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 我订阅的-视频专辑
 */
class MySubVideoAlbumFragment : BaseFrameFragment<CommonListLayoutBinding, MySubVideoAlbumVm>() {
    override val mViewModel: MySubVideoAlbumVm by viewModels()

    //创建Adapter
    private lateinit var mAdapter: MySubscriptionAdapter

    /**
     * Current page, starting at 1; it is advanced before a load-more request and rolled back if
     * that request fails, so the next attempt asks for the same page again.
     */
    private var pageNum = 1
    /**
     * Page size sent with each request, and also the threshold for the last page: a page with
     * fewer than 20 items is treated as the end.
     */
    private val pageSize = 20

    /**
     * Requests the current page through dataList, used by both refresh and load-more; the result
     * arrives on dataListLD.
     */
    private fun loadList() {
        val paramsMap = paramsMap
        paramsMap["pagenum"] = pageNum
        paramsMap["pagesize"] = pageSize
        mViewModel.dataList(paramsMap)
    }

    /**
     * Resets paging and goes through initList instead, whose result arrives on initListLD and
     * replaces the whole list.
     */
    override fun initData() {
        super.initData()
        pageNum = 1
        val paramsMap = paramsMap
        paramsMap["pagenum"] = pageNum
        paramsMap["pagesize"] = pageSize
        mViewModel.initList(paramsMap)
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
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // Load-more is switched on only when a full page came back; for example, 20 items
            // enables it and 19 leaves it off.
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }

        mViewModel.dataListLD.observe(this) {
            // Page 1 means a refresh, so the list is replaced and the empty or content view is
            // chosen here; later pages are appended.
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
                // A short page, for example 7 items against 20, ends paging so no further
                // load-more request fires.
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Undoes the increment made by the load-more listener so a retry requests the same
                // page again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        //配置空页面的图片和文字
        with(binding.stateLayout) {
            setEmptyString(resources.getString(R.string.subscription_empty))
            setEmptyHandleString(resources.getString(R.string.subscription_empty_handle))
            setEmptyImg(R.drawable.img_empty_subscribe)
            // The empty-state action casts the host context, so this fragment assumes it sits
            // inside MySubscribeActivity.
            setEmptyHandler {
                (context as MySubscribeActivity).goHomeLive("视频")
            }
            // Retrying from the loading view restarts from page 1 through initData.
            setLoadingHandler {
                initData()
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }
        //初始化适配器
        with(binding.rv) {
            verticalList(mContext)
            mAdapter = MySubscriptionAdapter(mContext)
            mAdapter.setOnItemClickListener { adapter, _, position ->
                (adapter.data[position] as VideoAlbumEntry).let {
                    VideoAlbumInfoActivity.startActivity(mContext, it.albumId)

                    StatisticsAgent.businessType3("我的-我的订阅-视频专辑", it.albumId)
                }
            }
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                pageNum++
                loadList()
            }
            mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Load-more stays off until the first full page arrives through initListLD or
            // dataListLD.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            setAdapter(mAdapter)
        }
        binding.stateLayout.showLoading()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event code 40 triggers a full reload from page 1.
        if (40 == event.code) {
            //刷新数据
            initData()
        }
    }

    /**
     * Opts in to events so that receiveEvent is called.
     */
    override fun isRegisterEvent() = true
}
