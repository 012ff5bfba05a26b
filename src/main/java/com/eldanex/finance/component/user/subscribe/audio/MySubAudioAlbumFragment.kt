/*
 * Shows a paged list of subscribed audio albums, with pull-to-refresh, load-more paging and an
 * empty/loading/error state layout. initData requests page 1 through initList, and the answer
 * arrives on initListLD. Refresh and load-more go through loadList to dataList, and the answer
 * arrives on dataListLD. The shared pageNum field tells that observer whether to replace the list
 * or append to it. errorLD undoes a failed page step.
 */
package com.eldanex.finance.component.user.subscribe.audio

import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.user.subscribe.MySubscribeActivity
import com.eldanex.finance.component.user.subscribe.MySubscriptionAdapter
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 我的订阅 - 音频专辑
 */
class MySubAudioAlbumFragment : BaseFrameFragment<CommonListLayoutBinding, MySubAudioAlbumVm>() {

    override val mViewModel: MySubAudioAlbumVm by viewModels()
    private lateinit var mAdapter: MySubscriptionAdapter
    /**
     * Current page, starting at 1. Load-more raises it, and a failed later page lowers it again.
     * Refresh, initData and event code 39 reset it to 1.
     */
    private var pageNum: Int = 1
    /**
     * A page returning fewer than 20 items is taken as the last one. This drives load-more
     * enabling and loadMoreEnd.
     */
    private val pageSize: Int = 20

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Resets paging so a later load-more continues from page 2, not from a stale page.
        pageNum = 1
        val paramsMap = BaseParamKt.paramsMap
        paramsMap.put("pagenum", pageNum)
        paramsMap.put("pagesize", pageSize)
        mViewModel.initList(paramsMap)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this, {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        })
        mViewModel.initListLD.observe(this, {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // Load-more is only switched on when a full page came back. With 20 items it is
            // enabled; with 7 items it stays off.
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            // Refresh is allowed only after the first list has arrived.
            binding.refreshLayout.setEnableRefresh(true)
        })
        mViewModel.dataListLD.observe(this, {
            // Page 1 comes from pull-to-refresh, so the data replaces the list. Any later page is
            // appended instead.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it == null || it.isEmpty()) {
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
                // With 13 items the footer shows the end, while 20 items lets it ask for the next
                // page.
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        mViewModel.errorLD.observe(this, {
            // On page 1 only the refresh spinner is stopped. The shown list and page number stay
            // as they were.
            if (pageNum == 1)
                binding.refreshLayout.finishRefresh()
            else {
                // Steps back so a retry of load-more requests the same failed page again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.apply {
            setEmptyString(resources.getString(R.string.subscription_empty))
            setEmptyHandleString(resources.getString(R.string.subscription_empty_handle))
            setEmptyImg(R.drawable.img_empty_subscribe)
            // Assumes the host context is MySubscribeActivity; another host fails the cast when
            // the empty action is tapped.
            setEmptyHandler {
                (this@apply.context as MySubscribeActivity).goHomeLive("音频")
            }
            setLoadingHandler {
                initData()
            }
        }
        // Refresh goes through loadList and dataListLD rather than initData, so its result takes
        // the pageNum == 1 branch there.
        binding.refreshLayout.setOnRefreshListener { pageNum = 1;loadList() }
        binding.rv.verticalList(mContext)
        mAdapter = MySubscriptionAdapter(mContext)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val audioAlbumEntry = mAdapter.data[position] as AudioAlbumEntry
            AudioAlbumInfoActivity.startActivity(mContext, audioAlbumEntry.id)
            StatisticsAgent.businessType3("我的-我的订阅-音频专辑", audioAlbumEntry.id)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Load-more stays off until the first result shows whether a full page exists.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event code 39 reloads the list from the first page.
        if (39 == event.code) {
            initData()
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Sends the current pageNum, so callers must set or change pageNum before calling.
     */
    private fun loadList() {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap.put("pagenum", pageNum)
        paramsMap.put("pagesize", pageSize)
        mViewModel.dataList(paramsMap)
    }
}
