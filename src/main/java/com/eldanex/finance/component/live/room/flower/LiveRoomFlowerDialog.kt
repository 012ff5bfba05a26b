/*
 * Bottom dialog for giving flowers to a user in a live room. show() fetches the owned count,
 * clears the recipient, then preselects the active speaker. The user picks a recipient from a list
 * built from the room's visible users and sets a count with radio buttons or the text field.
 * Sending checks the input, posts the gift, refreshes the count and sends a gift message to the
 * room. The state shared across these steps is haveFlowerNum, selectedUserId and
 * selectedFlowerNum, and dismiss() cancels both network jobs.
 */
package com.eldanex.finance.component.live.room.flower

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.databinding.DialogRoomFlowerBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.liveroom.RoomLoader
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.room.bean.RoomUser
import com.eldanex.finance.room.bean.message.FLowerMessage
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveRoomFlowerDialog(private val mContext: Context, private val roomId: Int) :
    BaseDialog<DialogRoomFlowerBinding>(mContext), View.OnClickListener {

    /**
     * Called with the new owned count each time updateFlowerCount runs, so the host screen can
     * mirror it.
     */
    private var flowerCountChange: ((Long) -> Unit)? = null

    //已拥有的花
    private var haveFlowerNum = 0L

    //选择的人
    private var selectedUserId: Long = -1
    /**
     * Kept so dismiss() can cancel a count fetch that is still running.
     */
    private var userFlowerCountJob: Job? = null

    //选择的花
    private var selectedFlowerNum = 1
    /**
     * Kept so dismiss() can cancel a send that is still running.
     */
    private var userSentFlowerJob: Job? = null

    private fun initView() {
        binding.apply {
            btnChooseUser.apply {
                setOnClickListener(this@LiveRoomFlowerDialog)
            }
            tvSentFlower.setOnClickListener(this@LiveRoomFlowerDialog)
            ivClose.setOnClickListener(this@LiveRoomFlowerDialog)
            root.setOnClickListener(this@LiveRoomFlowerDialog)

            // The send button is enabled only while the field has text, and this also keeps
            // selectedFlowerNum in step with the field.
            etFlowerCountSelected.addTextChangedListener(TextWatcherBridge().apply {
                afterTextChanged { s ->
                    if (TextUtils.isEmpty(s.toString())) {
                        tvSentFlower.isEnabled = false
                        tvSentFlower.setBackgroundResource(R.drawable.selector_app_common_unable)
                    } else {
                        tvSentFlower.isEnabled = true
                        tvSentFlower.setBackgroundResource(R.drawable.selector_app_common)
                    }
                    // A leading zero resets the field to "1", and that setText runs this watcher
                    // again, so selectedFlowerNum becomes 1 on the second pass.
                    if (s.toString().startsWith("0")) {
                        ToastUtil.showToast("赠送个数不能以0开头");
                        etFlowerCountSelected.setText("1")
                        etFlowerCountSelected.setSelection(1)
                    } else {
                        // An empty field makes toInt throw and falls back to 1, but the send
                        // button is disabled then, so that value is not sent.
                        selectedFlowerNum = try {
                            s.toString().toInt()
                        } catch (e: Exception) {
                            1
                        }
                    }
                }
            })
            // Each preset writes its number into the text field, so the watcher above, not this
            // listener, sets selectedFlowerNum. The isChecked guards skip the callback that
            // clearCheck fires with an unchecked id.
            rgFlower.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_1 -> {
                        if (rb1.isChecked) {
                            showFlowerSentCount(1)
                            KeyboardUtil.hideKeyboard(etFlowerCountSelected)
                            etFlowerCountSelected.clearFocus()
                        }
                    }
                    R.id.rb_666 -> {
                        if (rb666.isChecked) {
                            showFlowerSentCount(666)
                            KeyboardUtil.hideKeyboard(etFlowerCountSelected)
                            etFlowerCountSelected.clearFocus()
                        }
                    }
                    R.id.rb_88 -> {
                        if (rb88.isChecked) {
                            showFlowerSentCount(88)
                            KeyboardUtil.hideKeyboard(etFlowerCountSelected)
                            etFlowerCountSelected.clearFocus()
                        }
                    }
                    R.id.rb_999 -> {
                        if (rb999.isChecked) {
                            showFlowerSentCount(999)
                            KeyboardUtil.hideKeyboard(etFlowerCountSelected)
                            etFlowerCountSelected.clearFocus()
                        }
                    }
                    R.id.rb_all -> {
                        if (rbAll.isChecked) {
                            // The all option fills in the owned count as it is when the option is
                            // tapped.
                            showFlowerSentCount(haveFlowerNum.toInt())
                            KeyboardUtil.hideKeyboard(etFlowerCountSelected)
                            etFlowerCountSelected.clearFocus()
                        }
                    }
                }
            }
            // Touching the field clears the radio choice so a typed count is not shown beside a
            // stale preset. Returning false lets the field still take the touch and focus.
            etFlowerCountSelected.setOnTouchListener { v, event ->
                rgFlower.clearCheck()
                false
            }
            tvFlowerNum.text = getFlowerText(haveFlowerNum)
        }
    }

    init {
        setAnimations(R.style.bottomWindowAnim)
        setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    /**
     * On success, updateFlowerCount sets the owned count, label and listener. A null response
     * leaves them unchanged.
     */
    private fun getFlowerCount() {
        userFlowerCountJob = launchHttpOnMain(CoroutineScope(Dispatchers.Main),
            block = {
                val userFlowerCountData =
                    ApRepository.getUserFlowerCount(BaseParamKt.paramsMap)
                userFlowerCountData?.let {
                    updateFlowerCount(it.haveFlowerNum)
                }
            },
        )
    }

    /**
     * The red span starts at index 3, the length of the three-character prefix, and covers the
     * number and its unit. For example, 12 gives "12朵" of length 3, so the span covers indices 3
     * to 6.
     */
    private fun getFlowerText(flowerNum: Long): SpannableStringBuilder {
        val builder = SpannableStringBuilder().apply {
            append("您拥有")
            val countText = "${flowerNum}朵"
            append(countText)
            setSpan(
                ForegroundColorSpan(getResColor(R.color.common_select_red)),
                3, countText.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("鲜花")
        }
        return builder
    }

    /**
     * Preselects the current speaker only if that speaker's uid matches a user in the refreshed
     * list. Otherwise the recipient stays cleared.
     */
    private fun getInitUser() {
        RoomManager.getInstance().getActiveSpeaker()?.let { micUser ->
            RoomManager.getInstance().refreshAndGetUsers().firstOrNull {
                it != null && micUser.m_i64SpeakUserID == it.uid
            }?.let {
                setUerOnMic(it.name, it.uid)
            }
        }
    }

    /**
     * Builds a copy of the visible users on the IO dispatcher and marks only the one whose uid
     * equals selectedUserId as selected, so the highlight follows the current choice.
     */
    private suspend fun getManagerUserList() = withContext(Dispatchers.IO) {
        val list = ArrayList<RoomUser?>()
        list.addAll(RoomManager.getInstance().getVisibleUsers())
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val user = iterator.next()
            if (user!!.isSelected) {
                user.isSelected = false
            }
            if (user.uid == selectedUserId) {
                user.isSelected = true
            }
        }
        return@withContext list
    }

    @SuppressLint("SetTextI18n")
    @Synchronized
    private fun getUsers() {
        // The list is redrawn only when there are users, and the old rows are cleared first. An
        // empty result leaves the panel as it was.
        CoroutineScope(Dispatchers.Main).launch {
            val getManagerUserList = getManagerUserList()
            if (getManagerUserList.isNotEmpty()) {
                binding.llContent.removeAllViews()
                getManagerUserList.forEachIndexed { index, it ->
                    it?.let {
                        val view = AppUtil.inflate(R.layout.item_choose_flower_user)
                        val tvName = view.findViewById<TextView>(R.id.tv_name)
                        val tvId = view.findViewById<TextView>(R.id.tv_id)
                        if (it.isSelected) {
                            tvName.setTextColor(Color.parseColor("#F34A57"))
                            tvId.setTextColor(Color.parseColor("#F34A57"))
                        } else {
                            tvName.setTextColor(Color.parseColor("#888888"))
                            tvId.setTextColor(Color.parseColor("#888888"))
                        }
                        tvName.setText(it.name)
                        tvId.setText("ID:" + it.uid)
                        // A tap selects this user, closes the panel and clears the flag on every
                        // other row.
                        view.setOnClickListener { _ ->
                            setUerOnMic(it.name, it.uid)
                            disMissUserList()
                            for (i in getManagerUserList.indices) {
                                if (i != index) {
                                    getManagerUserList[i]!!.isSelected = false
                                }
                            }
                        }
                        binding.llContent.addView(view)
                    }
                }
            }
        }
    }

    /**
     * 赠送鲜花
     */
    private fun setFlower() {
        // The checks run in this order and stop at the first failure. For example, with 10 owned
        // and 88 chosen, the first three pass and the last shows the not-enough toast.
        if (haveFlowerNum == 0L) {
            ToastUtil.showToast("您还没有鲜花哦")
            return
        }
        if (selectedUserId == -1L) {
            ToastUtil.showToast("请选择要赠送的老师")
            return
        }
        if (selectedFlowerNum <= 0) {
            ToastUtil.showToast("请选择鲜花的数量")
            return
        }
        if (selectedFlowerNum > haveFlowerNum) {
            ToastUtil.showToast("鲜花不够哦~")
            return
        }
        // The button stays disabled until the request succeeds or apiError runs, which blocks a
        // second send while one is in flight.
        binding.tvSentFlower.isEnabled = false
        userSentFlowerJob = launchHttpOnMain(CoroutineScope(Dispatchers.Main),
            block = {
                val params = BaseParamKt.paramsMap
                params.put("receiveGgid", selectedUserId)
                params.put("flowerNum", selectedFlowerNum)
                params.put("roomId", roomId)
                val sentFlower = ApRepository.sentFlower(params)
                sentFlower?.let {
                    // Only a response with at least two entries is applied. The first entry gives
                    // the sender's new owned count, and both entries' receiveFlowerNum go into the
                    // gift message.
                    if (it.size >= 2) {
                        updateFlowerCount(it[0].haveFlowerNum.toLong())
                        val user = RoomManager.getInstance().findUserByUid(selectedUserId)
                        // Falls back to the uid as text when the recipient is not found or has no
                        // name.
                        val userName = if (user != null && user.name.isNotNullOrEmpty()) {
                            user.name
                        } else {
                            selectedUserId.toString()
                        }
                        val message = FLowerMessage.getInstance(
                            selectedUserId,
                            userName, selectedFlowerNum,
                            it[0].receiveFlowerNum,
                            it[1].receiveFlowerNum
                        )
                        // The gift is shown locally first, then sent to the room as JSON over the
                        // room connection with message type 3004.
                        RoomLoader.getInstance().onFlowerGift(message.obj)
                        val jsonMsg = GsonUtil.toJson(message)
                        RoomManager.getInstance().getRoomConnection().sendMessage(jsonMsg, 3004.toShort())
                    }
                    Unit
                }
                binding.tvSentFlower.isEnabled = true

                Unit
            },
            apiError = {
                binding.tvSentFlower.isEnabled = true

                Unit
            })
    }

    /**
     * Sets the button label and selectedUserId together. show() passes "" and -1 here to clear the
     * choice, and -1 is the value setFlower treats as no recipient.
     */
    private fun setUerOnMic(user: String, userId: Long) {
        binding.btnChooseUser.text = user
        selectedUserId = userId
    }

    private fun showFlowerSentCount(flowerCount: Int) {
        binding.etFlowerCountSelected.setText(flowerCount.toString())
    }

    /**
     * Opening the panel switches the arrow icon and rebuilds the rows from the current users.
     */
    private fun showUserList() {
        binding.llUsers.visible()
        binding.btnChooseUser.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.icon_users_close,
            0
        )
        getUsers()
    }

    /**
     * Removing the rows as well as hiding the panel means each open rebuilds them from fresh data.
     */
    private fun disMissUserList() {
        binding.btnChooseUser.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.icon_users_open,
            0
        )
        binding.llContent.removeAllViews()
        binding.llUsers.gone()
    }

    /**
     * This is where fetch and send results land, keeping the stored count, the label and the
     * listener in step.
     */
    private fun updateFlowerCount(flowerNum: Long) {
        haveFlowerNum = flowerNum
        binding.tvFlowerNum.text = getFlowerText(haveFlowerNum)
        flowerCountChange?.invoke(flowerNum)
    }

    /**
     * Closes the panel and cancels both jobs before the base dismiss, so their callbacks do not
     * touch the views afterwards.
     */
    override fun dismiss() {
        disMissUserList()
        this.userFlowerCountJob?.cancel()
        this.userSentFlowerJob?.cancel()
        super.dismiss()
    }

    override fun onClick(v: View) {
        // Every click first takes focus from the count field.
        binding.etFlowerCountSelected.clearFocus()
        when (v.id) {
            R.id.btnChooseUser -> {
                if (binding.llUsers.visibility == View.GONE) {
                    showUserList()
                } else {
                    disMissUserList()
                }
            }

            R.id.tv_sent_flower -> {
                setFlower()
            }

            R.id.iv_close -> {
                dismiss()
            }

            else -> {
                // Any other click, such as on the root view, only closes the user panel.
                disMissUserList()
            }
        }
    }

    fun setFlowerCountChangeListener(listener: (Long) -> Unit) {
        this.flowerCountChange = listener
    }

    /**
     * The order matters here. The recipient is cleared before getInitUser, so a choice from an
     * earlier showing is dropped unless the current speaker replaces it.
     */
    override fun show() {
        super.show()
        getFlowerCount()
        setUerOnMic("", -1)
        //获取现在上麦老师
        getInitUser()
    }

    override fun initViewBinding(): DialogRoomFlowerBinding =
        DialogRoomFlowerBinding.inflate(layoutInflater)


}
