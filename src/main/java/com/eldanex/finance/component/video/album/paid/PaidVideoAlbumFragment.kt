/*
 * Shows a paged list of paid video albums for the type passed in the fragment's arguments.
 * onAttach reads that type, initViews wires the adapter, pull-to-refresh and load-more, and
 * initData asks the view model for the first page through initList. Refresh and load-more go
 * through loadList and dataList instead, and their results come back on dataListLD. pageNum is
 * shared by the requests and the observers, which read it to decide whether a result replaces the
 * list or is appended to it.
 */
package com.eldanex.finance.component.video.album.paid

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

class PaidVideoAlbumFragment : BaseFrameFragment<CommonListLayoutBinding, PaidVideoAlbumVM>() {

    override val mViewModel: PaidVideoAlbumVM by viewModels()

    private lateinit var mAdapter: PaidVideoAlbumAdapter
    /**
     * One-based page number sent as "pagenum". It must be set before each request because the
     * dataListLD and errorLD observers compare it with 1.
     */
    private var pageNum = 1
    /**
     * A page holding at least this many items (10) may have more after it, so load-more is turned
     * on.
     */
    private val pageSize = 10
    private var mType = 0

    companion object {
        /**
         * Stores the type under "type", the key onAttach reads back with requireArguments.
         */
        fun getInstance(type: Int): PaidVideoAlbumFragment {
            val fragment = PaidVideoAlbumFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Resetting here lets a reload from the loading handler start paging again from page 2.
        pageNum = 1
        val map = BaseParamKt.paramsMap
        map["pagenum"] = pageNum
        map["pagesize"] = pageSize
        mViewModel.initList(mType, map)
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model state to the state layout; other values leave the layout as it is.
        mViewModel.stateViewLD.observe(this) {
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
        // The initial list replaces the adapter contents. For example, 10 items turn load-more on,
        // while 7 items leave it off; refresh is enabled once this first list arrives.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size>=pageSize){
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this, { data ->
            if (pageNum == 1) {
                //第一页
                mAdapter.setList(data)
                //兜一个底
                if (data == null || data.isEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                // A null or short first page keeps load-more off.
                if (data != null&&data.size>=pageSize){
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                //第2,3页
                if (data == null || data.isEmpty()) {//没有数据
                    // An empty later page ends paging.
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.addData(data)
                    // For example, 4 items when 10 were asked for means this was the last page.
                    if (data.size < pageSize) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete() //加载完毕
                    }
                }
            }
        })
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                //    第一页
                binding.refreshLayout.finishRefresh()
            } else {
                //    第2,3..页
                --pageNum
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Retrying from the loading handler reruns the initial request.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        //刷新
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }

        binding.rv.verticalList(mContext)
        mAdapter = PaidVideoAlbumAdapter(mContext)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // Opens the album detail screen for the albumId of the tapped item.
            VideoAlbumInfoActivity.startActivity(mContext, item.albumId)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            ++pageNum
            loadList()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Load-more stays off until a full first page has arrived.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mType = requireArguments().getInt("type")
    }

    private fun loadList(){
        val map = BaseParamKt.paramsMap
        map["pagenum"] = pageNum
        map["pagesize"] = pageSize
        // The result arrives on dataListLD, or on errorLD if the request fails.
        mViewModel.dataList(mType, map)
    }
}
