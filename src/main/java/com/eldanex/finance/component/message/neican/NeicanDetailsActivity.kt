/*
 * Shows a chat-style message thread: the activity asks NeiCanDetailsVm for the first page, for
 * older pages on pull-to-refresh and for sends, and its LiveData observers apply each reply to
 * mList, which NeicanDetailsAdapter shows oldest first. Pages arrive in the reverse of display
 * order and are reversed before use, so the first page fills the list and older pages are inserted
 * at index 0. partner_ggid comes from the first page and is the target of each send; a value of -1
 * blocks sending. The send button stays unclickable from a send request until sentNeiCan emits.
 */
package com.eldanex.finance.component.message.neican

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.databinding.ActivityNeicanDetailsBinding
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.verticalList
import org.greenrobot.eventbus.EventBus

class NeicanDetailsActivity : BaseFrameActivity<ActivityNeicanDetailsBinding, NeiCanDetailsVm>(), View.OnClickListener {

    companion object {
        /**
         * msg_count and fromType are read back in initViews: a positive msg_count lets the first
         * page post its unread count, and fromType 1 picks a different empty-state text.
         */
        fun startActivity(context: Context, msg_count: Int, fromType: Int) {
            val intent = Intent(context, NeicanDetailsActivity::class.java)
            intent.putExtra("msg_count", msg_count)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }

    override val mViewModel: NeiCanDetailsVm by viewModels()
    /**
     * Set once partner_ggid becomes -1 and never cleared, so sending stays blocked for the life of
     * the screen.
     */
    private var isGaged = false
    private var msg_count = 0
    /**
     * Stays 0 until a first-page reply carries a nonzero value; after that, later replies do not
     * change it.
     */
    private var partner_ggid = 0L
    /**
     * Kept oldest first and passed to the adapter on each change, so positions here match adapter
     * positions.
     */
    private val mList: MutableList<NeiCanEntry> = mutableListOf()
    private lateinit var mAdapter: NeicanDetailsAdapter
    /**
     * Kept up to date by the TextWatcher, so sentMessage reads these fields instead of the
     * EditText.
     */
    private var isTextEmpty: Boolean = true
    private var content: String = ""

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        initNeiCanList()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            if (it is StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.stateLayout.showContent()
            } else if (it is StateLayoutEnum.EMPTY) {
                ViewUtil.gone(binding.rlEdit)
                binding.stateLayout.showEmpty()
            } else if (it is StateLayoutEnum.ERROR) {
                binding.stateLayout.showError()
            }
        }

        mViewModel.initNeiCanList.observe(this) {
            // The unread total is posted only when the screen was opened with a positive
            // msg_count, and negative totals are skipped.
            if (msg_count > 0 && it.totalUnread >= 0) {
                EventBus.getDefault().post(Event(3, it.totalUnread))
            }
            binding.refreshLayout.setEnableRefresh(true)
            if (partner_ggid == 0L) {
                partner_ggid = it.partner_ggid
            }
            if (-1L == partner_ggid) {
                isGaged = true
            }
            val list: List<NeiCanEntry>? = it.messages
            // An empty first page leaves mList as it was instead of clearing it.
            if (list.isNullOrEmpty().not()) {
                // Reversing turns a page [c, b, a] into [a, b, c], so the newest entry ends up
                // last, where the scroll goes.
                val l = list!!.reversed()
                mList.clear()
                mList.addAll(l)
                binding.recyclerView.scrollToPosition(mList.size - 1)
                mAdapter.setList(mList)
            }
        }
        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.toString())
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.preNeiCanList.observe(this) {
            val list: List<NeiCanEntry>? = it.messages
            if (list.isNullOrEmpty()) {
                ToastUtil.showToast("暂无更多消息")
            } else {
                val l = list!!.reversed()
                // Older entries go in front: with mList [d, e] and a page [c, b, a], the list
                // becomes [a, b, c, d, e].
                mList.addAll(0, l)
                mAdapter.setList(mList)
                binding.recyclerView.scrollToPosition(0)
            }
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.sentNeiCan.observe(this) {
            if (null != it) {
                binding.etContent.setText("")
                // The entry returned for a send gets source "0" before it is appended as the
                // newest row.
                it.source = "0"
                mList.add(it)
                binding.recyclerView.scrollToPosition(mList.size - 1)
                mAdapter.setList(mList)
            }

            // These run even when the emitted value is null, so the button disabled in sentMessage
            // is unlocked either way.
            KeyboardUtil.hideKeyboard(this)
            binding.btSent.isClickable = true
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.setText(R.string.title_neican_detail)
        msg_count = intent.getIntExtra("msg_count", 0)
        val fromType = intent.getIntExtra("fromType", 0)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
                isTextEmpty = TextUtils.isEmpty(content)
            }
        })
        if (fromType == 1) {
            binding.stateLayout.setEmptyString(resources.getString(R.string.empty_neican_detail))
        } else {
            binding.stateLayout.setEmptyString(getString(R.string.text_empty_nei_can))
        }
        // A retry from the state layout reruns the first-page load.
        binding.stateLayout.setLoadingHandler { initNeiCanList() }
        // Pull-to-refresh fetches older messages rather than reloading the first page.
        binding.refreshLayout.setOnRefreshListener { getMoreList() }
        binding.recyclerView.verticalList(mActivity)
        // keep the newest message visible when the list shrinks, e.g. when the keyboard opens
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.recyclerView.post { binding.recyclerView.scrollToPosition(mList.size - 1) }
            }
        }
        mAdapter = NeicanDetailsAdapter(mActivity)
        binding.recyclerView.adapter = mAdapter
        binding.stateLayout.showLoading()

        binding.btSent.setOnClickListener(this)
        binding.layoutTitle.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
    }

    private fun getMoreList() {
        val paramsMap = BaseParamKt.paramsMap
        // The oldest loaded entry's created_at anchors the older-page request; a null value is
        // sent as an empty string.
        paramsMap["created_at"] = mList[0].created_at ?: ""
        mViewModel.preNeiCanList(paramsMap)
    }

    private fun initNeiCanList() {
        mViewModel.initNeiCanList()
    }

    private fun sentMessage() {
        //是否被禁言
        if (isGaged) {
            ToastUtil.showToast(resources.getString(R.string.neican_not_open))
            return
        }
        if (isTextEmpty) {
            ToastUtil.showToast(resources.getString(R.string.neican_empty_chat))
            return
        }
        // Blocks repeat taps until the sentNeiCan observer makes the button clickable again.
        binding.btSent.isClickable = false
        mViewModel.sentNeiCan(content, partner_ggid.toString())
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_sent -> sentMessage()
            R.id.back_btn -> finish()
        }
    }
}
