/*
 * Shows a paged vertical list of video albums for one positionType, which is read from the
 * fragment arguments in onCreate. The first page comes from the view model's initList, and
 * pull-to-refresh or load-more ask for pages through loadList. The view model answers through
 * LiveData: initListLD and dataListLD fill the adapter, errorLD undoes the page step, and
 * stateViewLD switches the state layout. Tapping an item opens the album info screen with that
 * item's albumId.
 */
package com.eldanex.finance.component.video.album.list

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

class VideoAlbumListFragment : BaseFrameFragment<CommonListLayoutBinding, VideoAlbumListVM>() {
    override val mViewModel: VideoAlbumListVM by viewModels()

    /**
     * Set from the "positionType" argument in onCreate and passed with every list request.
     */
    private var positionType = 0
    /**
     * One-based page index; load-more raises it before requesting, and a failed load-more lowers
     * it again.
     */
    private var pageNum = 1
    /**
     * A page with fewer items than this is treated as the last page.
     */
    private val pageSize = 10

    private lateinit var mAdapter: VideoAlbumListAdapter

    private fun loadList() {
        val parmas = BaseParamKt.paramsMap
        parmas["pagenum"] = pageNum
        parmas["pagesize"] = pageSize
        mViewModel.dataList(parmas, positionType)
    }

    override fun initData() {
        super.initData()
        pageNum = 1
        val parmas = BaseParamKt.paramsMap
        parmas["pagenum"] = pageNum
        parmas["pagesize"] = pageSize
        // The first load goes through initList, so its result arrives on initListLD rather than
        // dataListLD.
        mViewModel.initList(parmas, positionType)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.stateViewLD.observe(this, {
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
        })

        mViewModel.initListLD.observe(this, {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // Load-more is turned on only for a full page; for example, 7 items is below 10, so it
            // stays off.
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.refreshLayout.setEnableRefresh(true)
        })

        mViewModel.dataListLD.observe(this, {
            // Page 1 means a refresh result, so the list is replaced and the refresh spinner is
            // stopped.
            if (pageNum == 1) {
                mAdapter.setList(it)

                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }

                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false

                if (it.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                mAdapter.addData(it)

                // For example, 3 items on page 2 ends paging, while a full 10 leaves more pages to
                // load.
                if (it.size < pageSize) {
                    // 提示已到底
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })

        mViewModel.errorLD.observe(this, {
            // A failed refresh only stops the spinner; if page 3 fails, pageNum goes back to 2, so
            // the next load-more asks for page 3 again.
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // A retry from the state layout reruns initData, which resets pageNum to 1.
        binding.stateLayout.setLoadingHandler {
            initData()
        }

        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }

        binding.rv.verticalList(mContext)

        mAdapter = VideoAlbumListAdapter(mContext).apply {
            this.loadMoreModule.setOnLoadMoreListener {
                pageNum++
                loadList()
            }

            this.loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Kept off until a full first page arrives.
            this.loadMoreModule.isEnableLoadMore = false

            this.setOnItemClickListener { _, _, position ->
                VideoAlbumInfoActivity.startActivity(mContext, this.data[position].albumId)
            }
        }
        binding.rv.adapter = mAdapter

        binding.stateLayout.showLoading()
    }

    companion object {
        /**
         * Stores positionType in the arguments so onCreate can read it back.
         */
        fun getInstance(positionType: Int): VideoAlbumListFragment {
            val fragment = VideoAlbumListFragment()
            val bundle = Bundle()
            bundle.putInt("positionType", positionType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was made without arguments, as getInstance
        // supplies.
        positionType = requireArguments().getInt("positionType")
    }
}
