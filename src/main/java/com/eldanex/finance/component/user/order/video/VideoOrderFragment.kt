/*
 * Shows a paged list of video album orders with pull-to-refresh, load-more and a popup menu on
 * each row. initData asks for the first page through initOrderList, and that result arrives on
 * initListLD and replaces the list. Refreshes and later pages go through onLoadMore and
 * getOrderList, and their results arrive on orderListLD. pageNum is shared state: listeners set or
 * bump it before a request, and the observers read it to decide between replacing and appending.
 * stateViewLD drives the loading, empty and error views.
 */
package com.eldanex.finance.component.user.order.video

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.user.order.AlbumOrderEntry
import com.eldanex.finance.component.user.order.OrderAdapter
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

class VideoOrderFragment : BaseFrameFragment<CommonListLayoutBinding, VideoOrderVM>() {

    companion object {
        fun getInstance(): VideoOrderFragment {
            return VideoOrderFragment().also {
                it.arguments = Bundle()
            }
        }
    }

    override val mViewModel: VideoOrderVM by viewModels()

    private lateinit var mAdapter: OrderAdapter

    /**
     * One-based index of the page last requested; the observers test it against 1 to tell a first
     * page from an appended one.
     */
    private var pageNum = 1
    /**
     * Sent as "Pagesize"; a reply with at least this many items is taken to mean more pages may
     * follow.
     */
    private val pageSize = 10

    /**
     * Holds only initOrderList results; pages from orderListLD go straight to the adapter.
     */
    private val mList = mutableListOf<AlbumOrderEntry>()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // The page fields are written into the map from BaseParamKt.paramsMap before it is passed
        // on.
        val params = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["Pagesize"] = pageSize
        mViewModel.initOrderList(params)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> {}
            }
        }
        // A first load replaces all rows, and load-more is turned on only for a full page: 10
        // items with pageSize 10 turns it on, 7 leaves it off. Refresh is allowed only once this
        // data has arrived.
        mViewModel.initListLD.observe(this) { bean ->
            mList.clear()
            mList.addAll(bean)
            mAdapter.setList(mList)

            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (bean.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.orderListLD.observe(this) { list ->
            if (pageNum == 1) {
                mAdapter.setList(list)
                if (list.isNullOrEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (list.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                mAdapter.addData(list)
                // A short page, such as 4 of 10, ends paging so the footer stops asking; a full
                // page lets the next request run.
                if (list.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Undoes the increment made by the load-more listener, so a retry asks for the
                // same page.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyText(getString(R.string.text_empty_order))
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_order)
        // Retrying from the state layout starts over at page 1 on the initial-load path.
        binding.stateLayout.setLoadingHandler {
            pageNum = 1
            initData()
        }
        // A refresh goes back to page 1 but uses getOrderList, so its result is handled by the
        // orderListLD observer.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            onLoadMore()
        }

        binding.rv.verticalList(mContext)

        mAdapter = OrderAdapter(mContext).also {
            // Registers the menu icon so taps on it reach the child click listener.
            it.addChildClickViewIds(R.id.iv_menu)
            it.setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as AlbumOrderEntry
                VideoAlbumInfoActivity.startActivity(mContext, bean.albumId)
                StatisticsAgent.businessType3("我的-我的订单-单条视频订单", bean.albumId)
            }
            it.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_menu) {
                    showPupMenu(view, adapter.data[position] as AlbumOrderEntry)
                }
            }
            it.loadMoreModule.loadMoreView = LoadMoreFooterView()
            it.loadMoreModule.setOnLoadMoreListener {
                pageNum++
                onLoadMore()
            }
            // Load-more stays off until a full first page has arrived.
            it.loadMoreModule.isEnableLoadMore = false
        }
        binding.rv.adapter = mAdapter

        // The loading view stays up until stateViewLD or a list observer replaces it.
        binding.stateLayout.showLoading()
    }

    fun onLoadMore() {
        val params = BaseParamKt.paramsMap
        params["pagenum"] = pageNum
        params["Pagesize"] = pageSize
        mViewModel.getOrderList(params)
    }

    private fun showPupMenu(view: View, albumOrderBean: AlbumOrderEntry) {
        // A row with no menu entries shows no popup.
        if (albumOrderBean.showMenu.isNullOrEmpty()) return
        val popupMenu = PopupMenu(mContext, view)
        val menu = popupMenu.menu
        // Each entry becomes a menu item that opens its url in WebPageActivity with the share icon
        // hidden; returning true marks the click as handled.
        albumOrderBean.showMenu!!.forEach { entry ->
            menu.add(entry.name).setOnMenuItemClickListener {
                val webPageConfig = WebPageConfig(entry.url)
                webPageConfig.showShareIcon = false
                WebPageActivity.startActivity(mContext, webPageConfig)
                return@setOnMenuItemClickListener true
            }
        }
        popupMenu.show()
    }

}
