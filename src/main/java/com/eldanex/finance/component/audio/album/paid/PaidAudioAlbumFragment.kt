/*
 * Shows a paged list of paid audio albums with pull-to-refresh, load-more and a
 * loading/empty/error state layout. onAttach reads a type from the arguments and maps it to the
 * request's "type" value. The first request goes through initData and initList, while refresh and
 * load-more go through loadList and dataList. Observers on the view model's LiveData switch the
 * state layout, fill or append to the adapter and decide whether more pages may load. pageNum is
 * shared by all these paths.
 */
package com.eldanex.finance.component.audio.album.paid

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.common.album.PaidAlbumListActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 收费
 */
class PaidAudioAlbumFragment : BaseFrameFragment<CommonListLayoutBinding, PaidAudioAlbumVM>() {

    companion object {
        /**
         * Puts the type into the arguments bundle, which onAttach reads back with
         * requireArguments, a call that throws when no arguments were set.
         */
        fun getInstance(type: Int): PaidAudioAlbumFragment {
            val fragment = PaidAudioAlbumFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mType = 0
    override val mViewModel: PaidAudioAlbumVM by viewModels()
    private lateinit var mAdapter: PaidAudioAlbumAdapter
    /**
     * One-based page index, raised by load-more, reset to 1 by refresh and initData, and lowered
     * again when a load-more request fails.
     */
    private var pageNum = 1
    /**
     * Also the full-page threshold: a result with at least this many items keeps load-more
     * enabled.
     */
    private val pageSize = 10
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        pageNum = 1
        val params = BaseParamKt.paramsMap
        // Any other mType leaves the "type" key unchanged in the map.
        if (mType == PaidAlbumListActivity.HOME_PAID_ALBUM) {
            params["type"] = 8
        } else if (mType == PaidAlbumListActivity.AUDIO_PAID_ALBUM) {
            params["type"] = 9
        }
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.initList(params)
    }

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
                else -> {}
            }
        }
        // First-page result replaces the list, and load-more turns on only for a full page, so 10
        // items enable it and 7 leave it off.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore = true
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) {
            // Refresh result replaces the list and sets empty or content itself, because this path
            // does not pass through the stateViewLD observer.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it == null || it.isEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it != null && it.size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore =
                    true
            } else {
                // An empty later page ends load-more, a short page is appended and then ends it,
                // and a full page is appended and allows another request.
                if (it == null || it.isEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(it)
                    if (it.size < pageSize) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        // A failed refresh only stops the spinner, while a failed load-more undoes the increment,
        // so failing on page 3 sets pageNum back to 2 and the retry asks for 3 again.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }
        binding.rv.verticalList(mContext)
        mAdapter = PaidAudioAlbumAdapter(mContext)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as AudioAlbumEntry
            AudioAlbumInfoActivity.startActivity(mContext, item.id)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Stays off until a first-page observer sees a full page.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mType = requireArguments().getInt("type")
    }

    /**
     * Builds the same parameters as initData but sends them through dataList, so the results reach
     * the dataListLD observer.
     */
    private fun loadList() {
        val params = BaseParamKt.paramsMap
        if (mType == PaidAlbumListActivity.HOME_PAID_ALBUM) {
            params["type"] = 8
        } else if (mType == PaidAlbumListActivity.AUDIO_PAID_ALBUM) {
            params["type"] = 9
        }
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        mViewModel.dataList(params)
    }
}
