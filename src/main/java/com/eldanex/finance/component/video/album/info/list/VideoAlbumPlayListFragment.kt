/*
 * Shows a paged grid of an album's videos, plays free or subscribed items and otherwise shows a
 * subscribe prompt or a sale-ended notice. The album id, subscriber flag and sale status come from
 * the arguments bundle built by getInstance and are read in onAttach, which runs before views and
 * data are set up. initData asks for the first page through initList, while pull-to-refresh, the
 * state layout's retry and load-more all go through loadData and dataList. The observers decide
 * what to do by reading pageNum, so this counter is shared state: load-more raises it before the
 * request, and a failed request lowers it again.
 */
package com.eldanex.finance.component.video.album.info.list

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

class VideoAlbumPlayListFragment :
    BaseFrameFragment<CommonListLayoutBinding, VideoAlbumPlayListVM>() {
    /**
     * Read from the arguments in onAttach and sent as "albumId" with every list request.
     */
    private var mAlbumId: Long = 0
    private var subscriber = false
    /**
     * Compared with 1 in showConfirmDialog to pick the subscribe prompt over the sale-ended
     * notice.
     */
    private var saleStatus = 0
    private lateinit var mAdapter: VideoAlbumPlayListAdapter

    override val mViewModel: VideoAlbumPlayListVM by viewModels()
    /**
     * A page shorter than this is treated as the last page.
     */
    private val pageSize = 10
    /**
     * One-based page number, shared by request building and the observers.
     */
    private var pageNum = 1
    private var mDialog: FinanceDialog? = null

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Reset so that a later dataListLD or errorLD result is handled as the first page.
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["albumId"] = mAlbumId
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.initList(params)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> {

                }
            }
        }
        // Load-more turns on only when the first page came back full: 10 items turns it on, 7
        // leaves it off.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) {
            // Page 1 means a refresh or retry, so the list is replaced and the refresh indicator
            // stopped; later pages are appended instead.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.isNullOrEmpty() || it.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else if (it.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.addData(it)
                // For example, 4 items on page 3 ends paging, while 10 items lets the next page
                // load.
                if (it.size < pageSize) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Undoes the increment made by the load-more listener, so the next attempt asks
                // for the same page again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            loadData()
        }
        binding.rv.makeGoodVideoGrid(mContext)
        // The subscriber flag is already set here because onAttach runs before the fragment's
        // views are created.
        mAdapter = VideoAlbumPlayListAdapter(mContext, subscriber)
        mAdapter.setOnItemClickListener { _, _, position ->
            val entry =
                mAdapter.data[position]
            // models 0 and 1 play for everyone; others need a subscription
            if (entry.model == 0 || entry.model == 1 || subscriber) {
                NewVideoPlayActivity.startActivityWithInfo(mContext, entry)
            } else {
                showConfirmDialog()
            }
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Raised before the request; errorLD lowers it again if the request fails.
            pageNum++
            loadData()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Stays off until the first page shows whether more items exist.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment has no arguments, so instances should be created
        // through getInstance.
        mAlbumId = requireArguments().getLong("albumId")
        subscriber = requireArguments().getBoolean("subscriber")
        saleStatus = requireArguments().getInt("saleStatus")
    }

    private fun loadData() {
        val params = BaseParamKt.paramsMap
        params["albumId"] = mAlbumId
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.dataList(params)
    }

    private fun showConfirmDialog() {
        // Closes any dialog already open, so repeated taps replace it instead of stacking dialogs.
        mDialog?.dismiss()
        if (saleStatus == 1) {
            // The cast in the positive button assumes the host is VideoAlbumInfoActivity; any
            // other host throws ClassCastException on tap.
            mDialog = FinanceDialog.Builder(mContext)
                .setMessage(R.string.text_to_pay_album_video)
                .setPositiveButton(R.string.text_subscript) { _, _ ->
                    (requireActivity() as VideoAlbumInfoActivity).showAlbumPrice()
                    StatisticsAgent.businessType3("视频专辑详情-弹框-立即订阅", mAlbumId)
                }
                .setNegativeButton(R.string.text_cancel)
                .build()
        } else {
            mDialog = FinanceDialog.Builder(mContext)
                .setMessage(R.string.text_album_sale_cancel)
                .setPositiveButton(R.string.text_ok)
                .build()
        }
        mDialog?.show()
    }

    companion object {
        /**
         * These bundle keys must match the ones read in onAttach.
         */
        fun getInstance(albumId: Long, subscriber: Boolean, saleStatus: Int) =
            VideoAlbumPlayListFragment().apply {
                val bundle = Bundle()
                bundle.putLong("albumId", albumId)
                bundle.putInt("saleStatus", saleStatus)
                bundle.putBoolean("subscriber", subscriber)
                arguments = bundle
            }
    }
}
