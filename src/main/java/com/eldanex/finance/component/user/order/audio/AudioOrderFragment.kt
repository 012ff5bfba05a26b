/*
 * Shows a paged list of the user's audio album orders, with pull-to-refresh, load-more paging and
 * a popup menu of web links on each item. The first load goes through initData to the view model's
 * initOrderList, and its result arrives on initListLD. Refresh and load-more go through onLoadMore
 * to getOrderList, and their pages arrive on orderListLD. pageNum is the shared paging state:
 * refresh resets it to 1, load-more advances it before requesting, and errorLD steps it back when
 * a later page fails.
 */
package com.eldanex.finance.component.user.order.audio

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.user.order.AlbumOrderEntry
import com.eldanex.finance.component.user.order.OrderAdapter
import com.eldanex.finance.component.user.order.ShowMenuEntry
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList
import com.eldanex.finance.databinding.CommonListLayoutBinding

class AudioOrderFragment : BaseFrameFragment<CommonListLayoutBinding, AudioOrderVM>() {

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle, since it takes no parameters.
         */
        fun getInstance(): AudioOrderFragment {
            val fragment =
                AudioOrderFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyText(getString(R.string.text_empty_order))
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_order)
        // The state layout's loading handler restarts at page 1 through initData, so its result
        // arrives on initListLD rather than orderListLD.
        binding.stateLayout.setLoadingHandler {
            pageNum = 1
            initData()
        }
        // pull to refresh reloads the first page
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            // Refresh uses the paging path, so its result is handled by the pageNum == 1 branch of
            // the orderListLD observer, which also stops the refresh animation.
            onLoadMore()
        }
        binding.rv.verticalList(mContext)

        val adapter = OrderAdapter(mContext).apply {
            // Registering iv_menu sends taps on it to the child click listener instead of the item
            // click listener.
            addChildClickViewIds(R.id.iv_menu)
            setOnItemClickListener { _, _, position ->
                val albumOrderBean: AlbumOrderEntry = data[position]
                AudioAlbumInfoActivity.startActivity(mContext, albumOrderBean.albumId)
                StatisticsAgent.businessType3("我的-我的订单-单条音频订单", albumOrderBean.albumId)
            }
            setOnItemChildClickListener { _, view, position ->

                when (view.id) {
                    R.id.iv_menu -> {
                        showPupMenu(view, data[position])
                    }
                }
            }
            loadMoreModule.run {
                loadMoreView = LoadMoreFooterView()
                setOnLoadMoreListener {
                    // pageNum is advanced before the request so the observers can tell a follow-up
                    // page from page 1.
                    pageNum++
                    onLoadMore()
                }
                // Load-more stays off until a first page returns at least pageSize items.
                isEnableLoadMore = false
            }
        }
        mAdapter = adapter
        binding.rv.adapter = mAdapter

        binding.stateLayout.showLoading()
    }

    override fun initData() {
        super.initData()
        // put replaces any earlier pagenum and Pagesize values in BaseParamKt.paramsMap, and the
        // whole map is passed to the view model.
        BaseParamKt.paramsMap.run {
            put("pagenum", pageNum)
            put("Pagesize", pageSize)
            mViewModel.initOrderList(this)
        }
    }


    /**
     * Requests the page held in pageNum and serves both refresh (pageNum 1) and load-more.
     */
    fun onLoadMore() {
        BaseParamKt.paramsMap.run {
            put("pagenum", pageNum)
            put("Pagesize", pageSize)
            mViewModel.getOrderList(this)
        }

    }

    private val pageSize = 10
    private var pageNum = 1
    /**
     * Holds only the initial-load result; pages from orderListLD go straight into the adapter.
     */
    private val mList = mutableListOf<AlbumOrderEntry>()
    private lateinit var mAdapter: OrderAdapter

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
        // The list is copied into mList before it is handed to the adapter. With pageSize 10, a
        // first result of 10 items enables load-more, while 9 leaves it off.
        mViewModel.initListLD.observe(this) {
            mList.run {
                clear()
                addAll(it)
            }

            mAdapter.setList(mList)
            mAdapter.loadMoreModule.run {
                isEnableLoadMore = false
                if (it.size >= pageSize) {
                    isEnableLoadMore = true
                }
            }

            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.orderListLD.observe(this) {
            // Page 1 replaces the list and chooses between the empty and content states; later
            // pages are appended.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.run {
                    isEnableLoadMore = false
                    if (it.size >= pageSize) {
                        isEnableLoadMore = true
                    }
                }


            } else {
                mAdapter.addData(it)
                // A page shorter than pageSize, such as 7 items when pageSize is 10, means there
                // are no more pages, so load-more is ended. A full page leaves it ready for the
                // next request.
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // When page 1 fails, only the refresh animation stops. When a later page fails, pageNum is
        // stepped back so the next load-more asks for the same page again.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override val mViewModel: AudioOrderVM by viewModels()

    private fun showPupMenu(view: View, albumOrderBean: AlbumOrderEntry) {
        // Nothing is shown when the order has no menu entries.
        if (!albumOrderBean.showMenu.isNullOrEmpty()) {
            val menu = PopupMenu(mContext, view)
            val pupMenu: Menu = menu.menu
            for (operationsListBean: ShowMenuEntry in albumOrderBean.showMenu!!) {
                // Each entry becomes a menu item that opens its url in WebPageActivity with the
                // share icon hidden. Returning true marks the click as handled.
                pupMenu.add(operationsListBean.name)
                    .setOnMenuItemClickListener {
                        WebPageActivity.startActivity(
                            mContext,
                            WebPageConfig(operationsListBean.url).also {
                                it.showShareIcon = false
                            })
                        true
                    }
            }
            menu.show()
        }
    }


}
