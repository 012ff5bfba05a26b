/*
 * Shows one circle's private chat rows in a paged list backed by CircleChatListVM. initData() asks
 * for page 1 through initList, load-more asks for the next page through dataList, and each
 * LiveData observer fills the adapter and the state layout. The role and circle id arrive through
 * the arguments that getInstance() sets. A row is updated from the chat screen's result and the
 * rows are re-sorted, while the whole list reloads when changeDate() is called or a socket chat
 * message for this circle arrives. After each change the host detail screen's red point follows
 * the rows' read status.
 */
package com.eldanex.finance.component.circle.detail.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.chat.CircleChatEntry
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 圈子私聊列表: the people this user chats with in one circle, newest first.
 */
class CircleChatListFragment : BaseFrameFragment<CommonListLayoutBinding, CircleChatListVM>() {

    companion object {
        /**
         * onCreate reads role and circleId back with requireArguments(), which throws if the
         * fragment was made without these arguments.
         */
        fun getInstance(role: Byte, circleId: Long): CircleChatListFragment {
            val fragment = CircleChatListFragment()
            val bundle = Bundle()
            bundle.putByte("role", role)
            bundle.putLong("circleId", circleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val mViewModel: CircleChatListVM by viewModels()

    private lateinit var mAdapter: CircleChatListAdapter
    private var role: Byte = 0
    private var circleId: Long = 0
    /**
     * The page of the last request. It is incremented before a load-more and stepped back when
     * that request fails.
     */
    private var pageNum = 1
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private val pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        role = requireArguments().getByte("role")
        circleId = requireArguments().getLong("circleId")
    }

    override fun isRegisterEvent() = true

    override fun changeDate() {
        initData()
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.rv.verticalList(mContext)
        mAdapter = CircleChatListAdapter(mContext).apply {
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            loadMoreModule.setOnLoadMoreListener {
                mViewModel.dataList(params(++pageNum))
            }
            // Load-more stays off until the first page arrives full.
            loadMoreModule.isEnableLoadMore = false
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                val name = if (item.remarkName.isNullOrEmpty()) item.peopleNickName else item.remarkName
                // Opens the chat with request code 200, the code onActivityResult waits for. The
                // shown name is the remark name, or the nickname when the remark name is null or
                // empty.
                CircleChatActivity.startActivity(mContext, this@CircleChatListFragment, circleId, item.peopleId, name, item.onLine, 200)
            }
        }
        binding.rv.adapter = mAdapter
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_chat)
        // The state layout's retry reloads from page 1.
        binding.stateLayout.setLoadingHandler { initData() }
        binding.stateLayout.showLoading()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                is StateLayoutEnum.EMPTY -> {
                    // Only a manager (role 2) is told to start a chat; others just see the list.
                    if (role == 2.toByte()) {
                        binding.stateLayout.setEmptyString("暂无聊天呢，快去找粉丝聊天吧～")
                        binding.stateLayout.showEmpty()
                    } else {
                        binding.stateLayout.showContent()
                    }
                    // The pull-to-refresh spinner stops on an empty result as well as on a filled
                    // list.
                    binding.refreshLayout.finishRefresh()
                }
                else -> binding.stateLayout.showContent()
            }
        }
        mViewModel.initErrorLD.observe(this) {
            // 1002: the user is not in the circle.
            if (it.code == 1002) {
                binding.stateLayout.setEmptyString("加入圈子，才能与管理员聊天哟～")
                binding.stateLayout.showEmpty()
            }
            // Any init error stops the spinner; only code 1002 changes the state layout.
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.initListLD.observe(this) {
            mAdapter.setList(it)
            // A full first page of 20 rows may have more behind it, so load-more is turned on; 19
            // rows or fewer turn it off.
            mAdapter.loadMoreModule.isEnableLoadMore = it.size >= pageSize
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableRefresh(true)
            updateUnread()
        }
        mViewModel.dataListLD.observe(this) {
            mAdapter.addData(it)
            // A short page ends paging so the footer stops asking. A full page lets the next
            // scroll ask for pageNum + 1.
            if (it.size < pageSize) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            updateUnread()
        }
        mViewModel.errorLD.observe(this) {
            // Undoes the ++pageNum of the failed load-more, so a retry asks for the same page
            // again.
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun initData() {
        // Each reload restarts at page 1 and replaces the whole list through initListLD.
        pageNum = 1
        mViewModel.initList(params(pageNum))
    }

    private fun params(page: Int): MutableMap<String, Any> {
        // Starts from the common parameter map of BaseParamKt and puts the circle and paging keys
        // into it.
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["circlesId"] = circleId
        paramsMap["pageNum"] = page
        paramsMap["pageSize"] = pageSize
        return paramsMap
    }

    private fun sortList() {
        // Sorts the current rows with ChatMsgComparator, sets them back and then refreshes the red
        // point.
        mAdapter.setList(mAdapter.data.sortedWith(ChatMsgComparator()))
        updateUnread()
    }

    /** The detail screen's chat tab shows a red point while a row is unread. */
    private fun updateUnread() {
        (activity as? CircleDetailActivity)?.setRedPoint(mAdapter.data.any { it.readStatus.toInt() == 0 })
    }

    /** The chat screen hands back its last message, which becomes the row's preview. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the chat opened with code 200 that returned RESULT_OK with data is handled.
        if (requestCode != 200 || resultCode != Activity.RESULT_OK || data == null) return
        val content = data.getStringExtra("content")
        val peopleId = data.getLongExtra("receiveUserId", 0)
        val sendTime = data.getLongExtra("sendTime", 0)
        val row = mAdapter.data.firstOrNull { it.peopleId == peopleId }
        // The row is changed only when that person is listed and a non-empty message with a
        // non-zero send time came back. The row is then marked read (1, while 0 lights the red
        // point) and re-sorted into place.
        if (row != null && !content.isNullOrEmpty() && sendTime != 0L) {
            row.content = content
            row.createTime = DateFormatUtils.parseDate(sendTime)
            row.chatType = data.getIntExtra("chatType", 0)
            row.readStatus = 1
            sortList()
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 33 carries a socket message; 1101 is a chat message, reloaded when it is this circle's.
        val wsEntry = event.data as? WSEntry ?: return
        if (event.code == 33 && wsEntry.type == 1101) {
            val chat = GsonUtil.fromJsonSafe<CircleChatEntry>(wsEntry.content, CircleChatEntry::class.java)
            // A null parse result is ignored. A message for another circle leaves the list as it
            // is.
            if (chat != null && chat.circlesId == circleId) {
                initData()
            }
        }
    }
}
