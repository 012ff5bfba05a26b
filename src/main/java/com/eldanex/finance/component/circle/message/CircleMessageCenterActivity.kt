/*
 * Shows a paged list of circle messages inside a state layout, with pull-to-refresh, load-more and
 * per-row actions. The methods initData and loadList put the shared pageNum into
 * BaseParamKt.paramsMap and ask the view model for data. The view model answers on LiveData that
 * initObserve watches: initDataLD always replaces the list, while dataListLD replaces it on page 1
 * and appends on later pages. Child clicks either open CircleTrendsDetailActivity or ask the view
 * model to change a comment's state; clickPosition remembers the row so the later result can
 * update it. Events 51 and 52 flip the answered flag of a matching row.
 */
package com.eldanex.finance.component.circle.message

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.databinding.ActivityCircleMessageCenterBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList

class CircleMessageCenterActivity : BaseFrameActivity<ActivityCircleMessageCenterBinding, CircleMessageCenterVM>() {
    private lateinit var mAdapter: CircleMessageCenterAdapter
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override val mViewModel: CircleMessageCenterVM by viewModels()
    /**
     * Current page; initData and refresh set it to 1, load-more raises it, and a failed later page
     * lowers it again. The observers read it when a result arrives, so it must still hold the page
     * of the last request.
     */
    private var pageNum = 1
    /**
     * Starts again from page 1 through mViewModel.initData, whose result comes back on initDataLD
     * rather than dataListLD.
     */
    fun initData() {
        pageNum = 1
        val paramsMap: MutableMap<String, Any> = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        mViewModel.initData(paramsMap)
    }

    /**
     * Runs the first load; the state layout's loading handler also calls this to retry.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        initData()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) { sle ->
            when (sle) {
                is StateLayoutEnum.LOADING -> {
                    binding.commonList.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.commonList.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.commonList.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.commonList.stateLayout.showError()
                }
            }
        }
        // Sets the whole list, turns load-more on only when haveMore is true, and turns
        // pull-to-refresh on only after this first result.
        mViewModel.initDataLD.observe(this) { pair ->
            val haveMore = pair.first
            val entryList = pair.second
            mAdapter.setList(entryList)
            // Setting false and then true only on haveMore leaves isEnableLoadMore equal to
            // haveMore.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (haveMore) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.commonList.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.dataListLD.observe(this) { pair ->
            val haveMore = pair.first
            val entryList = pair.second
            // On page 1 the result replaces the list; a null or empty list shows the empty view,
            // and the refresh spinner is stopped.
            if (pageNum == 1) {
                mAdapter.setList(entryList)
                if (entryList.isNullOrEmpty()) {
                    binding.commonList.stateLayout.showEmpty()
                } else {
                    binding.commonList.stateLayout.showContent()
                }
                binding.commonList.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (haveMore) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                // On a later page, non-empty results are appended. The footer completes only when
                // haveMore is true and the page had items; for example, haveMore true with an
                // empty page still ends loading.
                if (entryList.isNotNullOrEmpty()) {
                    mAdapter.addData(entryList!!)
                }
                if (haveMore && !entryList.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        // A failed page 1 only stops the spinner. A failed later page steps pageNum back, so if
        // page 3 fails, pageNum returns to 2 and the next load-more asks for page 3 again.
        mViewModel.errorLD.observe(this) { apiException ->
            if (pageNum == 1) {
                binding.commonList.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
        // The result applies to the row at clickPosition, the last child click. On success, a data
        // value of 1 or 2 becomes the row's commentState and shows a toast; any other value
        // changes nothing.
        mViewModel.commentStateLD.observe(this) { result ->
            if (result is HttpResult.Failure) {
                // The failure code tells which comment state the clicked entry is set back to
                when (result.code) {
                    1001 -> {
                        (mAdapter.data[clickPosition] as CircleMessageEntry).commentState = 0.toByte()
                        mAdapter.notifyItemChanged(clickPosition)
                    }
                    1002 -> {
                        (mAdapter.data[clickPosition] as CircleMessageEntry).commentState = 1.toByte()
                        mAdapter.notifyItemChanged(clickPosition)
                    }
                    1003 -> {
                        (mAdapter.data[clickPosition] as CircleMessageEntry).commentState = 2.toByte()
                        mAdapter.notifyItemChanged(clickPosition)
                    }
                }
            } else if (result is HttpResult.Success) {
                if (result.data == 1) {
                    (mAdapter.data[clickPosition] as CircleMessageEntry).commentState = 1.toByte()
                    mAdapter.notifyItemChanged(clickPosition)
                    ToastUtil.showToast("取消精选")
                } else if (result.data == 2) {
                    (mAdapter.data[clickPosition] as CircleMessageEntry).commentState = 2.toByte()
                    mAdapter.notifyItemChanged(clickPosition)
                    ToastUtil.showToast("已精选")
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.commonList.stateLayout.setLoadingHandler { initDataOnCreate() }
        binding.commonList.stateLayout.setEmptyString("暂无消息")
        binding.commonList.stateLayout.showLoading()
        // Refresh goes through loadList, so its result arrives on dataListLD with pageNum 1.
        binding.commonList.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadList()
        }

        binding.commonList.rv.setHasFixedSize(true)
        binding.commonList.rv.verticalList(mActivity)
        mAdapter = CircleMessageCenterAdapter(this)
        // Only these two child ids reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_replay, R.id.tv_move_selected)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickPosition = position
            val msgEntry = mAdapter.data[position] as CircleMessageEntry
            val itemType = mAdapter.getItemViewType(position)
            when (view.id) {
                R.id.tv_move_selected -> {
                    // Only item type 71 can toggle. State 1 requests 2, state 2 requests 1, and
                    // state 0 only shows a toast.
                    if (71 == itemType) {
                        when (msgEntry.commentState) {
                            0.toByte() -> {
                                ToastUtil.showToast(R.string.text_have_delete)
                            }
                            1.toByte() -> {
                                changeCommentState(2, msgEntry.commentId)
                            }
                            2.toByte() -> {
                                changeCommentState(1, msgEntry.commentId)
                            }
                        }
                    }
                }
                // Types 72 and 73 always open the detail screen; type 71 opens it only when
                // isAnswer is 0 and shows a toast otherwise.
                R.id.tv_replay -> {
                    if (73 == itemType) {
                        CircleTrendsDetailActivity.startActivity(mActivity, msgEntry.dynamicId, 1)
                    } else if (71 == itemType) {
                        if (msgEntry.isAnswer == 0.toByte()) {
                            CircleTrendsDetailActivity.startActivity(mActivity, msgEntry.dynamicId, 1)
                        } else {
                            ToastUtil.showToast(R.string.text_have_replay)
                        }
                    } else if (72 == itemType) {
                        CircleTrendsDetailActivity.startActivity(mActivity, msgEntry.dynamicId, 1)
                    }
                }
            }
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // The page is raised before the request; the errorLD observer undoes this on failure.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        // Stays off until a result reports haveMore.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        // A tap elsewhere on the row opens the detail screen for its dynamicId, always with
        // argument 1.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val msgEntry = mAdapter.data[position] as CircleMessageEntry
            CircleTrendsDetailActivity.startActivity(mActivity, msgEntry.dynamicId, 1)
        }
        binding.commonList.rv.adapter = mAdapter
    }

    override fun isRegisterEvent() = true

    /**
     * Requests whatever page pageNum holds; the result comes back on dataListLD.
     */
    fun loadList() {
        val paramsMap: MutableMap<String, Any> = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        mViewModel.dataList(paramsMap)
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event 51 marks the matching comment as answered, event 52 as not answered
        if (event.code == 51) {
            // The event data must be a Long comment id, or the cast throws. Only the first type-71
            // row with that id is updated before returning.
            val uid = event.data as Long
            val data: List<MultiItemEntity> = mAdapter.data
            if (data.isNotEmpty()) {
                for (i in data.indices) {
                    val itemType = data[i].itemType
                    if (71 == itemType) {
                        val entity = data[i] as CircleMessageEntry
                        if (entity.commentId == uid) {
                            entity.isAnswer = 1
                            mAdapter.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        } else if (event.code == 52) {
            // Same scan as above, but clears the answered flag.
            val uid = event.data as Long
            val data: List<MultiItemEntity> = mAdapter.data
            if (data.isNotEmpty()) {
                for (i in data.indices) {
                    val itemType = data[i].itemType
                    if (71 == itemType) {
                        val entity = data[i] as CircleMessageEntry
                        if (entity.commentId == uid) {
                            entity.isAnswer = 0
                            mAdapter.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at 0; written by the child click listener and read by the commentStateLD observer.
     */
    private var clickPosition = 0
    /**
     * commentState is the target state, 1 or 2 from the click handler.
     */
    private fun changeCommentState(commentState: Int, commentId: Long) {
        mViewModel.changeCommentState(commentState, commentId)
    }

    companion object {
        /**
         * Starts the screen with no extras, so it always opens on page 1.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CircleMessageCenterActivity::class.java))
        }
    }
}
