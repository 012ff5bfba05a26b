/*
 * Shows a lecturer's video albums as a paged list or, when there are no albums, a notice followed
 * by recommended short videos in a grid. The first load runs through initList and initListLD,
 * which picks the layout. Refresh and load-more run through dataList and dataListLD. pageNum is
 * the cursor that requests and observers share: load-more raises it before asking, and errorLD
 * lowers it again.
 */
package com.eldanex.finance.component.lecture.home.video.album

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry
import com.eldanex.finance.component.lecture.home.video.VideoHeaderEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid
import com.eldanex.module_common.utils.extension.verticalList

/**
 * Describe:讲师主页 视频 - 专辑
 */
class LecturerVideoAlbumFragment :
    BaseFrameFragment<CommonListLayoutBinding, LecturerVideoAlbumVM>() {


    companion object {
        fun getInstance(lecturerId: Long): LecturerVideoAlbumFragment {
            val fragment = LecturerVideoAlbumFragment()
            val bundle = Bundle().apply { putLong("lectureGgId", lecturerId) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var lectureGgId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without the bundle that getInstance
        // adds.
        lectureGgId = requireArguments().getLong("lectureGgId")
    }

    private lateinit var mAdapter: LecturerVideoAlbumAdapter

    override val mViewModel: LecturerVideoAlbumVM by viewModels()
    private val pageSize = 10
    /**
     * One-based page cursor: 1 means the list is replaced, and anything higher means the page is
     * appended.
     */
    private var pageNum = 1

    /**
     * Sends the page named by pageNum, so callers set pageNum first; the result arrives on
     * dataListLD.
     */
    private fun dataList() {
        val map = BaseParamKt.paramsMap
        map["ggid"] = lectureGgId
        map["type"] = 0
        map["pagesize"] = pageSize
        map["pagenum"] = pageNum
        mViewModel.dataList(map)
    }

    private fun initList() {
        // Resets to page 1 so the observers take their first-page branches.
        pageNum = 1
        val map = BaseParamKt.paramsMap
        map["ggid"] = lectureGgId
        map["type"] = 0
        map["pagesize"] = pageSize
        map["pagenum"] = pageNum
        mViewModel.initList(map)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        initList()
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

        // Albums go into a vertical list; otherwise recommendations fill a grid behind a notice
        // and a header; if both are empty, nothing changes.
        mViewModel.initListLD.observe(this) { result ->
            if (result.lecturerAlbums.isNotNullOrEmpty()) {
                binding.rv.verticalList(mContext)
                binding.rv.adapter = mAdapter
                mAdapter.setList(result.lecturerAlbums)
                mAdapter.loadMoreModule.isEnableLoadMore = false
                // Load-more is offered only after a full page: 10 albums enable it, while 7 mean
                // there is nothing further.
                if (result.lecturerAlbums!!.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
                binding.refreshLayout.setEnableRefresh(true)
            } else if (result.recommendSmallVideos.isNotNullOrEmpty()) {
                binding.rv.makeGoodVideoGrid(mContext, true)
                binding.rv.adapter = mAdapter
                val list = ArrayList<MultiItemEntity>()
                list.add(LecturerNoVideoEntry(getString(R.string.text_lecturer_no_video)))
                list.add(VideoHeaderEntry())
                result.recommendSmallVideos!!.forEach {
                    // Type 46 makes the click handler open each recommendation in the video
                    // player.
                    it.view_type = 46
                }
                list.addAll(result.recommendSmallVideos!!)
                mAdapter.setList(list)
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
        }

        mViewModel.dataListLD.observe(this) {
            // Page 1 replaces the adapter's data, so a refresh starts over; later pages are
            // appended.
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
                // A short page, such as 4 items against pageSize 10, ends paging so the footer
                // stops asking.
                if (it.size < pageSize) {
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
                // Undoes the listener's increment, so the retry that follows loadMoreFail asks for
                // the same page.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.stateLayout.setEmptyString(getString(R.string.text_lecturer_no_video))
        // A retry reruns the full first load, which may switch between albums and recommendations.
        binding.stateLayout.setLoadingHandler {
            initList()
        }

        binding.refreshLayout.setOnRefreshListener {
            // Refresh calls dataList rather than initList, so the current layout stays.
            pageNum = 1
            dataList()
        }

        binding.rv.setHasFixedSize(true)
        mAdapter = LecturerVideoAlbumAdapter(mContext).apply {
            setOnItemClickListener { _, _, position ->
                val itemType = getItemViewType(position)
                val entry = data[position]
                when (itemType) {
                    // 视频 & 最新视频
                    12,
                    46 -> {
                        NewVideoPlayActivity.startActivityWithInfo(mContext, entry as VideoInfoEntry)
                    }
                    // 专辑
                    15 -> {
                        VideoAlbumInfoActivity.startActivity(mContext, (entry as VideoAlbumEntry).albumId)
                    }
                }
            }

            loadMoreModule.setOnLoadMoreListener {
                pageNum++
                dataList()
            }
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Starts off; the observers turn it on only after a full first page.
            loadMoreModule.isEnableLoadMore = false
        }
        binding.stateLayout.showLoading()
    }
}
