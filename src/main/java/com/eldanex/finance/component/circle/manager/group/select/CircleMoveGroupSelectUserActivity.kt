/*
 * Lists the members of one group page by page, lets the user tick members, and passes the set of
 * ticked peopleId values to a group-move screen or a search screen. initData asks the view model
 * for the first page and loadList for each later one, and the view model answers through
 * initDataLd and dataListLD. mLongHashSet is the one record of the selection: item clicks, both
 * list observers and onActivityResult all read or change it. Each of them then calls checkSentSate
 * so the title bar count matches. The ids read from the intent in initOnCreate go into every
 * request.
 */
package com.eldanex.finance.component.circle.manager.group.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.group.move.CircleFansGroupManagerActivity
import com.eldanex.finance.component.circle.manager.mass.users.CircleSentGroupMsgAdapter
import com.eldanex.finance.component.circle.manager.search.group.CircleSearchFansInGroupActivity
import com.eldanex.finance.databinding.ActivityCircleSentGroupMsgBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.verticalList

/**
 * Reuses the sent-group-message layout and adapter for choosing users to move.
 */
class CircleMoveGroupSelectUserActivity :
    BaseFrameActivity<ActivityCircleSentGroupMsgBinding, CircleMoveGroupSelectUserVM>() {
    /**
     * Stays 0 when the intent has no circlesId extra.
     */
    private var circlesId: Long = 0

    // 分组ID
    private var groupId: Long = 0
    /**
     * Shown as the title bar text and may be null.
     */
    private var groupName: String? = null
    override val mViewModel: CircleMoveGroupSelectUserVM by viewModels()

    //当前第几页
    private var pageNum: Int = 1

    //每页数量
    private val pageSize = 200

    // 已选中用户的ID
    private val mLongHashSet = hashSetOf<Long>()

    /**
     * Set up in initViews; the list observers and onActivityResult use it.
     */
    private lateinit var mAdapter: CircleSentGroupMsgAdapter


    companion object {
        /**
         * The extra keys here must match the ones read in initOnCreate.
         */
        fun startActivity(context: Context, circlesId: Long, groupId: Long, groupName: String?) {
            Intent(context, CircleMoveGroupSelectUserActivity::class.java).apply {
                putExtra("circlesId", circlesId)
                putExtra("groupId", groupId)
                putExtra("groupName", groupName)
                context.startActivity(this)
            }
        }
    }

    //是否选中人员
    private fun checkSentSate() {
        // The right-hand title text carries the selection count, so three ticked users show
        // "移动分组(3)".
        if (mLongHashSet.isEmpty()) {
            binding.titleBar.setRightText("移动分组")
        } else {
            binding.titleBar.setRightText("移动分组(${mLongHashSet.size})")

        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Resets to page 1, so both the first load and the state-layout retry fetch from the top.
     */
    fun initData() {
        pageNum = 1

        val paramsMap = BaseParamKt.paramsMap
        paramsMap["circlesId"] = circlesId
        paramsMap["groupId"] = groupId

        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        mViewModel.initData(paramsMap)
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        initData()
    }

    override fun initObserve() {
        super.initObserve()

        // 当前状态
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

        mViewModel.initDataLd.observe(this) {


            // Only groupId 0 gets a default selection; other groups start with nothing ticked.
            if (groupId == 0L) {
                // 矫正数据，如果只有 200 条，全部选中，如果多余 200 条，默认选中200条
                if (it.size <= 200) {
                    it.forEach { entry ->
                        entry.isSelect = true
                        mLongHashSet.add(entry.peopleId)
                    }
                } else {
                    for (i in 0 until 200) {
                        val get = it[i]
                        get.isSelect = true
                        mLongHashSet.add(get.peopleId)
                    }
                }

                checkSentSate()
            }


            mAdapter.setList(it)
            // Load-more is switched off first and switched back on only for a full page, so 200
            // rows allow paging and 199 do not.
            mAdapter.loadMoreModule.isEnableLoadMore = false

            // 是否能够加载
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
        }

        mViewModel.dataListLD.observe(this) {

            // An empty or null page means there is nothing further to load.
            if (it.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
                return@observe
            }

            // 是否选中，如果选中的话，添加进去
            it.forEach { entry ->
                mLongHashSet.forEach { id ->
                    if (entry.peopleId == id) {
                        // Rows already in the set, for example ones ticked on the search screen,
                        // appear ticked when their page arrives.
                        entry.isSelect = true
                        return@forEach
                    }
                }
            }
            mAdapter.addData(it)

            // A page shorter than pageSize is treated as the last one.
            if (it.size < pageSize) {
                mAdapter.loadMoreModule.loadMoreEnd(false)

            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }


        mViewModel.errorLD.observe(this) {
            // Undoes the increment made by the load-more listener, so the next attempt asks for
            // the same page again.
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        }

    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)

        // Missing ids default to 0, which turns on the default selection in the first-page
        // observer.
        if (intent != null) {
            circlesId = intent.getLongExtra("circlesId", 0)
            groupId = intent.getLongExtra("groupId", 0)
            groupName = intent.getStringExtra("groupName")

        }
    }

    override fun initViews() {
        super.initViews()

        // A retry from the error or empty state reloads page 1.
        binding.stateLayout.setLoadingHandler {
            initData()
        }

        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleSentGroupMsgAdapter(mActivity)

        // The row flag and mLongHashSet change together, so the count and the later move use the
        // same selection.
        mAdapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val entry = mAdapter.data[position]
            val state = !entry.isSelect
            entry.isSelect = state

            if (state) {
                mLongHashSet.add(entry.peopleId)
            } else {
                mLongHashSet.remove(entry.peopleId)
            }

            mAdapter.notifyItemChanged(position)

            // 设置当前状态
            checkSentSate()

        }


        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // The page number goes up before loadList reads it, and the error observer reverses this.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }

        binding.recyclerView.adapter = mAdapter

        binding.titleBar.setTitleString(groupName)
        binding.titleBar.setRightText("移动分组")
        binding.titleBar.setRightLayoutClickListener {

            // The move screen opens only when at least one user is ticked.
            if (mLongHashSet.isEmpty()) {
                ToastUtil.showToast("请您先选择要分组的用户")
            } else {
                // Passes the current selection set with a final argument of 0.
                CircleFansGroupManagerActivity.startActivity(mActivity, circlesId, groupId, mLongHashSet, 0)
            }
        }


        binding.searchBar.setOnClickListener {
            // Request code 200 is the value onActivityResult checks before taking the returned
            // selection.
            CircleSearchFansInGroupActivity.startActivity(mActivity, circlesId, groupId, mLongHashSet, 200)
        }

    }

    /**
     * 刷新列表
     */
    fun loadList() {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["circlesId"] = circlesId
        paramsMap["groupId"] = groupId
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        mViewModel.dataList(paramsMap)
    }

    /**
     * A result from the search screen replaces the whole selection with the set it returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 返回实体类
        if (resultCode == Activity.RESULT_OK && requestCode == 200 && data != null) {
            val longHashSet = data.getSerializableExtra("longHashSet") as HashSet<Long>?
            if (longHashSet != null) {
                mLongHashSet.clear()
                mLongHashSet.addAll(longHashSet)

                val data = mAdapter.data
                data.forEach {
                    // Each row is cleared before it is matched, so users removed on the search
                    // screen show as unticked.
                    it.isSelect = false
                    mLongHashSet.forEach { id ->
                        if (it.peopleId == id) {
                            it.isSelect = true
                            return@forEach
                        }
                    }

                }

                // Puts the same list back into the adapter so every loaded row redraws with its
                // new flag.
                mAdapter.setList(data)

                // 设置状态
                checkSentSate()
            }
        }
    }
}
