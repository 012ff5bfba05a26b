/*
 * Runs a chat screen with customer service. It loads the first page of messages, loads older pages
 * on pull-to-refresh, checks for newer messages on a timed task, and sends typed text. Every
 * LiveData observer writes into the shared mList, which is kept oldest-first. The created_at of
 * its first row is the cursor for older messages, and the created_at of its last row is the cursor
 * for newer ones. The timed task starts only after the first load returns messages. It is
 * cancelled in onPause and restarted in onResume.
 */
package com.eldanex.finance.component.contact.service

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.databinding.ActivityOfficialCustomerServiceBinding
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.timedTaskByFlow
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Job
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

/**
 * 官方客服
 */
class OfficialCustomerServiceActivity :
    BaseFrameActivity<ActivityOfficialCustomerServiceBinding, OfficialServiceViewModel>(),
    OnRefreshListener {

    override val mViewModel by viewModels<OfficialServiceViewModel>()


    /**
     * Kept in sync by the text watcher, so sentMessage reads this value instead of the EditText.
     */
    private var content: String = ""

    private var createdAt: String? = null
    private val mList = mutableListOf<MultiItemEntity>()
    private lateinit var mAdapter: ChatWithOthersAdapter
    private var msgCount = 0
    /**
     * Null means no timed task is running; startRefresh and onResume check this so that a second
     * task is never started.
     */
    var timedTaskByFlow: Job? = null

    companion object {
        /**
         * The extra is put only when it is non-null, so initViews reads 0 when it is absent.
         */
        fun startActivity(context: Context, msg_count: Int? = null) {
            val intent = Intent(context, OfficialCustomerServiceActivity::class.java)
            if (msg_count != null) {
                intent.putExtra("msg_count", msg_count)
            }
            context.startActivity(intent)
        }
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.initChatList()
    }


    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            // Any state other than LOADING or HIDE shows the empty view.
            if (it == StateLayoutEnum.LOADING) binding.stateLayout.showLoading() else if (it == StateLayoutEnum.HIDE) binding.stateLayout.showContent() else binding.stateLayout.showEmpty()
        }

        mViewModel.initChatListLD.observe(this) {
            // The unread count is posted only if the screen was opened with a positive msg_count.
            // For example, msg_count 5 with totalUnread 0 posts Event(3, 0).
            if (it != null && msgCount > 0 && it.totalUnread >= 0) {
                EventBus.getDefault().post(Event(3, it.totalUnread))
            }
            if (it?.messages != null) {
                binding.refreshLayout.setEnableRefresh(true)
                if (it.messages.isNotNullOrEmpty()) {
                    // The page is reversed so that the newest message is the last row, which the
                    // polling cursor and the scroll rely on.
                    mList.addAll(it.messages!!.reversed())
                    mAdapter.setList(mList)
                    binding.recyclerView.scrollToPosition(mList.size - 1)
                    // An empty page leaves pull-to-refresh enabled but starts no timed task.
                    startRefresh()
                }
            }
        }

        mViewModel.moreChatListLD.observe(this) {
            binding.refreshLayout.finishRefresh()
            if (it.messages.isNotNullOrEmpty()) {
                // Older messages go in front, also reversed, so mList stays oldest-first.
                mList.addAll(0, it.messages!!.reversed())
                mAdapter.setList(mList)
                binding.recyclerView.scrollToPosition(mList.size - 1)
            }
        }

        mViewModel.newChatListLD.observe(this) {
            // New messages go after the newest row; one already shown (a line just sent, or an
            // answer that came twice) is not added again.
            val newest = (mList.lastOrNull() as ServiceChatMessageEntry?)?.created_at ?: return@observe
            // Timestamps are compared as strings, and a null created_at counts as "", so it is
            // dropped. For example, if the newest row is "b" and the reply holds "a", "b" and "c",
            // only "c" is added.
            val newer = it.messages.orEmpty().filter { m -> (m.created_at ?: "") > newest }
            if (newer.isNotEmpty()) {
                mList.addAll(newer)
                mAdapter.setList(mList)
                binding.recyclerView.scrollToPosition(mList.size - 1)
            }
        }

        mViewModel.errorLD.observe(this) {
            binding.refreshLayout.finishRefresh()
        }

        mViewModel.sentChatListLD.observe(this) {
            KeyboardUtil.hideKeyboard(this)
            // The button is enabled again even when the send returns null.
            binding.btnSend.isClickable = true
            if (it != null) {
                binding.etContent.setText("")
                // Once appended, this message's created_at becomes the next poll cursor, so the
                // reply that echoes it is filtered out.
                mList.add(it)
                binding.recyclerView.scrollToPosition(mList.size - 1)
                mAdapter.setList(mList)
            }
        }

    }

    override fun initViews() {
        super.initViews()
        msgCount = intent.getIntExtra("msg_count", 0)
        binding.etContent.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                content = it.toString()
            }
        })

        // 空数据
        binding.stateLayout.setEmptyString(getString(R.string.text_empty_message))
        binding.stateLayout.setLoadingHandler {
            mViewModel.initChatList()
        }

        // 发送数据
        binding.btnSend.setOnClickListener {
            sentMessage()
        }

        // 刷新
        binding.refreshLayout.setOnRefreshListener(this)

        binding.recyclerView.verticalList(mActivity)
        // When the list shrinks, for example as the keyboard opens, the scroll to the last row
        // waits until the layout has finished.
        binding.recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                binding.recyclerView.post {
                    binding.recyclerView.scrollToPosition(mList.size - 1)
                }
            }
        }


        // The adapter starts with no data; each observer later hands it mList through setList.
        mAdapter = ChatWithOthersAdapter(null, mActivity).apply {
            addChildClickViewIds(R.id.icon_avatar)
        }
        binding.recyclerView.adapter = mAdapter

        // Loading stays visible until stateViewLD reports otherwise.
        binding.stateLayout.showLoading()
    }

    override fun onPause() {
        // Polling stops while the screen is paused; onResume starts it again.
        timedTaskByFlow?.cancel()
        timedTaskByFlow = null
        super.onPause()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (mList.size > 0) {
            // 第一条
            createdAt = (mList[0] as ServiceChatMessageEntry).created_at

            mViewModel.serviceChatList(createdAt)
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onResume() {
        // The task is restarted only if messages were loaded and no task is running.
        if (mList.size > 0 && timedTaskByFlow == null) {
            startRefresh()
        }
        super.onResume()
    }


    /**
     * 发送消息
     */
    private fun sentMessage() {
        // 检查是否绑定了手机号码
        if (!UserSateManager.isHavePhoneNumber()) {
            BindPhoneActivity.startActivity(mActivity)
            return
        }

        // Only an empty string is blocked; text made only of spaces is sent.
        if (content.isEmpty()) {
            ToastUtil.showToast(resources.getString(R.string.text_chat_no_empty))
            return
        }
        // The button stays disabled until sentChatListLD fires, which blocks a second send of the
        // same text.
        binding.btnSend.isClickable = false
        mViewModel.serviceSentMsg(content)
    }


    private fun startRefresh() {
        if (timedTaskByFlow == null) {
            timedTaskByFlow = timedTaskByFlow(lifecycleScope, 30000, {
                if (mList.isNotNullOrEmpty()) {
                    // 最后一条
                    createdAt = (mList[mList.size - 1] as ServiceChatMessageEntry).created_at
                    mViewModel.serviceNewChatList(createdAt)
                }
            })
        }
    }


}
