/*
 * Shows every search hit of one kind for a keyword, both read from the launching intent's "title"
 * and "key" extras. initViews reads the extras and builds the adapter, initDataOnCreate sets the
 * title bar and asks SearchMoreVM for the list, and initObserve feeds its LiveData back. State
 * changes drive the state layout, and each new list replaces the adapter's data. Tapping a row
 * saves a history record and opens the lecture, circle or live-room page chosen by the row's item
 * type.
 */
package com.eldanex.finance.component.search.more

import androidx.activity.viewModels
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.search.AppSearchAdapter
import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.finance.component.search.entry.SearchLectureEntry
import com.eldanex.finance.component.search.entry.SearchRoomEntry
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding
import com.eldanex.finance.db.HistorySearchDB
import com.eldanex.finance.utils.SearchHistorySaver
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.verticalList

/**
 * describe: 搜索更多
 * mTitle 取值：lecturers 牛人，rooms 直播间，circles 圈子
 */
class SearchMoreActivity: BaseFrameActivity<ActivityCommonListLayoutBinding, SearchMoreVM>() {

    /**
     * Result kind from the intent; it also picks the title bar text, and an unrecognised value
     * leaves the title unchanged.
     */
    private var mTitle: String? = null

    private var mKey:String? = null

    private lateinit var mAdapter: AppSearchAdapter

    override val mViewModel: SearchMoreVM by viewModels()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Needs initViews to have run first, because mAdapter is lateinit and mTitle and mKey are only
     * set there.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        when(mTitle) {
            "lecturers" -> {
                binding.titleBar.setTitleString("更多牛人")
            }
            "rooms" -> {
                binding.titleBar.setTitleString("更多直播间")
            }
            "circles" -> {
                binding.titleBar.setTitleString("更多圈子")
            }
        }
        // Both extras must be non-empty; otherwise no request is made and only a toast appears.
        if (!mTitle.isNullOrEmpty() && !mKey.isNullOrEmpty()) {
            mAdapter.keyWord = mKey!!
            mViewModel.searchList(mTitle!!, mKey!!)
        }else {
            ToastUtil.showToast("参数异常请重试")
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when(it) {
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
        mViewModel.searchMoreListLD.observe(this) {
            // Each emission replaces the whole adapter list rather than appending to it.
            mAdapter.setList(it)
        }
    }

    override fun initViews() {
        super.initViews()
        mTitle = intent.getStringExtra("title")
        mKey = intent.getStringExtra("key")
        binding.recyclerView.verticalList(mActivity)
        mAdapter = AppSearchAdapter(mActivity)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val type = adapter.getItemViewType(position)
            when(type) {
                38 -> {
                    val datum = mAdapter.data[position] as SearchLectureEntry
                    // History is saved before the detail page is opened.
                    SearchHistorySaver.save(HistorySearchDB.Factory.generateFromLecture(datum))
                    LectureHomeActivity.startActivity(mActivity, datum.ggid)
                }
                69 -> {
                    val datum = mAdapter.data[position] as SearchCircleEntry
                    SearchHistorySaver.save(HistorySearchDB.Factory.generateFromLecture(datum))
                    CircleDetailActivity.startActivity(mActivity, datum.circleId)
                }
                39 -> {
                    val datum = mAdapter.data[position] as SearchRoomEntry
                    SearchHistorySaver.save(HistorySearchDB.Factory.generateFromLecture(datum))
                    ActivityDispatch.startLiveRoom(mActivity, datum.roomId)
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
    }
}
