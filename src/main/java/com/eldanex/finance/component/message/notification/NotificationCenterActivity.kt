/*
 * Loads notifications page by page through NotificationCenterVM and shows them in a
 * UserMessageAdapter list with pull-to-refresh and load-more. A request sets pageNumber, builds
 * the parameters and asks the view model; LiveData observers then fill or extend the list and
 * drive the state layout. Refresh, retry and changeDate all restart at page 1, while load-more
 * advances pageNumber and an error steps it back.
 */
package com.eldanex.finance.component.message.notification

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.message.UserMessageAdapter
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity

/**
 * 通知中心: the system notifications, ten a page, newest first.
 */
class NotificationCenterActivity : BaseFrameActivity<ActivityCommonListLayoutBinding, NotificationCenterVM>() {

    override val mViewModel: NotificationCenterVM by viewModels()
    private lateinit var mAdapter: UserMessageAdapter
    private val pageSize = 10
    /**
     * The page the next answer belongs to; the list observer reads it to choose between replacing
     * and appending.
     */
    private var pageNumber = 1

    companion object {
        fun startActivity(context: Context, msgCount: Int) {
            val intent = Intent(context, NotificationCenterActivity::class.java)
            // The unread count travels as the msg_count extra.
            intent.putExtra("msg_count", msgCount)
            context.startActivity(intent)
        }
    }

    override fun changeDate() {
        initDataOnCreate()
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        pageNumber = 1
        mViewModel.initList(params())
    }

    /**
     * Writes type 5 and the paging values into BaseParamKt.paramsMap and returns that same map.
     */
    private fun params(): MutableMap<String, Any> {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = "5"
        paramsMap["pageNumber"] = pageNumber
        paramsMap["pageSize"] = pageSize
        return paramsMap
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> binding.stateLayout.showContent()
            }
            // Every state change ends a running pull-to-refresh, including empty and error.
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.notificationListLD.observe(this) {
            val contents = it.contents.orEmpty()
            // The first page replaces the list; later pages are appended.
            if (pageNumber == 1) {
                mAdapter.setList(contents)
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.finishRefresh()
                // Load-more stays on only after a full first page: 10 items enable it, 7 leave it
                // off.
                mAdapter.loadMoreModule.isEnableLoadMore = contents.size >= pageSize
            } else {
                mAdapter.addData(contents)
                // A full page means more may follow; a short one ends loading for good.
                if (contents.size >= pageSize) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        mViewModel.errorLD.observe(this) {
            // The failed page is asked for again on the next load-more.
            pageNumber--
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.titleBar.setTitleString(R.string.title_notification_center)
        binding.stateLayout.setEmptyString(getString(R.string.text_empty_notify))
        binding.stateLayout.setLoadingHandler { initDataOnCreate() }
        binding.refreshLayout.setOnRefreshListener { initDataOnCreate() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = UserMessageAdapter(this)
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // pageNumber rises before the request so that params sends the next page.
            pageNumber++
            mViewModel.loadList(params())
        }
        // Load-more stays off until the first page shows whether a second one exists.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.recyclerView.adapter = mAdapter
        binding.stateLayout.showLoading()
    }
}
