/*
 * Shows one paged album list whose type comes from the positionType argument that getInstance
 * sets. initData requests page 1 through initList. Pull-to-refresh and load-more go through
 * loadList, which calls dataList. The view model answers through LiveData observed in initObserve.
 * pageNum is shared between request and response: observers read it to choose between replacing
 * and appending, and errors roll it back.
 */
package com.eldanex.finance.component.audio.album.list

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

class AudioAlbumListFragment : BaseFrameFragment<CommonListLayoutBinding, AudioAlbumListVM>() {
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    private lateinit var mAdapter: AudioAlbumListAdapter
    override val mViewModel: AudioAlbumListVM by viewModels()


    /**
     * 1-based page index, raised before a load-more request and lowered again if that request
     * fails.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 10
    private var positionType: Int = 0

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler { initData() }
        // Resetting to 1 makes the dataListLD observer replace the list instead of appending to
        // it.
        binding.refreshLayout.setOnRefreshListener { pageNum = 1;loadList() }

        binding.rv.verticalList(mContext)
        mAdapter =
            AudioAlbumListAdapter(mContext).apply {
                loadMoreModule.setOnLoadMoreListener {
                    pageNum++
                    loadList()
                }
                loadMoreModule.loadMoreView = LoadMoreFooterView()
                // Load-more stays off until a first page comes back full.
                loadMoreModule.isEnableLoadMore = false
                setOnItemClickListener { _, _, position ->
                    data[position].let {
                        AudioAlbumInfoActivity.startActivity(mContext, it.id)
                    }
                }
            }
        binding.rv.adapter = mAdapter

        // The loading view stays until stateViewLD or a first-page result switches it.
        binding.stateLayout.showLoading()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so initData has it. getInstance always sets this key, and requireArguments
        // throws if a fragment has no arguments.
        positionType = requireArguments().getInt("positionType")
    }

    override fun initData() {
        super.initData()
        pageNum = 1
        val params = BaseParamKt.paramsMap.apply {
            put("pagenum", pageNum)
            put("pagesize", pageSize)
        }
        mViewModel.initList(params, positionType)

    }

    private fun loadList() {
        val params = BaseParamKt.paramsMap.apply {
            put("pagenum", pageNum)
            put("pagesize", pageSize)
        }
        mViewModel.dataList(params, positionType)
    }


    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // Only a full page, 10 or more items, enables load-more; for example, 7 items leaves
            // it off because the list is already complete.
            if (it.size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore = true
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) {
            // pageNum still holds the requested page, so 1 means a refresh result that replaces
            // the list and settles the empty or content state.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.addData(it)
                // A short page ends paging. For example, page 3 returning 4 items calls
                // loadMoreEnd, while 10 items allows another request.
                if (it.size < pageSize)
                    mAdapter.loadMoreModule.loadMoreEnd()
                else
                    mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        mViewModel.errorLD.observe(this) {
            // A failed refresh only stops the spinner. A failed later page rolls pageNum back, for
            // example from 3 to 2, so the next load-more asks for page 3 again.
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }


    companion object {
        /**
         * positionType is stored in the arguments rather than a field so the framework keeps it
         * when it recreates the fragment; onCreate reads it back.
         */
        fun getInstance(positionType: Int): AudioAlbumListFragment {
            val listFragment = AudioAlbumListFragment()
            val args = Bundle()
            args.putInt("positionType", positionType)
            listFragment.arguments = args
            return listFragment
        }
    }
}
