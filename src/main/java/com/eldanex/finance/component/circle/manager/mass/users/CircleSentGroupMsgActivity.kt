/*
 * Lists the members of one circle group page by page and lets the user tick which of them get a
 * bulk private message. The set of selected peopleIds in mLongHashSet is the real selection, and
 * each row's isSelect flag is kept in step with it. This happens on the first page (every user
 * starts selected), on later pages, on row taps, and after the search screen returns. initData
 * asks the view model for page 1. Load-more raises pageNum and calls loadList, and results arrive
 * through the LiveData observers registered in initObserve. The title bar's right action passes
 * the set to the edit screen.
 */
package com.eldanex.finance.component.circle.manager.mass.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.mass.sent.CircleGroupMsgEditActivity
import com.eldanex.finance.component.circle.manager.search.group.CircleSearchFansInGroupActivity
import com.eldanex.finance.databinding.ActivityCircleSentGroupMsgBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 群发私信
 */

class CircleSentGroupMsgActivity : BaseFrameActivity<ActivityCircleSentGroupMsgBinding, CircleSentGroupMsgVM>() {

    companion object {
        /**
         * The extra keys written here must match the ones read back in initOnCreate.
         */
        fun startActivity(context: Context, circlesId: Long, groupId: Long, groupName: String) {
            val intent = Intent(context, CircleSentGroupMsgActivity::class.java)
            intent.putExtra("circlesId", circlesId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            context.startActivity(intent)
        }
    }

    override val mViewModel: CircleSentGroupMsgVM by viewModels()

    private var circlesId = 0L
    private var groupId = 0L
    private var groupName: String? = null

    private lateinit var mAdapter: CircleSentGroupMsgAdapter

    /**
     * Holds the peopleIds of selected users across all pages, so later pages and search results
     * can be re-marked from it.
     */
    private val mLongHashSet = HashSet<Long>()

    private var pageNum = 1
    /**
     * Also serves as the end-of-list test: a page with fewer than 200 rows is treated as the last.
     */
    private val pageSize = 200

    /**
     * Puts the selection count into the right title text, e.g. 3 selected ids give "下一步(3)", and
     * shows the bare text when nothing is selected.
     */
    private fun checkSentSate() {
        if (mLongHashSet.isEmpty()) {
            binding.titleBar.setRightText("下一步")
        } else {
            binding.titleBar.setRightText("下一步(${mLongHashSet.size})")
        }
    }

    /**
     * Resets paging to page 1 before the request; it is also the state layout's retry action.
     */
    fun initData() {
        pageNum = 1
        val params = BaseParamKt.paramsMap
        params["circlesId"] = circlesId
        params["groupId"] = groupId
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.initData(params)
    }

    /**
     * Requests whatever page pageNum already points at, since the load-more listener advances it
     * first.
     */
    fun loadList() {
        val params = BaseParamKt.paramsMap
        params["circlesId"] = circlesId
        params["groupId"] = groupId
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mViewModel.dataList(params)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        initData()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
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
        }
        // On the first page every user is preselected and added to the set.
        mViewModel.initDataLd.observe(this) {
            for (u in it) {
                u.isSelect = true
                mLongHashSet.add(u.peopleId)
            }
            checkSentSate()
            mAdapter.setList(it)

            // Load-more is turned on only for a full page, e.g. 200 rows enable it while 150 leave
            // it off.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
        }
        mViewModel.dataListLD.observe(this) {
            if (it.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                // Rows on later pages are selected only if their id is already in the set; unlike
                // the first page, they are not selected automatically.
                for (l in mLongHashSet) {
                    for (u in it) {
                        if (u.peopleId == l) {
                            u.isSelect = true
                        }
                    }
                }
                mAdapter.addData(it)

                // A short page ends paging, while a full page allows another request.
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        mViewModel.errorLD.observe(this) {
            // Undoes the increment made by the load-more listener, so the next retry asks for the
            // same page again.
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // Missing extras leave both ids at 0, and groupName may be null.
        intent?.let {
            circlesId = it.getLongExtra("circlesId", 0)
            groupId = it.getLongExtra("groupId", 0)
            groupName = it.getStringExtra("groupName")
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleSentGroupMsgAdapter(mActivity)
        // A tap flips the row's flag, adds or removes its id to match, and redraws only that row
        // and the counter.
        mAdapter.setOnItemClickListener { _, _, position ->
            val entry = mAdapter.data[position]
            entry.isSelect = !entry.isSelect
            if (entry.isSelect) {
                mLongHashSet.add(entry.peopleId)
            } else {
                mLongHashSet.remove(entry.peopleId)
            }
            mAdapter.notifyItemChanged(position)
            checkSentSate()

        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Advanced before the request; the error observer rolls it back on failure.
            pageNum++
            loadList()
        }
        binding.recyclerView.adapter = mAdapter
        binding.titleBar.setTitleString(groupName)
        binding.titleBar.setRightText("下一步")
        binding.titleBar.setRightLayoutClickListener {
            // At least one selected user is needed before moving on to the edit screen.
            if (mLongHashSet.isEmpty()) {
                ToastUtil.showToast("请您先选择要群发的用户")
                return@setRightLayoutClickListener
            }

            CircleGroupMsgEditActivity.startActivity(
                mActivity, circlesId,
                mLongHashSet
            )
        }
        binding.searchBar.setOnClickListener {
            // 200 here is the request code that onActivityResult checks, not the page size.
            CircleSearchFansInGroupActivity.startActivity(mActivity, circlesId, groupId, mLongHashSet, 200)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's successful result is handled.
        if (resultCode == RESULT_OK && requestCode == 200) {
            data?.let {
                val serializableExtra = it.getSerializableExtra("longHashSet")
                if (serializableExtra != null) {
                    val hashSet = serializableExtra as HashSet<Long>
                    // The returned set replaces the current selection outright instead of merging
                    // with it.
                    mLongHashSet.clear()
                    mLongHashSet.addAll(hashSet)
                    val data = mAdapter.data
                    // Each loaded row is cleared first, then marked again if its id is in the new
                    // set, so deselections made in search also show here.
                    for (d in data) {
                        d.isSelect = false
                        for (l in mLongHashSet) {
                            if (d.peopleId == l) {
                                d.isSelect = true
                                break
                            }
                        }
                    }
                    mAdapter.setList(data)
                    checkSentSate()
                }
            }
        }
    }
}
