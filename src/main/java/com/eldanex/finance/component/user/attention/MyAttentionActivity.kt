/*
 * Shows a paged list of followed lecturers. The first page is requested through the view model's
 * initList, and pull-to-refresh and load-more go through dataList, with pagenum and pagesize put
 * into BaseParamKt.paramsMap. The view model's state, initial-list, page and error LiveData are
 * observed here. They drive the state layout, the refresh header and the adapter's load-more
 * footer. pageNum is the shared cursor: refresh resets it to 1, load-more increments it before the
 * request, and an error on a later page decrements it again. Observers read it to tell a first
 * page from an appended one.
 */
package com.eldanex.finance.component.user.attention

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.databinding.ActivityMyAttentionBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.extension.verticalList

class MyAttentionActivity : BaseFrameActivity<ActivityMyAttentionBinding, MyAttentionVM>() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, MyAttentionActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val mViewModel: MyAttentionVM by viewModels()
    private lateinit var mAdapter: MyAttentionAdapter
    /**
     * 1-based index of the most recently requested page. Observers compare it with 1 to choose
     * between replacing the rows and appending them.
     */
    private var pageNum: Int = 1
    /**
     * Rows requested per page. A reply with at least this many rows is treated as possibly having
     * more pages.
     */
    private val pageSize: Int = 20

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Resets paging so that a reload from the loading handler or the event handler starts
        // again at the first page.
        pageNum = 1
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pagenum"] = pageNum
        paramsMap["pagesize"] = pageSize
        mViewModel.initList(paramsMap)
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model state onto the state layout. Any other value leaves the layout as
        // it is.
        mViewModel.stateViewLD.observe(this) {
            if (it is StateLayoutEnum.LOADING) {
                binding.commonList.stateLayout.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.commonList.stateLayout.showContent()
            } else if (it is StateLayoutEnum.EMPTY){
                binding.commonList.stateLayout.showEmpty()
            } else if (it is StateLayoutEnum.ERROR) {
                binding.commonList.stateLayout.showError()
            }
        }
        // Initial-load result. It replaces the rows and turns load-more on only for a full page:
        // 20 rows enable it, but 19 do not. Pull-to-refresh is enabled here.
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize){
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
            binding.commonList.refreshLayout.setEnableRefresh(true)
        }
        // Result of a refresh or a load-more request. pageNum tells which of the two it answers.
        mViewModel.dataListLD.observe(this) {
            // Page 1 comes from a refresh. It replaces the rows, switches between the empty view
            // and the content view, and closes the refresh header.
            if (pageNum == 1) {
                mAdapter.setList(it)
                if(it == null || it.isEmpty()) {
                    binding.commonList.stateLayout.showEmpty()
                } else {
                    binding.commonList.stateLayout.showContent()
                }
                binding.commonList.refreshLayout.finishRefresh()
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (it.size >= pageSize){
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
            } else {
                // A later page is appended. Fewer than pageSize rows (e.g. 7 of 20) marks the end,
                // so the footer stops asking. A full page lets the next scroll load again.
                mAdapter.addData(it)
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd();
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete();
                }
            }
        }
        // A failed refresh only closes the header and keeps the old rows. A failed later page
        // steps pageNum back, so the next load-more retry asks for the same page.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.commonList.refreshLayout.finishRefresh()
            } else {
                pageNum--
                mAdapter.loadMoreModule.loadMoreFail();
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The empty view opens FragmentContainerActivity with argument 3. The loading handler
        // reruns the first-page load.
        binding.commonList.stateLayout.run {
            setEmptyString(getString(R.string.my_attention_empty))
            setEmptyImg(R.drawable.img_empty_attention)
            setEmptyHandleString(getString(R.string.text_go_attention))
            setEmptyHandler {
                FragmentContainerActivity.startActivity(mActivity, 3)
            }
            setLoadingHandler {
                initDataOnCreate()
            }
        }
        // Refresh goes through dataList rather than initList, so its result arrives on dataListLD
        // with pageNum 1.
        binding.commonList.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        binding.commonList.rv.run {
            verticalList(mActivity)
            // An item click opens the lecturer's home by ggid and records a statistics event with
            // a fixed label.
            mAdapter = MyAttentionAdapter(this@MyAttentionActivity).apply {
                setOnItemClickListener { adapter, view, position ->
                    val item: LectureInfoEntry = this.data[position]
                    LectureHomeActivity.startActivity(mActivity, item.ggid)
                    StatisticsAgent.businessType3("我的-我的关注-老师头像", item.ggid)
                }
                loadMoreModule.setOnLoadMoreListener {
                    // Increments before requesting. errorLD undoes this if the page fails.
                    pageNum++
                    loadData()
                }
                loadMoreModule.loadMoreView = LoadMoreFooterView()
                // Load-more stays off until a first result shows a full page.
                loadMoreModule.isEnableLoadMore = false
            }
            adapter = mAdapter
        }
        // Shows the loading view at once, before any state arrives from the view model.
        binding.commonList.stateLayout.showLoading()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // An event with code 16 reloads from the first page. Other codes are left to the base
        // class.
        if (event.code == 16) {
            initDataOnCreate()
        }
    }

    /**
     * Requests page pageNum through dataList. Callers set pageNum before calling.
     */
    private fun loadData() {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pagenum"] = pageNum
        paramsMap["pagesize"] = pageSize
        mViewModel.dataList(paramsMap)
    }
}
