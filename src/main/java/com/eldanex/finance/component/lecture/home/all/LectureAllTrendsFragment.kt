/*
 * Shows one lecturer's feed of audio and video items as a paged list, driven by
 * LectureAllTrendsVM. The first page comes from initList through initListLD. Pull-to-refresh and
 * load-more both call dataList with a cursor held in lastDataTime, and dataListLD replaces the
 * list when that cursor is zero and appends otherwise. The cursor is the datetime of the last item
 * of the previous full page, so each request continues after it. errorLD uses the same zero test
 * to end either the refresh or the load-more.
 */
package com.eldanex.finance.component.lecture.home.all

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.play.VideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

class LectureAllTrendsFragment : BaseFrameFragment<CommonListLayoutBinding, LectureAllTrendsVM>() {
    override val mViewModel: LectureAllTrendsVM by viewModels()

    //讲师gg号
    private var lectureGgId = 0L
    private lateinit var mAdapter: LectureAllTrendsAdapter
    /**
     * Paging cursor. Zero means the next dataListLD result is a fresh first page; otherwise it
     * holds the datetime of the last item loaded, which is sent with the next dataList request.
     */
    private var lastDataTime = 0L
    private val pageSize = 10

    companion object {
        /**
         * The lecturer id travels in the arguments bundle, and onCreate reads it with
         * requireArguments, which throws if the fragment was created without arguments.
         */
        fun getInstance(lectureGgId: Long) = LectureAllTrendsFragment().apply {
            val bundle = Bundle()
            bundle.putLong("lectureGgId", lectureGgId)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lectureGgId = requireArguments().getLong("lectureGgId")
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Resetting the cursor makes a later error end the refresh instead of failing a load-more.
        lastDataTime = 0L
        mViewModel.initList(lectureGgId, pageSize)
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

        // The cursor takes the datetime of the last raw element, even one that getItemEntity maps
        // to null, while the full-page check counts only mapped items. For example, 10 mapped
        // items give 10 >= 10, so load-more is enabled and the cursor is set; with 7 mapped items,
        // load-more stays off.
        mViewModel.initListLD.observe(this) { list ->
            var time = 0L
            val dataList = arrayListOf<MultiItemEntity>()
            list.forEach {
                time = it.datetime
                it.getItemEntity()?.let { data -> dataList.add(data) }
            }
            mAdapter.setList(dataList)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (dataList.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                lastDataTime = time
            }
            // Refresh is enabled here, once the first page has arrived.
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) { list ->
            var time = 0L
            val dataList = arrayListOf<MultiItemEntity>()
            list.forEach {
                time = it.datetime
                it.getItemEntity()?.let { data -> dataList.add(data) }
            }
            // A zero cursor means this result answers a refresh. It replaces the list, picks the
            // empty or content state, and recomputes paging the same way the first page does.
            if (lastDataTime == 0L) { //刷新
                mAdapter.setList(dataList)
                if (dataList.isEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()

                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (dataList.size >= pageSize) {
                    lastDataTime = time
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {  //加载更多
                mAdapter.addData(dataList)
                // A page shorter than pageSize is taken as the end of the feed, and the cursor is
                // left unchanged. A full page advances the cursor so the next load-more continues
                // after it.
                if (dataList.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    lastDataTime = time
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // The error goes to whichever request was pending, judged by the cursor.
        mViewModel.errorLD.observe(this) {
            if (lastDataTime == 0L) {
                binding.refreshLayout.finishRefresh()
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }


    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setOnRefreshListener {
            // Zeroing the cursor first makes loadList fetch from the start and makes dataListLD
            // replace the list instead of appending.
            lastDataTime = 0L
            loadList()
        }
        binding.rv.verticalList(mContext)
        mAdapter = LectureAllTrendsAdapter(mContext)
        // Clicks are dispatched by view type, and spacer rows of type 7 match no branch, so they
        // do nothing. Each cast relies on the type-to-class pairing registered in the adapter.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.getItemViewType(position)) {
                //音频
                22 -> {
                    val entity = mAdapter.data[position] as AudioInfoEntry
                    AudioPlayActivity.startActivity(mContext, entity.id, true)
                }
                //视频
                12 -> {
                    val entity = mAdapter.data[position] as VideoInfoEntry
                    VideoPlayActivity.startActivity(mContext, entity.vid)
                }
            }
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadList()
        }
        // Load-more stays off until a full page arrives.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        // Retrying from the state layout reruns initData, which resets the cursor and requests the
        // first page again through initList.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
    }

    private fun loadList() {
        // Used by both refresh and load-more. The current cursor alone decides which page is
        // requested.
        mViewModel.dataList(lectureGgId, pageSize, lastDataTime)
    }
}
