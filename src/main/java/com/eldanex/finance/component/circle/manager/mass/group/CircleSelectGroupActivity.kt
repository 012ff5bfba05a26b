/*
 * Lists a circle's groups and opens CircleSentGroupMsgActivity for the group the user taps. The
 * circle id arrives as an Intent extra and is read in initOnCreate. initDataOnCreate then puts it
 * into the request map, so the id must be read before the list is requested. CircleSelectGroupVM's
 * state LiveData switches the state layout, and its list LiveData fills the adapter.
 */
package com.eldanex.finance.component.circle.manager.mass.group

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.group.CircleSelectGroupAdapter
import com.eldanex.finance.component.circle.manager.mass.users.CircleSentGroupMsgActivity
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.extension.verticalList

class CircleSelectGroupActivity:BaseFrameActivity<ActivityCommonListLayoutBinding,CircleSelectGroupVM>() {
    override val mViewModel:CircleSelectGroupVM by viewModels()
    private var circlesId:Long = 0
    private lateinit var mAdapter: CircleSelectGroupAdapter
    companion object{
        /**
         * The extra key must match the one read in initOnCreate. If the extra is absent, the id
         * there falls back to 0.
         */
        fun startActivity(context:Context,circlesId:Long) {
            context.startActivity(Intent(context,CircleSelectGroupActivity::class.java).apply {
                putExtra("circlesId",circlesId)
            })
        }
    }
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // pageNum starts at 0. The state layout's loading handler reuses this method, so it
        // requests the first page again.
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["circleId"] = circlesId
        paramsMap["pageNum"] = 0
        mViewModel.initList(paramsMap)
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
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        intent?.let {
            circlesId = it.getLongExtra("circlesId",0)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.titleBar.setTitleString("选择一个分组")
        binding.recyclerView.apply {
            verticalList(mActivity)
            mAdapter = CircleSelectGroupAdapter()
            // The tapped row's group id and name are passed on to the message screen, along with
            // the circle id.
            mAdapter.setOnItemClickListener { _, _, i ->
                val groupId = (mAdapter.data[i].id)
                val groupName = (mAdapter.data[i].groupName)
                CircleSentGroupMsgActivity.startActivity(mActivity,circlesId,groupId,groupName!!)
            }
            binding.stateLayout.setLoadingHandler {
                initDataOnCreate()
            }
            adapter = mAdapter
        }
    }
}
