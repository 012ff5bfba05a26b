/*
 * Shows the user's gift list backed by MyGiftVM, with a state layout and pull-to-refresh.
 * initViews builds the list and shows loading, initData starts the first load, and initObserve
 * maps the view model's LiveData onto the views. The first load drives the state layout, while a
 * refresh only replaces rows and stops the spinner. Tapping a gift passes its value string to a
 * command parser backed by a navigation action handler.
 */
package com.eldanex.finance.component.user.welfare.gift

import androidx.fragment.app.viewModels

import com.eldanex.finance.R
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList

import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

/**
 * Description: 我的礼物页面
 */
class MyGiftFragment : BaseFrameFragment<CommonListLayoutBinding, MyGiftVM>() {
    private lateinit var mAdapter: MyGiftAdapter
    override val mViewModel: MyGiftVM by viewModels()

    /**
     * Created lazily on the first tap, since requireActivity needs the fragment to be attached.
     */
    private val mCmdParser by lazy {
        WebCmdParser().apply { setActions(NavActionHandler(requireActivity())) }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.loadUserGiftList()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        mViewModel.userGiftList.observe(this) {
            mAdapter.setList(it)
            // Pull-to-refresh is switched on here, after the first load has delivered a non-empty
            // list.
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.refreshGistList.observe(this) {
            // An empty or failed refresh emits null, so the rows already on screen are kept.
            if (it.isNotNullOrEmpty()) {
                mAdapter.setList(it)
            }
            // Runs on every emission, including the null from a failed refresh, so the spinner
            // stops.
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyString(getString(R.string.text_no_gift))
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_subscribe)
        // Retrying from the state layout reruns the first load.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshUserGiftList()
        }

        binding.rv.verticalList(mContext)
        // The observers in initObserve use mAdapter, so it must be assigned before any list
        // LiveData emits.
        mAdapter = MyGiftAdapter(mContext).apply {
            setOnItemClickListener { _, _, position ->
                val giftItem = data[position]
                mCmdParser.handleCommand(giftItem.value)
            }
        }
        binding.rv.adapter = mAdapter
        binding.stateLayout.showLoading()
    }

}
