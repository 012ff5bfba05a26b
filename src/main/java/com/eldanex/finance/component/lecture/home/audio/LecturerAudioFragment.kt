/*
 * Shows a lecturer's audio albums in a paged list with pull-to-refresh and load-more. The first
 * load goes through initList, whose result fills the list with the lecturer's albums or, when
 * there are none, with a no-audio notice, a header and recommended albums. Refresh and load-more
 * go through dataList instead, and its observer replaces or appends depending on pageNum. pageNum
 * is shared state: it is reset to 1 for first loads and refresh, incremented before a load-more
 * request, and stepped back when that request fails.
 */
package com.eldanex.finance.component.lecture.home.audio

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry
import com.eldanex.finance.component.lecture.home.video.VideoHeaderEntry
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList

class LecturerAudioFragment : BaseFrameFragment<CommonListLayoutBinding, LecturerAudioVM>() {

    /**
     * Read from the fragment arguments in onCreate, and it stays 0 if the key is absent because
     * getLong defaults to 0.
     */
    private var lectureGgId = 0L

    override val mViewModel: LecturerAudioVM by viewModels()
    private lateinit var mAdapter: LecturerAudioAlbumAdapter
    /**
     * Sent as the page size and also used as the threshold for load-more: a page with fewer than
     * 10 items means there is nothing more to fetch.
     */
    private val pageSize = 10
    private var pageNum = 1

    companion object {
        /**
         * Stores the id under the same key that onCreate reads, so the two key strings must stay
         * equal.
         */
        fun getInstance(lectureGgId: Long) = LecturerAudioFragment().apply {
            arguments = Bundle().apply {
                putLong("lectureGgId", lectureGgId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, so instances should be created
        // through getInstance.
        lectureGgId = requireArguments().getLong("lectureGgId")
    }

    override fun initViews() {
        super.initViews()

        binding.stateLayout.setEmptyString(getString(R.string.text_lecturer_no_audio))
        // Retrying from the state layout repeats the full first load, not only dataList.
        binding.stateLayout.setLoadingHandler {
            initList()
        }

        binding.refreshLayout.setOnRefreshListener {
            // Refresh goes back to the first page so that the dataList observer replaces the list
            // instead of appending to it.
            pageNum = 1
            dataList()
        }

        binding.rv.verticalList(mContext)
        binding.rv.setHasFixedSize(true)

        mAdapter = LecturerAudioAlbumAdapter(mContext).apply {
            setOnItemClickListener { _, _, position ->
                val itemType = this.getItemViewType(position)
                val entity = this.data[position]
                when (itemType) {
                    // audio album item
                    24 -> {
                        val entry = entity as AudioAlbumEntry
                        AudioAlbumInfoActivity.startActivity(mContext, entry.id)
                    }
                }
            }
            loadMoreModule.setOnLoadMoreListener {
                // pageNum is advanced before the request is sent, and the errorLD observer steps
                // it back if the request fails.
                pageNum++
                dataList()
            }

            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Load-more stays off until a first page arrives with at least pageSize items.
            loadMoreModule.isEnableLoadMore = false
        }
        binding.rv.adapter = mAdapter

        binding.stateLayout.showLoading()
    }

    override fun initData() {
        super.initData()

        initList()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.stateViewLD.observe(this) { state ->
            when (state) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        // Lecturer albums take priority, and recommendations are shown only when the lecturer has
        // none. If both lists are null or empty, the list is left unchanged.
        mViewModel.initListLD.observe(this) { entry ->
            when {
                entry.lecturerAlbum.isNotNullOrEmpty() -> {
                    mAdapter.setList(entry.lecturerAlbum)
                    mAdapter.loadMoreModule.isEnableLoadMore = false

                    // For example, 10 albums turn load-more on, while 7 albums leave it off.
                    if (entry.lecturerAlbum!!.size >= pageSize)
                        mAdapter.loadMoreModule.isEnableLoadMore = true

                    binding.refreshLayout.setEnableRefresh(true)
                }

                entry.recommendAlbum.isNotNullOrEmpty() -> {
                    val list = mutableListOf<MultiItemEntity>()
                    list.add(LecturerNoVideoEntry(getString(R.string.text_lecturer_no_audio)))
                    list.add(VideoHeaderEntry())
                    list.addAll(entry.recommendAlbum!!)

                    mAdapter.setList(list)
                    // Recommended albums are not paged, so load-more stays off for this layout.
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                }
            }
        }
        // pageNum selects the mode: page 1 replaces the list and sets the empty or content state,
        // and later pages append.
        mViewModel.dataListLD.observe(this) { list ->
            if (pageNum == 1) {
                mAdapter.setList(list)
                if (list.isNullOrEmpty())
                    binding.stateLayout.showEmpty() else binding.stateLayout.hide()
                binding.refreshLayout.finishRefresh()

                mAdapter.loadMoreModule.isEnableLoadMore = false
                if ((list?.size ?: 0) >= pageSize)
                    mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.addData(list!!)
                // For example, a third page with 4 items ends load-more, while a full page of 10
                // keeps it open for the next page.
                if (list.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        mViewModel.errorLD.observe(this) {
            // After a first-page failure only the refresh indicator stops. After a later-page
            // failure the increment is undone, so a retry asks for the same page.
            if (pageNum == 1) binding.refreshLayout.finishRefresh() else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    private fun dataList() {
        // Uses the same three keys as initList, and only the view-model call differs.
        val params = BaseParamKt.paramsMap.apply {
            put("ggid", lectureGgId)
            put("pagesize", pageSize)
            put("pagenum", pageNum)
        }

        mViewModel.dataList(params)
    }

    private fun initList() {
        // Reset to 1 so that the observers take their first-page branch.
        pageNum = 1

        val params = BaseParamKt.paramsMap.apply {
            put("ggid", lectureGgId)
            put("pagesize", pageSize)
            put("pagenum", pageNum)
        }

        mViewModel.initList(params)
    }
}
