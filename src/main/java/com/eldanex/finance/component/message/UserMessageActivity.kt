/*
 * Shows the signed-in user's message categories as a list and opens the matching detail screen
 * when a row is tapped. Initial load, retry from the state layout and pull-to-refresh all go
 * through initDataOnCreate, which asks UserMessageViewModel for the list. Three LiveData streams
 * drive the screen: stateViewLD switches the loading, hidden and error overlays, messageListLD
 * replaces the list, and errorLD only stops the refresh indicator. The isFirstLoad flag decides
 * whether a new list ends the initial loading overlay or just a refresh.
 */
package com.eldanex.finance.component.message

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.message.CircleMessageCenterActivity
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity
import com.eldanex.finance.component.message.neican.NeicanDetailsActivity
import com.eldanex.finance.component.message.notification.NotificationCenterActivity
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity

class UserMessageActivity : BaseFrameActivity<ActivityCommonListLayoutBinding, UserMessageViewModel>() {

    override val mViewModel: UserMessageViewModel by viewModels()
    private lateinit var mAdapter: UserMessageAdapter
    /**
     * The list is cleared and refilled for each result, and this same list is handed to the
     * adapter.
     */
    private val mData = mutableListOf<MultiItemEntity>()

    companion object {
        // Starts the screen with no extras.
        fun startActivity(context: Context){
            context.startActivity(Intent(context, UserMessageActivity::class.java))
        }
    }
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // The first-load flag is passed along because this one call serves the first load, the
        // retry handler and pull-to-refresh.
        mViewModel.getMessageList(isFirstLoad)
    }

    override fun initObserve() {
        super.initObserve()
        // LOADING and HIDE map to their own overlays, and any other state value shows the error
        // view.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }

                StateLayoutEnum.HIDE -> {
                    binding.stateLayout.hide()
                }

                else -> {
                    binding.stateLayout.showError()
                }
            }

        }


        mViewModel.messageListLD.observe(this) { result ->
            mData.clear()
            mData.addAll(result)
            mAdapter.setList(mData)
            // On the first list this hides the overlay set up in initViews and enables
            // pull-to-refresh, then clears the flag. Later lists only end the refresh animation.
            if (isFirstLoad) {
                isFirstLoad = false
                binding.stateLayout.hide()
                binding.refreshLayout.setEnableRefresh(true)
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }

        // Errors only stop the refresh spinner; the overlay is left to stateViewLD.
        mViewModel.errorLD.observe(this) {
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.titleBar.setTitleString(R.string.my_message)
        // Retrying from the error view repeats the normal load.
        binding.stateLayout.setLoadingHandler {
            initDataOnCreate()
        }
        binding.refreshLayout.setOnRefreshListener {
            initDataOnCreate()
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = UserMessageAdapter(this)
        // Each branch opens the screen for the entry's type, then zeroes the local unread count
        // and redraws only that row so its dot disappears. For example, with new_msg 3, the detail
        // screen gets 3 and the row rebinds with 0. Type 6 passes no count, and types not listed
        // do nothing.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val entry = adapter.data[position]
            entry as UserMessageEntry
            when (entry.type) {
                //内参
                1 -> {
                    NeicanDetailsActivity.startActivity(mActivity, entry.new_msg, 0)
                    if (entry.new_msg > 0) {
                        entry.new_msg = 0
                        adapter.notifyItemChanged(position)
                    }
                }
                //客服信息
                2 -> {
                    OfficialCustomerServiceActivity.startActivity(mActivity, entry.new_msg)
                    if (entry.new_msg > 0) {
                        entry.new_msg = 0
                        adapter.notifyItemChanged(position)
                    }
                }
                //通知
                5 -> {
                    NotificationCenterActivity.startActivity(mActivity, entry.new_msg)
                    if (entry.new_msg > 0) {
                        entry.new_msg = 0
                        adapter.notifyItemChanged(position)
                    }
                }
                //圈子
                6 -> {
                    CircleMessageCenterActivity.startActivity(mActivity)
                    if (entry.new_msg > 0) {
                        entry.new_msg = 0
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        // The loading overlay stays up until the view model posts a state or the first list
        // arrives.
        binding.stateLayout.showLoading()
    }
}
