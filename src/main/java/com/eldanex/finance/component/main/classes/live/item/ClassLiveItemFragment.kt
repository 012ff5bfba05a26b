/*
 * Shows a paged list of live rooms for one category, given by the positionType argument, and opens
 * a room when its row is tapped. Rooms passed in through getInstance are copied into mData in
 * onAttach and shown directly by initData; otherwise initData asks the view model for the first
 * page. The view model's LiveData streams drive the state layout and the adapter: initDataLD
 * replaces the whole list, dataListLD handles pages according to pageNum, and errorLD rolls the
 * page counter back. mAdapter is lateinit and assigned in initViews, so initData and the observers
 * rely on that having run first.
 */
package com.eldanex.finance.component.main.classes.live.item

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import java.io.Serializable

class ClassLiveItemFragment : BaseFrameFragment<CommonListLayoutBinding, ClassLiveItemVM>() {
    /**
     * Category read from the arguments in onAttach and sent to the server as "classify".
     */
    private var positionType = 0
    override val mViewModel: ClassLiveItemVM by viewModels()

    private lateinit var mAdapter: ClassLiveItemAdapter
    private val mData = ArrayList<LiveRoomEntry>()
    /**
     * One-based page number, raised before each load-more request and lowered again on error, so
     * it tracks the last page asked for.
     */
    private var pageNum = 1;
    private val pageSize = 10;


    override fun changeDate() {
        TODO("Not yet implemented")
    }

    private fun loadList() {
        // Requests a later page; the result comes back through dataListLD, not initDataLD.
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["classify"] = positionType
        paramsMap["pagenum"] = pageNum
        paramsMap["pagesize"] = pageSize
        mViewModel.dataList(paramsMap)
    }

    override fun initData() {
        super.initData()
        pageNum = 1
        //1.已有数据（传入或缓存）的情况，直接显示
        //2.没有数据时请求接口
        if (mData.size <= 0) {
            // First-page request with the same keys; its result arrives on initDataLD and replaces
            // mData.
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["classify"] = positionType
            paramsMap["pagenum"] = pageNum
            paramsMap["pagesize"] = pageSize
            mViewModel.initData(paramsMap)
        } else {
            binding.stateLayout.showContent()
            mAdapter.setList(mData)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // The limit 10 matches pageSize: for example, 7 passed-in rooms are treated as the
            // last page and load more is ended at once.
            if (mData.size >= 10) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) { it: StateLayoutEnum? ->
            if (it is StateLayoutEnum.LOADING)
                binding.stateLayout.showLoading()
            else if (it is StateLayoutEnum.HIDE)
                binding.stateLayout.showContent()
            else if (it is StateLayoutEnum.EMPTY)
                binding.stateLayout.showEmpty()
            else if (it is StateLayoutEnum.ERROR)
                binding.stateLayout.showError()
        }
        mViewModel.initDataLD.observe(this) {
            if (mData.size > 0) {
                mData.clear()
            }
            mData.addAll(it)
            mAdapter.setList(mData)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // A full page of 10 items leaves room for more, so load more stays on; a shorter page
            // ends it.
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }

        mViewModel.dataListLD.observe(this) {
            // A page-1 result replaces the list and ends the pull-to-refresh, while later pages
            // are appended below.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if (it.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()
                }
                binding.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if ((it?.size ?: 0) >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                if (it.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.addData(it)
                    // A short page, such as 3 of 10 items, is taken as the last one.
                    if (it.size < pageSize) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }


        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
            // Undoes the increment from the load-more listener, so the next scroll asks for the
            // same page again.
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        }


    }

    override fun initViews() {
        super.initViews()

        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = ClassLiveItemAdapter(mContext)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.data[position]
            ActivityDispatch.startLiveRoom(mContext, data.roomid)
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        // Stays off until a full first page has been shown.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Preset rooms are copied only when the list is present and non-empty; otherwise mData
        // keeps its contents.
        positionType = requireArguments().getInt("positionType")
        (requireArguments().getSerializable("datas") as? List<LiveRoomEntry>)?.let {
            if (it.isNotNullOrEmpty()) {
                mData.clear()
                mData.addAll(it)
            }
        }

    }

    companion object {
        /**
         * rooms is stored only when non-null, and the cast throws ClassCastException if the list
         * instance does not implement Serializable.
         */
        fun getInstance(positionType: Int, rooms: List<LiveRoomEntry>? = null) =
            ClassLiveItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("positionType", positionType)
                    rooms?.let {
                        putSerializable("datas", it as Serializable)
                    }
                }
            }
    }


}
