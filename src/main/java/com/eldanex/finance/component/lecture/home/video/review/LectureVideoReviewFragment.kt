/*
 * Shows one lecturer's replay videos as a paged grid. getInstance stores the lecturer id in the
 * arguments, and onCreate reads it back. initViews builds the adapter and the refresh and
 * load-more hooks, and initData sends the first request through initList. Results come back
 * through the view model's LiveData: initListLD fills the first screen, dataListLD handles
 * refreshes and later pages, and errorLD undoes a failed page. pageNum is shared between the
 * request builders and the observers, so it must hold the requested page before each call.
 */
package com.eldanex.finance.component.lecture.home.video.review

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry
import com.eldanex.finance.component.lecture.home.video.VideoHeaderEntry
import com.eldanex.finance.component.lecture.home.video.album.LecturerVideoAlbumAdapter
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

/**
 * 讲师-回看tab
 */
class LectureVideoReviewFragment : BaseFrameFragment<CommonListLayoutBinding, LectureVideoReviewVM>() {
    override val mViewModel: LectureVideoReviewVM by viewModels()

    private lateinit var mAdapter: LecturerVideoAlbumAdapter

    private val pageSize = 10
    /**
     * This is a 1-based page index. The observers compare it with 1 to choose between replacing
     * and appending, so it must still hold the in-flight page number when the response arrives.
     */
    private var pageNum = 1
    private var lectureGgId: Long = 0

    companion object {
        fun getInstance(lecturerId: Long): LectureVideoReviewFragment {
            return LectureVideoReviewFragment().apply {
                arguments = Bundle().apply {
                   putLong("lectureGgId",lecturerId)
                }
            }
        }
    }

    /**
     * Sends the current pageNum for pull-to-refresh and load-more; the answer arrives on
     * dataListLD.
     */
    private fun dataList() {
        val map = BaseParamKt.paramsMap
        map["ggid"] = lectureGgId
        map["type"] = 1
        map["pagesize"] = pageSize
        map["pagenum"] = pageNum
        mViewModel.dataList(map)
    }

    /**
     * Resets to page 1 and uses the view model's initList, whose result carries both the
     * lecturer's videos and recommended small videos.
     */
    private fun initList(){
        pageNum = 1
        val map = BaseParamKt.paramsMap
        map["ggid"] = lectureGgId
        map["type"] = 1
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
        mViewModel.stateViewLD.observe(this) { state ->
            when (state) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        // Load-more is turned on only when a full page came back. For example, 10 videos with
        // pageSize 10 enable it, while 7 leave it off. If both lists are empty, the adapter is
        // left unchanged.
        mViewModel.initListLD.observe(this){
            val size:Int
            if (it.lecturerVideos.isNotNullOrEmpty()) {
                mAdapter.setList(it.lecturerVideos)
                mAdapter.loadMoreModule.isEnableLoadMore = false
                size = it.lecturerVideos!!.size
                if (size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore = true
                binding.refreshLayout.setEnableRefresh(true)
            } else if(it.recommendSmallVideos.isNotNullOrEmpty()) {
                // 讲师无视频时展示提示和推荐的小视频
                val list = arrayListOf<MultiItemEntity>()
                list.add(LecturerNoVideoEntry(getString(R.string.text_lecturer_no_video)))
                list.add(VideoHeaderEntry())
                for (item in it.recommendSmallVideos!!) {
                    // Setting view_type 46 lets the click handler treat these recommended items as
                    // playable.
                    item.view_type = 46
                }
                list.addAll(it.recommendSmallVideos!!)
                mAdapter.setList(list)
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
        }
        mViewModel.dataListLD.observe(this) {
            val size: Int
            // Page 1 replaces the list and later pages append to it. A short page ends paging: 4
            // items out of 10 call loadMoreEnd, while 10 call loadMoreComplete so another page can
            // load.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty())
                    binding.stateLayout.showEmpty()
                else
                    binding.stateLayout.showContent()
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                size = it?.size ?: 0
                if (size >= pageSize) mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                if (it != null) mAdapter.addData(it)
                size = it?.size ?: 0
                if (size >= pageSize) mAdapter.loadMoreModule.loadMoreComplete()
                else mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                // Decrementing undoes the increment from the load-more listener, so a retry asks
                // for the same page again.
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }



    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyString(getString(R.string.text_lecturer_no_video))
        // A retry from the state layout reruns initList rather than dataList, so the no-video
        // notice and recommendations can still appear.
        binding.stateLayout.setLoadingHandler {
            initList()
        }
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            dataList()
        }
        val rv = binding.rv
        rv.makeGoodVideoGrid(mContext, true)
        binding.rv.setHasFixedSize(true)
        // The observers dereference this lateinit adapter, so it must be assigned before any
        // LiveData emits.
        mAdapter = LecturerVideoAlbumAdapter(mContext).apply {
            setOnItemClickListener { _, _, position ->
                val itemType = getItemViewType(position)
                val item = data[position]
                // The cast assumes every item of type 12 or 46 is a VideoInfoEntry.
                if (itemType == 12
                    || itemType == 46
                ) {
                    // 点击进入新视频点播页面
                    NewVideoPlayActivity.startActivityWithInfo(mContext, item as VideoInfoEntry)
                }
            }

            loadMoreModule.setOnLoadMoreListener {
                // The increment happens before the request so that dataList sends the next page
                // number.
                ++pageNum
                dataList()
            }
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Load-more stays off until the first response shows a full page.
            loadMoreModule.isEnableLoadMore = false
        }
        rv.run {
            adapter = mAdapter
        }
        binding.stateLayout.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, which getInstance
        // supplies; getLong returns 0 when the key is absent.
        lectureGgId = requireArguments().getLong("lectureGgId")
    }
}
